/*
 * Click handler for the screen's main layout. It hides the security keyboard when it is showing;
 * despite its name, it never shows it.
 */
package com.selroza.bindcard.ui.cardinput;

import android.view.View;

class KeyboardToggleClickListener implements android.view.View.OnClickListener {

    final CardInputFragment fragment;

    KeyboardToggleClickListener(CardInputFragment cardInputFragment) {
        fragment = cardInputFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.keyboard != null && fragment.keyboard.isShown()) {
            fragment.keyboard.hide();
        }
    }
}
