/*
 * Opens the general protocol page when tapped, putting data.protocolUrl into the "url" extra of an
 * intent for BrowserActivity started from the fragment's activity.
 */
package com.selroza.cert.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.selroza.cert.entity.AuthVerifyResultData;
import com.selroza.paymentcode.browser.BrowserActivity;

class ProtocolClickListener implements View.OnClickListener {
    final CreditCardInfoFragment fragment;
    final AuthVerifyResultData data;

    ProtocolClickListener(CreditCardInfoFragment creditCardInfoFragment, AuthVerifyResultData data) {
        fragment = creditCardInfoFragment;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // A null or empty protocolUrl leaves the tap without effect; data must be non-null or this
        // read throws.
        if (!TextUtils.isEmpty(data.protocolUrl)) {
            Intent intent = new Intent();
            intent.putExtra("url", data.protocolUrl);
            intent.setClass(this.fragment.activity, BrowserActivity.class);
            this.fragment.activity.startActivity(intent);
        }
    }
}
