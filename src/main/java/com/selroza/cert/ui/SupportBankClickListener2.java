/*
 * Opens the supported-bank page in BrowserActivity, taking the URL from the H5Url given at
 * construction.
 */
package com.selroza.cert.ui;

import android.content.Intent;
import android.view.View;

import com.selroza.cert.entity.H5Url;
import com.selroza.paymentcode.browser.BrowserActivity;

class SupportBankClickListener2 implements View.OnClickListener {
    final CardInfoFragment owner;
    final H5Url url;

    SupportBankClickListener2(CardInfoFragment owner,H5Url url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        owner.supportBankUrl.isEnabled();
        // The link view is disabled while the intent is built and started, and enabled again
        // before the method returns.
        owner.supportBankUrl.setEnabled(false);
        Intent intent = new Intent();
        // There is no emptiness check here, unlike the protocol handlers, so a null supportBankUrl
        // is still put into the extra.
        intent.putExtra("url", url.supportBankUrl);
        intent.setClass(owner.activity, BrowserActivity.class);
        owner.activity.startActivity(intent);
        owner.supportBankUrl.setEnabled(true);
    }
}
