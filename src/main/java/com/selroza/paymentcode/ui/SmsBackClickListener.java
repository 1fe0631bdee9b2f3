/*
 * The title bar's back icon runs dismissAndExit, which closes the SMS dialog and may also exit the
 * payment code.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

class SmsBackClickListener implements View.OnClickListener {
    final SmsCheckDialog dialog;

    SmsBackClickListener(SmsCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAndExit();
    }
}
