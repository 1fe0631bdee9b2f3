/*
 * Runs the two-step password entry on each input change, using isSettingFirst to tell the first
 * entry from the confirmation.
 */
package com.selroza.paymentcode.ui;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.input.CPMobilePwdInput;

class PwdInputListener3 implements CPMobilePwdInput.TextInputListener {
    final CheckPayPwdFragment fragment;

    PwdInputListener3(CheckPayPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged() {
        if (fragment.isSettingFirst) {
            // First step: keep the entry, show the confirm prompt, clear the field and move on to
            // the second step.
            fragment.firstPwd = fragment.pwdInput.getText().toString();

            fragment.tipView.setText(fragment.context.getString(R.string.payment_code_input_pay_password_confirm));
            fragment.pwdInput.setText("");
            fragment.isSettingFirst = false;
        } else {
            String secondPwd = fragment.pwdInput.getText().toString();
            // A match submits the password; otherwise submitPassword shows the mismatch notice.
            if (fragment.firstPwd.equals(secondPwd)) {
                fragment.confirmPassword();
            } else {
                // 两次密码不一致提示
                fragment.submitPassword();
            }
        }
    }
}
