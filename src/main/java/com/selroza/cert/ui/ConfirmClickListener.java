/*
 * Click listener that, on any click, has the credit-card info fragment show its SMS-code failure
 * dialog.
 */
package com.selroza.cert.ui;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
    final CreditCardInfoFragment owner;

    ConfirmClickListener(CreditCardInfoFragment fragment){
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.showSmsCodeFailDialog();
    }
}
