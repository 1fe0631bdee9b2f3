/*
 * When the secure keyboard reports that it is finished, clicks the next button if it is enabled;
 * initKeyboard registers it.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;

class KeyboardFinishListener implements CPSecurityKeyBoard.OnFinishListener {
	final CreditCardInfoFragment outer;

	KeyboardFinishListener(final CreditCardInfoFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onFinish() {
		if (null != outer.nextButton && outer.nextButton.isEnabled()) {
			outer.nextButton.performClick();
		}
	}
}
