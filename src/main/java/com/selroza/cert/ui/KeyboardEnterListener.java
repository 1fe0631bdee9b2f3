/*
 * Treats the security keyboard's finish key as a tap on the page's next button, but only when that
 * button exists and is enabled.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;

class KeyboardEnterListener implements CPSecurityKeyBoard.OnFinishListener {
    private final CardInputFragment page;

    KeyboardEnterListener(CardInputFragment page) {
        this.page = page;
    }

    @Override
    public void onFinish() {
        if (page.nextButton != null && page.nextButton.isEnabled()) {
            page.nextButton.performClick();
        }
    }
}
