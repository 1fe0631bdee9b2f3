/*
 * Drives the two-entry password setup of CheckPayPwdDialog from input change events. On the first
 * event it stores the entry in firstPwd, switches the tip to the confirm prompt, clears the input
 * and leaves first-entry mode. On a later event it submits when both entries match, or shows the
 * mismatch dialog when they differ.
 */
package com.selroza.paymentcode.ui;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.input.CPMobilePwdInput;

class PwdInputListener2 implements CPMobilePwdInput.TextInputListener {

    final CheckPayPwdDialog dialog;

    PwdInputListener2(CheckPayPwdDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onInputChanged() {
        if (dialog.isSettingFirst) {
            // 设置第一次输入的密码
            dialog.firstPwd = dialog.pwdInput.getText().toString();
            dialog.tipView.setText(dialog.context.getString(R.string.payment_code_input_pay_password_confirm));
            dialog.pwdInput.setText("");
            dialog.isSettingFirst = false;
        } else {
            String temp = dialog.pwdInput.getText().toString();
            if (dialog.firstPwd.equals(temp)) {
                dialog.submitPassword();
            } else {
                dialog.showMismatchDialog();
            }
        }
    }
}
