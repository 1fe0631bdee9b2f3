/*
 * Click listener that calls submitCardInfo on the owning CardInfoFragment without recording any
 * event.
 */
package com.selroza.cert.ui;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final CardInfoFragment owner;

    ExitClickListener(CardInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.submitCardInfo();
    }
}
