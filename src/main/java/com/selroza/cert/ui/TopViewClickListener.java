/*
 * Hides the secure keyboard on a tap on the fragment's top view, when the keyboard exists and is
 * shown; bindViews attaches it to topView.
 */
package com.selroza.cert.ui;

import android.view.View;

class TopViewClickListener implements View.OnClickListener {
	final CreditCardInfoFragment outer;

	TopViewClickListener(final CreditCardInfoFragment outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View view) {
		if (null != outer.securityKeyBoard && outer.securityKeyBoard.isShown()) {
			outer.securityKeyBoard.hide();
		}
	}
}
