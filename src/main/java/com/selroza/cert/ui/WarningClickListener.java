package com.selroza.cert.ui;

import android.view.View;

class WarningClickListener implements View.OnClickListener {
    final CardInfoFragment owner;

    WarningClickListener(CardInfoFragment owner) {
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
