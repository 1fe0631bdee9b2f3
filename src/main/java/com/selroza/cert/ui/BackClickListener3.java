/*
 * Click listener that, on any click, asks the credit-card info fragment to submit its real-name
 * confirmation.
 */
package com.selroza.cert.ui;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
    final CreditCardInfoFragment owner;

    BackClickListener3(CreditCardInfoFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.submitRealNameConfirm();
    }
}
