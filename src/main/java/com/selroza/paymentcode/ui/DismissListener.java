/*
 * Forwards a dialog's dismissal to the owner's ErrorCallback; the callback is read at dismiss
 * time, so a null callback makes dismissal a no-op.
 */
package com.selroza.paymentcode.ui;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final CheckErrorHandler owner;

    DismissListener(CheckErrorHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.callback != null) {
            owner.callback.onDialogDismiss();
        }
    }
}
