/*
 * Ties the error dialog to the card-info screen. The main button runs the dialog's default action
 * for the button link, and showing the dialog hides the secure keyboard. Dismissing the dialog
 * clears the entered card number, and cancel does nothing.
 */
package com.selroza.cert.ui;

import com.selroza.cert.entity.CheckErrorInfo;
import com.selroza.cert.widget.dialog.PayNewErrorDialog;

class ErrorDialogControlListener implements PayNewErrorDialog.ControlListener {
    final CardInfoFragment owner;
    final PayNewErrorDialog dialog;

    ErrorDialogControlListener(CardInfoFragment owner,PayNewErrorDialog dialog) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public void onMainClick(CheckErrorInfo info) {
        dialog.defaultBtnClick(info.btnLink);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onShow() {
        owner.keyboard.hide();
    }

    @Override
    public void onDismiss() {
        owner.clearCardNum();
    }
}
