package com.selroza.cert.ui;

import android.view.View;

/**
 * Click on the layout around the input. show is called only when the keyboard does not already
 * report being shown.
 */
class KeyboardClickListener implements View.OnClickListener {
	final SmsCodeFragment owner;

	KeyboardClickListener(SmsCodeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.keyboard != null && !owner.keyboard.isShown()) {
			owner.keyboard.show();
		}
	}
}
