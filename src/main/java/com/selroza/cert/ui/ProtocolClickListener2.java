/*
 * Opens the protocol page from the card-info screen in BrowserActivity, with the URL in the "url"
 * extra. The event is recorded on every click, before the URL check.
 */
package com.selroza.cert.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.selroza.cert.entity.AuthVerifyResultData;
import com.selroza.paymentcode.browser.BrowserActivity;
import com.branorio.common.bury.autobury.JDPayBury;

class ProtocolClickListener2 implements View.OnClickListener {
    final CardInfoFragment owner;
    final AuthVerifyResultData data;

    ProtocolClickListener2(CardInfoFragment owner,AuthVerifyResultData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        JDPayBury.onEvent("3C04");
        // An empty protocolUrl makes the click a no-op apart from the event recorded above.
        if (!TextUtils.isEmpty(data.protocolUrl)) {
            Intent intent = new Intent();
            intent.putExtra("url", data.protocolUrl);
            intent.setClass(owner.activity, BrowserActivity.class);
            owner.activity.startActivity(intent);
        }
    }
}
