/*
 * Opens the supported-banks page, putting h5Url.supportBankUrl into the "url" extra of an intent
 * for BrowserActivity started from the fragment's activity.
 */
package com.selroza.cert.ui;

import android.content.Intent;
import android.view.View;

import com.selroza.cert.entity.H5Url;
import com.selroza.paymentcode.browser.BrowserActivity;

// 受理银行
class SupportBankClickListener implements View.OnClickListener {
    final CreditCardInfoFragment fragment;
    final H5Url h5Url;

    SupportBankClickListener(CreditCardInfoFragment creditCardInfoFragment, H5Url h5Url) {
        fragment = creditCardInfoFragment;
        this.h5Url = h5Url;
    }

    @Override
    public void onClick(View v) {
        fragment.supportBankView.isEnabled();
        // The view is disabled while the intent is built and started, then enabled again before
        // onClick returns.
        fragment.supportBankView.setEnabled(false);
        Intent intent = new Intent();
        // h5Url must be non-null here; a null supportBankUrl is still passed on as the extra.
        intent.putExtra("url", h5Url.supportBankUrl);
        intent.setClass(fragment.activity, BrowserActivity.class);
        fragment.activity.startActivity(intent);
        fragment.supportBankView.setEnabled(true);
    }
}
