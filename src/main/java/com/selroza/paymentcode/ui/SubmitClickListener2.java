/*
 * Runs CheckPayPwdDialog.submitPassword when the next button is tapped or when performClick is
 * called on it.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class SubmitClickListener2 implements View.OnClickListener {

    final CheckPayPwdDialog dialog;

    SubmitClickListener2(CheckPayPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.submitPassword();
    }
}
