package com.selroza.cert.ui;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final SmsCodeFragment owner;

    ClearClickListener(SmsCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Shows the keyboard if it exists and is not already showing.
        if (owner.keyboard != null && !owner.keyboard.isShown()) {
            owner.keyboard.show();
        }
    }
}
