/*
 * On click, has the credit-card info fragment submit its real-name confirmation, then records
 * event "2C07" once that call returns.
 */
package com.selroza.cert.ui;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

class SubmitClickListener implements View.OnClickListener {
    final CreditCardInfoFragment owner;

    SubmitClickListener(final CreditCardInfoFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.submitRealNameConfirm();
        JDPayBury.onEvent("2C07");
    }
}
