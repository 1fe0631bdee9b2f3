/*
 * Calls confirmPassword on every change of the password input, so typing itself triggers
 * submission.
 */
package com.selroza.paymentcode.ui;

import com.jd.pay.jdpaysdk.widget.input.CPMobilePwdInput;

class PwdInputListener implements CPMobilePwdInput.TextInputListener {

    final CheckPwdDialog owner;

    PwdInputListener(CheckPwdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onInputChanged() {
        owner.confirmPassword();
    }
}
