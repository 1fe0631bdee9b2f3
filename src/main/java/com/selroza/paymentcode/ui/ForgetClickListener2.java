/*
 * Opens the SMS dialog's help hint about not receiving the verification code when the help entry
 * is tapped.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class ForgetClickListener2 implements View.OnClickListener {
    final SmsCheckDialog dialog;

    ForgetClickListener2(SmsCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.showHintDialog();
    }
}
