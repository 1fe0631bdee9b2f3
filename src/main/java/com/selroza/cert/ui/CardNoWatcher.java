/*
 * Input listener for CardInfoFragment's card number field. It sends a card check through
 * requestVerifyCard when the number reaches a checkable length or the field loses focus. Each
 * request carries the EncryptTool-encrypted number and the current token.
 */
package com.selroza.cert.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;
import com.jd.pay.jdpaysdk.widget.input.CPXInput;
import com.selroza.cert.protocol.VerifyCardNoyParam;
import com.selroza.paymentcode.JDPayCode;
import com.branorio.common.bury.autobury.JDPayBury;

/**
 * 卡号输入监听
 */
class CardNoWatcher implements CPXInput.InputListener {

    final CardInfoFragment owner;

    CardNoWatcher(CardInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count, String input) {
        int length = owner.bankCardInput.getCardNumber().length();
        // A check is sent at length 16 and again at 19, so typing 19 digits sends two requests.
        // Length 0 resets the tip, button text and title by passing null.
        if (length == 16 || length == 19) {
            VerifyCardNoyParam param = new VerifyCardNoyParam();
            param.cardNo = EncryptTool.encryptStr(owner.bankCardInput.getCardNumber());
            param.token = JDPayCode.getToken();
            owner.requestVerifyCard(param);
        } else if (length == 0) {
            owner.showCommonTip(null);
            owner.setNextButtonText(null);
            owner.setTitle(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after, String input) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus, String input) {
        // Leaving a non-empty field sends another check even if one was just sent. Event 3C02 is
        // recorded on every focus change.
        if (!hasFocus && !TextUtils.isEmpty(owner.bankCardInput.getCardNumber())) {
            VerifyCardNoyParam param = new VerifyCardNoyParam();
            param.cardNo = EncryptTool.encryptStr(owner.bankCardInput.getCardNumber());
            param.token = JDPayCode.getToken();
            owner.requestVerifyCard(param);
        }
        JDPayBury.onEvent("3C02");
    }

    @Override
    public void afterTextChanged(Editable s, String input) {

    }

}
