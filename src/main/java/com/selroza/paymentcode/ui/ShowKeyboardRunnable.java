/*
 * Runs after the dialog is shown: if no expiry year is entered, it taps the expiry field the date
 * picker is bound to, then moves focus and opens the secure keyboard.
 */
package com.selroza.paymentcode.ui;

import android.text.TextUtils;

class ShowKeyboardRunnable implements Runnable {
    final CreditCardDialog dialog;

    ShowKeyboardRunnable(CreditCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(dialog.validDateInput.getYear())) {
            if (dialog.validDateInput.getEdit() != null) {
                dialog.validDateInput.getEdit().performClick();
            }
        }
        dialog.focusInput();
        dialog.securityKeyBoard.show();
    }
}
