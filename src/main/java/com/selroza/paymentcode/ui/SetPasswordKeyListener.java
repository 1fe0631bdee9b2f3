/*
 * Handles Back on the set-password dialog: the first press, ignoring auto-repeats, finishes the
 * host activity and dismisses the password dialog.
 */
package com.selroza.paymentcode.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SetPasswordKeyListener implements DialogInterface.OnKeyListener {
    final SmsCheckDialog dialog;
    SetPasswordKeyListener(SmsCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves the key event unconsumed, so the dialog's default Back handling
        // still runs.
        if (keyCode ==  KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            this.dialog.activity.finish();
            this.dialog.passwordDialog.dismiss();
        }
        return false;
    }
}
