/*
 * Handles the error dialog built in showErrorMessage. The main button passes errorInfo.btnLink to
 * the dialog's default handling, showing the dialog hides the secure keyboard, and dismissing it
 * clears and refocuses the card-number input.
 */
package com.selroza.cert.ui;

import com.selroza.cert.entity.CheckErrorInfo;
import com.selroza.cert.widget.dialog.PayNewErrorDialog;

class ErrorDialogListener2 implements PayNewErrorDialog.ControlListener {
	final CreditCardInfoFragment outer;
	final PayNewErrorDialog dialog;

	ErrorDialogListener2(final CreditCardInfoFragment outer, final PayNewErrorDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onMainClick(CheckErrorInfo errorInfo) {
		dialog.defaultBtnClick(errorInfo.btnLink);
	}

	@Override
	public void cancel() {

	}

	@Override
	public void onShow() {
		outer.securityKeyBoard.hide();
	}

	@Override
	public void onDismiss() {
		outer.resetCardNumInput();
	}
}
