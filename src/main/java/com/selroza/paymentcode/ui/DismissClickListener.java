/*
 * Confirm button of a plain notice: closes only that message, so the password dialog remains for
 * another attempt.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.jd.pay.jdpaysdk.widget.dialog.MessageDialog;

class DismissClickListener implements View.OnClickListener {

    final CheckPwdDialog owner;
    final MessageDialog dialog;

    DismissClickListener(CheckPwdDialog owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
