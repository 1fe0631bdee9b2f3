/*
 * Opens the add-card protocol page in BrowserActivity when that link is tapped, passing
 * protocolUrl as the "url" extra. Before the activity starts, it saves the entered cert type, cert
 * number and phone to the presenter, just as submitInfo does.
 */
package com.selroza.bindcard.ui.bankcard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.selroza.bindcard.entity.BankCardInfo;
import com.selroza.paymentcode.browser.BrowserActivity;

class CardProtocolClickListener implements View.OnClickListener {
    final CardInfoFragment fragment;
    final BankCardInfo cardInfo;

    CardProtocolClickListener(CardInfoFragment fragment, BankCardInfo cardInfo) {
        this.fragment = fragment;
        this.cardInfo = cardInfo;
    }

    @Override
    public void onClick(View v) {
        // A null or empty protocolUrl makes the tap do nothing, even though the link is shown
        // whenever protocolName is set.
        if (!TextUtils.isEmpty(cardInfo.protocolUrl)) {

            Intent intent = new Intent();
            intent.putExtra("url", cardInfo.protocolUrl);
            intent.setClass(fragment.mActivity, BrowserActivity.class);
            if (fragment.presenter != null) {
                fragment.presenter.saveCertInfo(fragment.certNumInput.getCertType(), fragment.certNumInput.getCertNum());
                fragment.presenter.savePhone(fragment.phoneInput.getPhoneNumber());
            }
            fragment.mActivity.startActivity(intent);
        }
    }
}
