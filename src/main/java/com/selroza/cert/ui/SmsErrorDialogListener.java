/*
 * Listener for the error dialog opened by SmsCodeFragment.showError. Only the main button acts;
 * the other callbacks are empty.
 */
package com.selroza.cert.ui;

import com.selroza.cert.entity.CheckErrorInfo;
import com.selroza.cert.widget.dialog.PayNewErrorDialog;

class SmsErrorDialogListener implements PayNewErrorDialog.ControlListener {
	final SmsCodeFragment owner;
	final PayNewErrorDialog dialog;

	SmsErrorDialogListener(SmsCodeFragment owner, PayNewErrorDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onMainClick(CheckErrorInfo checkErrorInfo) {
		// Passes the tapped entry's btnLink to the dialog's default button handling.
		dialog.defaultBtnClick(checkErrorInfo.btnLink);
	}

	@Override
	public void onShow() {

	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void cancel() {

	}
}
