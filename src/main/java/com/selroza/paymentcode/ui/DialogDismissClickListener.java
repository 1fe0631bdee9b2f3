/*
 * Click handler bound to the one CommonDialog passed in at construction. A click dismisses exactly
 * that dialog and changes nothing else in the activity.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.jd.pay.jdpaysdk.widget.dialog.CommonDialog;

/**
 * 点击关闭弹框
 */
class DialogDismissClickListener implements View.OnClickListener {

    private final PaymentCodeActivity activity;
    private final CommonDialog dialog;

    DialogDismissClickListener(PaymentCodeActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
