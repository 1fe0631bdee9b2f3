/*
 * Click handler whose only action is asking the activity to show its info dialog; it does not
 * refresh anything itself.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

/**
 * 点击显示信息面板
 */
class RefreshClickListener implements View.OnClickListener {

    private final PaymentCodeActivity activity;

    RefreshClickListener(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showInfoDialog();
    }

}
