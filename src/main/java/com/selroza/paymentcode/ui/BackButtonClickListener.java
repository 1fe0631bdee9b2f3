/*
 * Click handler for the back button: it runs the activity's onBackPressed behavior first, then
 * reports event code 5A01.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

class BackButtonClickListener implements View.OnClickListener {
    final PaymentCodeActivity activity;

    BackButtonClickListener(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        JDPayBury.onEvent("5A01");
    }
}
