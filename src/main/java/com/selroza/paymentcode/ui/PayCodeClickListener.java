/*
 * Asks the fragment to refresh its payment code on every click, with no interval check of its own.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class PayCodeClickListener implements View.OnClickListener {
    final PaymentCodeBaseFragment fragment;

    PayCodeClickListener(PaymentCodeBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshPaymentCode();
    }
}
