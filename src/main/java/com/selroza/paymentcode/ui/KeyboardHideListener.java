/*
 * Hides the secure keyboard when the content area is tapped. The null check covers taps before
 * initView assigns the keyboard.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class KeyboardHideListener implements View.OnClickListener {

    final CheckPwdDialog owner;

    KeyboardHideListener(CheckPwdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.keyBoard != null && owner.keyBoard.isShown()) {
            owner.keyBoard.hide();
        }
    }
}
