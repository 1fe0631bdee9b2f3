/*
 * Handles the OK button of the mismatch prompt: it closes the prompt and restarts setup by
 * clearing the input and firstPwd, setting isSettingFirst and showing the set-6-digit tip again.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.dialog.CPDialog;

class ResetPwdConfirmListener implements View.OnClickListener{

    final CheckPayPwdDialog owner;
    final CPDialog dialog;

    ResetPwdConfirmListener(CheckPayPwdDialog owner, CPDialog dialog) {

        this.owner = owner;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.pwdInput.setText("");
        owner.firstPwd = "";
        owner.isSettingFirst = true;
        owner.tipView.setText(owner.activity.getString(R.string.payment_code_set_6_pay_password));
    }
}
