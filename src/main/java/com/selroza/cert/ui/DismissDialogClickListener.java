/*
 * Click handler that dismisses the CPDialog given at construction and does nothing else to the
 * page.
 */
package com.selroza.cert.ui;

import android.view.View;

import com.jd.pay.jdpaysdk.widget.dialog.CPDialog;

class DismissDialogClickListener implements View.OnClickListener {
    private final CardInputFragment page;
    private final CPDialog dialog;

    DismissDialogClickListener(CardInputFragment page, CPDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
