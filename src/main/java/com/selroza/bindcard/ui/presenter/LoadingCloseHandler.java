/*
 * Handler owned by the SMS fragment that closes the shared loading dialog when it gets message
 * 1000, as sent by DelayCloseRunnable; other messages are ignored.
 */
package com.selroza.bindcard.ui.presenter;

import android.os.Handler;
import android.os.Message;

import com.selroza.bindcard.widget.dialog.JDPayLoadingDialog;

class LoadingCloseHandler extends Handler {
    final SmsCheckFragment owner;

    LoadingCloseHandler(SmsCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000) {
           JDPayLoadingDialog.close();
        }
    }
}
