/*
 * Reacts to PayNewErrorDialog events on the card input page. The main button clears the card input
 * and then lets the dialog follow the error's button link, recording 3B02. Showing the dialog
 * hides the keyboard, and cancelling only records 3B03.
 */
package com.selroza.cert.ui;

import com.selroza.cert.entity.CheckErrorInfo;
import com.selroza.cert.widget.dialog.PayNewErrorDialog;
import com.branorio.common.bury.autobury.JDPayBury;

class ErrorDialogListener implements PayNewErrorDialog.ControlListener {
    private final CardInputFragment page;
    private final PayNewErrorDialog dialog;

    ErrorDialogListener(CardInputFragment page, PayNewErrorDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onMainClick(CheckErrorInfo errorInfo) {
        page.clearBankCardInput();
        dialog.defaultBtnClick(errorInfo.btnLink);
        JDPayBury.onEvent("3B02");
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onShow() {
        page.hideKeyboard();
    }

    @Override
    public void cancel() {
        JDPayBury.onEvent("3B03");
    }
}
