/*
 * When the secure keyboard reports it is finished, clicks the dialog's submit button, but only if
 * that button exists and is currently enabled.
 */
package com.selroza.paymentcode.ui;

import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;

class KeyboardFinishListener2 implements CPSecurityKeyBoard.OnFinishListener {

    final CreditCardDialog dialog;

    KeyboardFinishListener2(CreditCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        if (dialog.submitButton != null && dialog.submitButton.isEnabled()) {
            dialog.submitButton.performClick();
        }
    }
}
