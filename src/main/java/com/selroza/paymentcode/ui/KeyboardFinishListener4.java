/*
 * Forwards the security keyboard's finish event to the password dialog's next button, so finishing
 * input runs the same submit path as tapping the button.
 */
package com.selroza.paymentcode.ui;

import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;

class KeyboardFinishListener4 implements CPSecurityKeyBoard.OnFinishListener {

    final CheckPayPwdDialog dialog;

    KeyboardFinishListener4(CheckPayPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        dialog.nextButton.performClick();
    }
}
