/*
 * Submits the fragment's stored code to the presenter when a message arrives, and every message
 * value takes the same path. The owner's codePending flag makes this one-shot: after one
 * submission the flag is cleared, so later messages do nothing until it is set again.
 */
package com.selroza.bindcard.ui.presenter;

import android.os.Handler;
import android.os.Message;

class CodeSendHandler extends Handler {
    final SmsCheckFragment owner;

    CodeSendHandler(SmsCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (owner.codePending) {
                    owner.presenter.onSubmitCode(owner.code);
                    owner.codePending = false;
                }
                break;

            case 2:
                if (owner.codePending) {
                    owner.presenter.onSubmitCode(owner.code);
                    owner.codePending = false;
                }
                break;

            default:
                if (owner.codePending) {
                    owner.presenter.onSubmitCode(owner.code);
                    owner.codePending = false;
                }
                break;
        }
    }
}
