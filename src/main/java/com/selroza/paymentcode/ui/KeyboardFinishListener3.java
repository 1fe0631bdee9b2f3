/*
 * When the secure keyboard reports input finished, clicks the SMS dialog's confirm button, but
 * only if that button has been created and is currently enabled.
 */
package com.selroza.paymentcode.ui;

import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;

class KeyboardFinishListener3 implements CPSecurityKeyBoard.OnFinishListener {
    final SmsCheckDialog dialog;

    KeyboardFinishListener3(SmsCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        if (dialog.sureButton != null && dialog.sureButton.isEnabled()) {
            dialog.sureButton.performClick();
        }
    }
}
