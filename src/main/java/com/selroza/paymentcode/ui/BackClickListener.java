/*
 * Handles the title-bar back button: a cancelable dialog dismisses and cancels itself, while a
 * non-cancelable one exits the whole payment-code flow and reports an event.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.selroza.paymentcode.JDPayCode;
import com.branorio.common.bury.autobury.JDPayBury;

class BackClickListener implements View.OnClickListener {

    final CreditCardDialog dialog;

    BackClickListener(CreditCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.cancelable) {
            dialog.dismiss();
            dialog.cancel();
        } else {
            JDPayCode.exit();
            JDPayBury.onEvent("1C02");
        }
    }
}
