/*
 * Sends the next button's click straight to confirmPassword, without the two-entry comparison that
 * input changes go through.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class NextClickListener2 implements View.OnClickListener {
    final CheckPayPwdFragment fragment;

    NextClickListener2(CheckPayPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmPassword();
    }
}
