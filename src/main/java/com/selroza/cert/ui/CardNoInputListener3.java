/*
 * Watches the card number input and asks the owner fragment to check the number. Typing calls
 * requestVerifyCardNo. A focus change builds a request holding the encrypted number and the
 * session token and passes it to requestVerifyCard.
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

class CardNoInputListener3 implements CPXInput.OnInputListener {
    final CardInfoFragment owner;

    CardNoInputListener3(CardInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count, String lastInput) {
        // A check needs a card number plus either exactly one inserted character or a hidden card
        // type row. For example, pasting 16 digits (count 16) while the type row is shown sends
        // nothing.
        if (!TextUtils.isEmpty(owner.bankCardInput.getCardNumber()) && (count == 1 || !owner.cardTypeInput.isShown())) {
            owner.requestVerifyCardNo();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count, String lastInput) {

    }

    @Override
    public void afterTextChanged(Editable editable, String contentWithGap) {

    }

    @Override
    public void onFocusChange(View view, boolean focus, String content) {
        // Runs on any focus change, gained or lost, but only while the card type row is hidden.
        // The event below is recorded in every case.
        if (!TextUtils.isEmpty(owner.bankCardInput.getCardNumber()) && !owner.cardTypeInput.isShown()) {
            VerifyCardNoyParam param = new VerifyCardNoyParam();
            param.cardNo = EncryptTool.encryptStr(owner.bankCardInput.getCardNumber());
            param.token = JDPayCode.getToken();
            owner.requestVerifyCard(param);
        }
        JDPayBury.onEvent("3C03");
    }
}
