/*
 * Handles the give-up choice by dismissing the prompt and reporting a null result to the
 * fragment's callback when one is set.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.jd.pay.jdpaysdk.widget.dialog.ConfirmDialog;

class DiscardDialogListener implements View.OnClickListener {
    final CheckPayPwdFragment fragment;
    final ConfirmDialog dialog;

    DiscardDialogListener(CheckPayPwdFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (fragment.callback != null) {
            fragment.callback.onResult(null);
        }
        // The screen closes even when no callback is set.
        fragment.close();
    }
}
