/*
 * Sends a tap on the title bar's back icon into the same exit path as the back key.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {

    final CheckPwdDialog owner;

    CloseClickListener2(CheckPwdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.exitOnBack();
    }
}
