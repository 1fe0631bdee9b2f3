/*
 * Turns the security keyboard's finish key into a next-button tap. It does this only when the
 * button exists and is enabled, so the key does nothing while the button is disabled.
 */
package com.selroza.bindcard.ui.cardinput;

import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;

class KeyboardFinishListener implements CPSecurityKeyBoard.OnFinishListener {

    final CardInputFragment fragment;

    KeyboardFinishListener(CardInputFragment cardInputFragment) {
        fragment = cardInputFragment;
    }

    @Override
    public void onFinish() {
        if (fragment.nextButton != null && fragment.nextButton.isEnabled()) {
            fragment.nextButton.performClick();
        }
    }
}
