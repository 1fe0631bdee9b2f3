/*
 * Click handler that closes a CommonDialog and a CheckPayPwdDialog together, the dialog first and
 * then the sheet. One tap therefore also closes the password sheet this listener was built with.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.jd.pay.jdpaysdk.widget.dialog.CommonDialog;

/**
 * 点击同时关闭两个弹框
 */
class DialogsDismissClickListener implements View.OnClickListener {

    private final PaymentCodeActivity activity;
    private final CommonDialog dialog;
    private final CheckPayPwdDialog sheet;

    DialogsDismissClickListener(PaymentCodeActivity activity, CommonDialog dialog, CheckPayPwdDialog sheet) {
        this.activity = activity;
        this.dialog = dialog;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        sheet.dismiss();
    }
}
