/*
 * Cancels the payment code menu dialog for both its cancel button and taps on its root layout,
 * then reports event "5C05".
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

class MenuCancelListener implements View.OnClickListener {

    final PaymentCodeMenuDialog dialog;

    MenuCancelListener(PaymentCodeMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        JDPayBury.onEvent("5C05");
    }
}
