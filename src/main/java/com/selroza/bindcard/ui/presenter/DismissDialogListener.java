/*
 * Exit-dialog button handler that only dismisses the dialog it was built with, so the user stays
 * on the SMS screen.
 */
package com.selroza.bindcard.ui.presenter;

import android.view.View;

import com.jd.pay.jdpaysdk.widget.dialog.ConfirmDialog;

class DismissDialogListener implements View.OnClickListener {
    final SmsCheckFragment owner;
    final ConfirmDialog dialog;

    DismissDialogListener(SmsCheckFragment owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
