/*
 * Countdown whose onFinish clears JDPayCert.mSleeped, ending the block on repeated toCert calls;
 * onTick does nothing.
 */
package com.selroza.cert;

import android.os.CountDownTimer;

/**
 * 防止快速点击
 */
final class ClickTimer extends CountDownTimer {
    /**
     * @param millisInFuture    毫秒数
     */
    ClickTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        JDPayCert.mSleeped = false;
    }
}
