/*
 * Cancel button of the control message dialog: closes that message, then asks the host to show its
 * loading state, while the password dialog stays up.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.jd.pay.jdpaysdk.widget.dialog.MessageDialog;

class ConfirmCancelListener implements View.OnClickListener {

    final CheckPwdDialog owner;
    final MessageDialog dialog;

    ConfirmCancelListener(CheckPwdDialog owner, MessageDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.host.showLoading();
    }
}
