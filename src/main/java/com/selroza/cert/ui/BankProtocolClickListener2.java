/*
 * Opens the bank protocol page from the card-info screen in BrowserActivity, with the URL in the
 * "url" extra.
 */
package com.selroza.cert.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.selroza.cert.entity.AuthVerifyResultData;
import com.selroza.paymentcode.browser.BrowserActivity;

class BankProtocolClickListener2 implements View.OnClickListener{
    final CardInfoFragment owner;
    final AuthVerifyResultData data;

    BankProtocolClickListener2(CardInfoFragment owner,AuthVerifyResultData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // A null or empty bankProtocolURL makes the click do nothing. The URL is read from the
        // shared result object at click time, not copied at construction.
        if (!TextUtils.isEmpty(data.bankProtocolURL)) {
            Intent intent = new Intent();
            intent.putExtra("url", data.bankProtocolURL);
            intent.setClass(owner.activity, BrowserActivity.class);
            owner.activity.startActivity(intent);
        }
    }
}
