/*
 * Hides the password dialog's security keyboard when the full layout is tapped; the null and
 * isShown checks skip the hide when the keyboard is absent or already hidden.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class KeyboardHideListener2 implements View.OnClickListener {

    final CheckPayPwdDialog dialog;

    KeyboardHideListener2(CheckPayPwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {//收键盘
        if (dialog.keyBoard != null && dialog.keyBoard.isShown()) {
            dialog.keyBoard.hide();
        }
    }
}
