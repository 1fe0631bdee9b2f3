/*
 * When the security keyboard reports that input is finished, this clicks Next for the user, but
 * only if that button exists and is enabled.
 */
package com.selroza.bindcard.ui.bankcard;

import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;

class KeyBoardFinishListener implements CPSecurityKeyBoard.OnFinishListener {
    final CardInfoFragment fragment;

    KeyBoardFinishListener(CardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        if (fragment.nextButton != null && fragment.nextButton.isEnabled()) {
            fragment.nextButton.performClick();
        }
    }
}
