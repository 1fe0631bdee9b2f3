/*
 * Turns the secure keyboard's finish key into a click on the next button, which submits the
 * password.
 */
package com.selroza.paymentcode.ui;

import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;

class KeyboardFinishListener implements CPSecurityKeyBoard.OnFinishListener {

    final CheckPwdDialog owner;

    KeyboardFinishListener(CheckPwdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.nextButton.performClick();
    }
}
