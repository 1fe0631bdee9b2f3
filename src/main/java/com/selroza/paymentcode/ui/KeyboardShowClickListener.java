/*
 * Tapping the SMS dialog's full layout brings the secure keyboard back, if it exists and is not
 * already shown.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class KeyboardShowClickListener implements View.OnClickListener {
    final SmsCheckDialog dialog;

    KeyboardShowClickListener(SmsCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.keyBoard != null && !dialog.keyBoard.isShown()) {
            dialog.keyBoard.show();
        }
    }
}
