/*
 * Only the first Back press counts; auto-repeat events from a held key are ignored. It dismisses
 * the bank-card dialog before finishing the activity. Returning false leaves the event unconsumed
 * for the dialog's own handling.
 */
package com.selroza.paymentcode.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * bankCard提示信息返回键关闭弹框并结束界面
 */
class BackKeyFinishListener implements DialogInterface.OnKeyListener {

    private final PaymentCodeActivity activity;

    BackKeyFinishListener(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            activity.bankCardDialog.dismiss();
            activity.finish();
        }
        return false;
    }
}
