/*
 * Runs after delayClose's delay and sends message 1000 to the owner's handler, which closes the
 * loading dialog when it receives it.
 */
package com.selroza.bindcard.ui.presenter;

import android.os.Message;

class DelayCloseRunnable implements Runnable {
    final SmsCheckFragment owner;

    DelayCloseRunnable(SmsCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1000;
        owner.handler.sendMessage(message);
    }
}
