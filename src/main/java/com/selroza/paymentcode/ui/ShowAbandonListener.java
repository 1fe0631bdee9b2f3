/*
 * Attached to the title bar back image of CheckPayPwdDialog; tapping it asks, through
 * showAbandonDialog, whether to abandon password setup.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class ShowAbandonListener implements View.OnClickListener {

    final CheckPayPwdDialog checkPayPwdDialog;

    ShowAbandonListener(CheckPayPwdDialog checkPayPwdDialog) {
        this.checkPayPwdDialog = checkPayPwdDialog;
    }

    @Override
    public void onClick(View v) {
        checkPayPwdDialog.showAbandonDialog();
    }
}
