/*
 * Click handler that dismisses the activity's error dialog when one has been created. It finishes
 * the activity in either case.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

/**
 * 关闭错误弹框并关闭主界面
 */
class CloseClickListener implements View.OnClickListener {

    private final PaymentCodeActivity activity;

    CloseClickListener(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.errorDialog != null) {
            activity.errorDialog.dismiss();
        }
        activity.finish();
    }
}
