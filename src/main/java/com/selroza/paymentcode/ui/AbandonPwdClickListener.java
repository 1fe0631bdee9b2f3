/*
 * Handles the abandon button of the abandon-setup prompt: it closes that prompt, reports a null
 * result to the password dialog's callback when one is set, then closes the password dialog.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.jd.pay.jdpaysdk.widget.dialog.CPDialog;

class AbandonPwdClickListener implements View.OnClickListener {

    final CheckPayPwdDialog owner;
    final CPDialog dialog;

    AbandonPwdClickListener(CheckPayPwdDialog owner, CPDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (owner.callback != null)
            owner.callback.onResult(null);
        owner.close();
    }
}
