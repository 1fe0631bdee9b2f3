/*
 * Turns the secure keyboard's finish action into a click on the password screen's next button, so
 * both paths submit the same way.
 */
package com.selroza.paymentcode.ui;

import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;

class KeyboardFinishListener5 implements CPSecurityKeyBoard.OnFinishListener {
    final CheckPayPwdFragment fragment;

    KeyboardFinishListener5(CheckPayPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.nextButton.performClick();
    }
}
