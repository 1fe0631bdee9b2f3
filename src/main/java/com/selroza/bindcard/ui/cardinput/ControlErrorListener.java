/*
 * Listener for the control error dialog opened by showError. The main button first clears the card
 * number and refocuses that field, then lets the dialog handle the button's link. Showing the
 * dialog hides the security keyboard, and dismissing it does nothing.
 */
package com.selroza.bindcard.ui.cardinput;

import com.selroza.bindcard.entity.CheckErrorInfo;
import com.selroza.bindcard.widget.dialog.PayNewErrorDialog;

class ControlErrorListener implements PayNewErrorDialog.ControlListener {

    final CardInputFragment fragment;
    final PayNewErrorDialog dialog;

    ControlErrorListener(CardInputFragment cardInputFragment, PayNewErrorDialog payNewErrorDialog) {
        this.fragment = cardInputFragment;
        this.dialog = payNewErrorDialog;
    }

    @Override
    public void onMainClick(CheckErrorInfo checkErrorInfo) {
        fragment.clearCardInput();
        dialog.defaultBtnClick(checkErrorInfo.btnLink);
    }

    @Override
    public void onShow() {
        fragment.hideKeyboard();
    }

    @Override
    public void onDismiss() {
    }

}
