/*
 * Runs the resend countdown on a CPSmsCheckCode's send button. Each tick writes the whole seconds
 * left, and when time runs out it calls cancelCountDown.
 */
package com.jd.pay.jdpaysdk.widget;

import android.os.CountDownTimer;

import com.jd.lib.jdpaycode.R;

/**
 * 短信重发倒计时：按钮显示剩余秒数，结束后恢复为可发送
 */
class SmsCountDownTimer extends CountDownTimer {

    final CPSmsCheckCode checkCode;

    SmsCountDownTimer(CPSmsCheckCode checkCode, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.checkCode = checkCode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,900 ms left shows 59.
        checkCode.sendButton.setText(checkCode.getContext().getString(R.string.common_sms_resend, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        checkCode.cancelCountDown();
    }
}
