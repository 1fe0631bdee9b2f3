/*
 * Handles the dialog's back control by closing the channel dialog through dismissDialog. The event
 * is recorded after the dialog closes.
 */
package com.selroza.cert.ui;

import android.view.View;

import com.branorio.common.bury.autobury.JDPayBury;

class CancelClickListener implements View.OnClickListener {
    final PayChannelDialog dialog;

    CancelClickListener(PayChannelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        JDPayBury.onEvent("2D01");
    }
}
