/*
 * Key listener for the pay-settings dialog. Only the first Back press counts (repeat count 0); it
 * finishes the activity and then dismisses the dialog. Returning false leaves the key event
 * unconsumed.
 */
package com.selroza.paymentcode.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 设置按钮点击后弹出提示框返回点击事件
 */
class BackKeyCloseListener implements DialogInterface.OnKeyListener {

    private final PaymentCodeActivity activity;

    BackKeyCloseListener(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            activity.finish();
            activity.paySetDialog.dismiss();
        }
        return false;
    }
}
