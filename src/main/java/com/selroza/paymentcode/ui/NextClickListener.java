/*
 * Submits the password when the next button is clicked, by delegating to confirmPassword.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class NextClickListener implements View.OnClickListener {

    final CheckPwdDialog owner;

    NextClickListener(CheckPwdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.confirmPassword();
    }
}
