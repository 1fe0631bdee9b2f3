/*
 * Lets the secure keyboard's finish key submit the SMS code form by clicking the owner's confirm
 * button, but only when that button exists and is enabled.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;

class ActiveCodeKeyboardListener implements CPSecurityKeyBoard.OnFinishListener {
    final SmsCodeFragment owner;

    ActiveCodeKeyboardListener(SmsCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        if (owner.confirmButton != null && owner.confirmButton.isEnabled()) {
            owner.confirmButton.performClick();
        }
    }
}
