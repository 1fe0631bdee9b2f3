/*
 * When the secure keyboard reports finish on the card-info screen, this presses the next button,
 * but only if it exists and is enabled.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;

class CardKeyboardListener implements CPSecurityKeyBoard.OnFinishListener {
    final CardInfoFragment owner;

    CardKeyboardListener(CardInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        if (owner.nextButton != null && owner.nextButton.isEnabled()) {
            owner.nextButton.performClick();
        }
    }
}
