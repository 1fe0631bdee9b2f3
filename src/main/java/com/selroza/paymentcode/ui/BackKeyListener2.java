/*
 * Dismisses the fragment's bankCardDialog when the back key reaches a dialog with a repeat count
 * of zero, so holding the key down does not fire it again.
 */
package com.selroza.paymentcode.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener2 implements DialogInterface.OnKeyListener {
    final PaymentCodeBaseFragment fragment;

    BackKeyListener2(PaymentCodeBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    fragment.bankCardDialog.dismiss();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the dialog's own back handling still
        // runs.
        return false;
    }
}
