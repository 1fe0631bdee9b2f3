/*
 * On a resend tap on the check-code widget, asks the dialog for a new SMS, restarts the countdown
 * without waiting for the reply, and logs event 1C05.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

class SmsResendClickListener implements View.OnClickListener {
    final SmsCheckDialog dialog;

    SmsResendClickListener(SmsCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //重新发送短信验证码
        dialog.resendSmsCode();
        dialog.smsCheckCode.startCountDown();
        JDPayBury.onEvent("1C05");
    }
}
