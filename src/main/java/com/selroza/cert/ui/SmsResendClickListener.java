/*
 * Click handler that forwards taps on the SMS code view to the fragment's resendSmsCode.
 */
package com.selroza.cert.ui;

import android.view.View;

class SmsResendClickListener implements View.OnClickListener {
	final SmsCodeFragment owner;

	SmsResendClickListener(SmsCodeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.resendSmsCode();
	}
}
