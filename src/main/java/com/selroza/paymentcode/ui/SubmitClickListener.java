/*
 * Click handler for the submit button that forwards every click to the dialog's submit method.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final CreditCardDialog dialog;

    SubmitClickListener(CreditCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.submit();
    }
}
