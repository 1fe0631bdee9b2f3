package com.selroza.cert.ui;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final SmsCodeFragment owner;

    ClearClickListener(SmsCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Does nothing unless the keyboard exists and is already showing.
        if (owner.keyboard != null && owner.keyboard.isShown()) {
            owner.keyboard.show();
        }
    }
}
