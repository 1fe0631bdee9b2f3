/*
 * Button on the pay-mode settings dialog. With no network, it handles the cached entrance info
 * again after 1500 ms; with network, it stops the current code. The dialog is dismissed in both
 * cases.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.selroza.paymentcode.JDPayCode;

/**
 * 支付方式设置弹框按钮：停用当前付款码并关闭弹框
 */
class RetryDialogClickListener implements View.OnClickListener {

    private final PaymentCodeActivity activity;

    RetryDialogClickListener(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.checkNetWork()) {
            activity.handleInfoDelayed(1500, JDPayCode.getInfo());
        } else {
            activity.stopCurrentCode();
        }
        activity.payModeSetDialog.dismiss();
    }
}
