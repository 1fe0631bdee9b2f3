/*
 * Routes the back key of the password dialog into its exit path.
 */
package com.selroza.paymentcode.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    final CheckPwdDialog owner;

    BackKeyListener(CheckPwdDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            owner.exitOnBack();
        }
        // Returns false so the key stays unconsumed and the dialog's own back handling also runs.
        return false;
    }
}
