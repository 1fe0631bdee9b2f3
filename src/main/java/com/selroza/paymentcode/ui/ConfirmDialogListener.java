/*
 * Handles the OK button of the mismatch notice. It dismisses the notice and returns the password
 * screen to its first step: empty input, empty firstPwd, isSettingFirst set and the set-password
 * prompt shown again.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.dialog.ConfirmDialog;

class ConfirmDialogListener implements View.OnClickListener {
    final CheckPayPwdFragment fragment;
    final ConfirmDialog dialog;

    ConfirmDialogListener(CheckPayPwdFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.pwdInput.setText("");
        fragment.firstPwd = "";
        fragment.isSettingFirst = true;
        fragment.tipView.setText(fragment.activity.getString(R.string.payment_code_set_6_pay_password));
    }
}
