/*
 * Hides the secure keyboard on a tap on the fragment's full layout, when the keyboard exists and
 * is shown; setupView attaches it to fullLayout.
 */
package com.selroza.cert.ui;

import android.view.View;

class FullLayoutClickListener implements View.OnClickListener {
	final CreditCardInfoFragment outer;

	FullLayoutClickListener(final CreditCardInfoFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View view) {
		if (null != outer.securityKeyBoard && outer.securityKeyBoard.isShown()) {
			outer.securityKeyBoard.hide();
		}
	}
}
