/*
 * Click handler whose only action is to finish the activity it was constructed with.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

/**
 * 点击后关闭主界面
 */
class FinishClickListener implements View.OnClickListener {

    private final PaymentCodeActivity activity;

    FinishClickListener(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
