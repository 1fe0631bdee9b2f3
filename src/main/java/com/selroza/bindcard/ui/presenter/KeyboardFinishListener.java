/*
 * When the secure keyboard's finish key is pressed, it clicks the submit button for the user, but
 * only if the button exists and is enabled.
 */
package com.selroza.bindcard.ui.presenter;

import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;

class KeyboardFinishListener implements CPSecurityKeyBoard.OnFinishListener {
    final SmsCheckFragment owner;

    KeyboardFinishListener(SmsCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        if (owner.submitButton != null && owner.submitButton.isEnabled()){
            owner.submitButton.performClick();
        }
    }
}
