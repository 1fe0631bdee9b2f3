/*
 * Listener for the control-driven error dialog shown by SelectUserFragment. Only the main button
 * does anything; the show, dismiss and cancel callbacks are empty.
 */
package com.selroza.cert.ui;

import com.selroza.cert.entity.CheckErrorInfo;
import com.selroza.cert.widget.dialog.PayNewErrorDialog;

class ControlErrorDialogListener implements PayNewErrorDialog.ControlListener {
	final SelectUserFragment owner;
	final PayNewErrorDialog dialog;

	ControlErrorDialogListener(SelectUserFragment owner, PayNewErrorDialog dialog) {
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
