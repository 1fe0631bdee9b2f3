/*
 * Only the first Back press over the pay-settings dialog counts; repeats from a held key are
 * ignored. It asks the activity to show its abandon-password dialog, passing that settings dialog.
 * It returns false, so the event is not consumed.
 */
package com.selroza.paymentcode.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 设置提示框返回键关闭弹框
 */
class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    private final PaymentCodeActivity activity;

    BackKeyDismissListener(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            activity.showAbandonPwdDialog(activity.paySetDialog);
        }
        return false;
    }
}
