/*
 * Reopens the dialog's secure keyboard when the root layout is tapped, and does nothing if the
 * keyboard is missing or already shown.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class KeyboardClickListener implements View.OnClickListener {

    final CreditCardDialog dialog;

    KeyboardClickListener(CreditCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.securityKeyBoard != null && !dialog.securityKeyBoard.isShown()) {
            dialog.securityKeyBoard.show();
        }
    }
}
