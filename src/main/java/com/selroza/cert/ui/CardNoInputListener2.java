/*
 * Input listener for the card-number field of CreditCardInfoFragment that builds a
 * VerifyCardNoyParam holding the encrypted card number and the current token, on certain text
 * changes and on every focus change. The before and after text callbacks do nothing.
 */
package com.selroza.cert.ui;

import android.text.Editable;
import android.view.View;

import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;
import com.jd.pay.jdpaysdk.widget.input.CPXInput;
import com.selroza.cert.protocol.VerifyCardNoyParam;
import com.selroza.paymentcode.JDPayCode;

class CardNoInputListener2 implements CPXInput.OnInputListener {
    final CreditCardInfoFragment fragment;

    CardNoInputListener2(CreditCardInfoFragment creditCardInfoFragment) {
        fragment = creditCardInfoFragment;
    }

    @Override
    public void afterTextChanged(Editable s, String str) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count, String str) {
        // Builds the parameter only when count is exactly 16 or 19; a change with count 1, such as
        // a single keystroke, skips it.
        if (count == 16 || count == 19) {
            VerifyCardNoyParam verifyCardNoyParam = new VerifyCardNoyParam();
            verifyCardNoyParam.cardNo = EncryptTool.encryptStr(fragment.cardNumInput.getCardNumber());
            verifyCardNoyParam.token = JDPayCode.getToken();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count, String str) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus, String str) {
        // Runs whether focus is gained or lost, because hasFocus is never checked.
        VerifyCardNoyParam verifyCardNoyParam = new VerifyCardNoyParam();
        verifyCardNoyParam.cardNo = EncryptTool.encryptStr(fragment.cardNumInput.getCardNumber());
        verifyCardNoyParam.token = JDPayCode.getToken();
    }
}
