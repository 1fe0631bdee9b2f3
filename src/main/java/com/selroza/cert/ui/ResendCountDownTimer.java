/*
 * Countdown that does nothing on each tick and asks the card input page to show the soft keyboard
 * once the full duration passed at construction has elapsed.
 */
package com.selroza.cert.ui;

import android.os.CountDownTimer;

class ResendCountDownTimer extends CountDownTimer {
    private final CardInputFragment page;

    ResendCountDownTimer(CardInputFragment page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        page.showSoftKeyboard();
    }
}
