/*
 * Cooldown timer for CPButton: ticks do nothing, and finishing clears the sleep flag so clicks
 * reach the outer listener again.
 */
package com.jd.pay.jdpaysdk.widget;

import android.os.CountDownTimer;

class ButtonCountDownTimer extends CountDownTimer {

    final CPButton button;

    ButtonCountDownTimer(CPButton button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        button.mIsSleep = false;
    }
}
