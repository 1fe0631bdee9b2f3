/*
 * Click listener whose click does nothing, so the view accepts taps with no effect.
 */
package com.selroza.cert.ui;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final CreditCardInfoFragment owner;

    NoopClickListener(CreditCardInfoFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
