/*
 * When a dialog is cancelled, dismisses the activity's error dialog if one exists, then finishes
 * the activity. A null error dialog just skips the dismiss step.
 */
package com.selroza.paymentcode.ui;

import android.content.DialogInterface;

/**
 * 错误弹框取消时关闭主界面
 */
class CancelDialogListener implements DialogInterface.OnCancelListener {

    private final PaymentCodeActivity activity;

    CancelDialogListener(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.errorDialog != null) {
            activity.errorDialog.dismiss();
        }
        activity.finish();
    }
}
