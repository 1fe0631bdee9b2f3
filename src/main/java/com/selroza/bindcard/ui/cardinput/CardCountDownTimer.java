/*
 * Countdown that does nothing on each tick. When it runs out, it asks the presenter's view to
 * raise the soft keyboard, so the keyboard appears once the given delay has passed.
 */
package com.selroza.bindcard.ui.cardinput;

import android.os.CountDownTimer;

class CardCountDownTimer extends CountDownTimer {

    final CardInputPresenter presenter;

    CardCountDownTimer(CardInputPresenter bindCardPresenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        presenter = bindCardPresenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        presenter.view.showKeyboard();
    }
}
