/*
 * Close-button handler for the risk dialog. It dismisses only the dialog passed in and leaves the
 * fragment's inputs untouched.
 */
package com.selroza.bindcard.ui.cardinput;

import android.view.View;

import com.jd.pay.jdpaysdk.widget.dialog.CPDialog;

class DismissClickListener implements android.view.View.OnClickListener {

    final CardInputFragment fragment;
    final CPDialog dialog;

    DismissClickListener(CardInputFragment cardInputFragment, CPDialog dialog) {
        fragment = cardInputFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
