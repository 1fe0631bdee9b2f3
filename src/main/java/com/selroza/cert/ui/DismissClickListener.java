/*
 * Closes the channel dialog through dismissDialog when clicked. Unlike the back control's handler,
 * it records no event.
 */
package com.selroza.cert.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PayChannelDialog dialog;

    DismissClickListener(PayChannelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
