package com.selroza.bindcard.ui.presenter;

import android.view.View;

/**
 * Tapping the full-screen layout calls keyboard.show, but only while the keyboard is not already
 * shown.
 */
class KeyboardToggleListener implements View.OnClickListener {
    final SmsCheckFragment owner;

    KeyboardToggleListener(SmsCheckFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.keyboard != null && !owner.keyboard.isShown()) {
            owner.keyboard.show();
        }
    }
}
