package com.selroza.cert.ui;

import android.view.View;

class HintClickListener implements View.OnClickListener {
    final CardInfoFragment owner;

    HintClickListener(CardInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard if it exists and is showing.
        if (owner.keyboard != null && owner.keyboard.isShown()) {
            owner.keyboard.hide();
        }
    }
}
