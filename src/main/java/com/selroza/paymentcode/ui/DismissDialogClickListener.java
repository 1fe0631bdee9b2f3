/*
 * Dismisses the pause-tip dialog and sets the static PaymentCodeActivity.allowRefresh flag to
 * true. The flag is shared across instances, and ForceRefreshCallback sets it too.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

/**
 * 关闭付款码暂停使用提示弹框
 */
class DismissDialogClickListener implements View.OnClickListener {

    private final PaymentCodeActivity activity;

    DismissDialogClickListener(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pauseTipDialog.dismiss();
        PaymentCodeActivity.allowRefresh = true;
    }
}
