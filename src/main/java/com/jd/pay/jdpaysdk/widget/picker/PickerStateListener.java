/*
 * Forwards the dialog's show and dismiss events to the picker's OnPickListener and skips them when
 * it is null. Dismiss reaches the listener after onPicked or onCancel, and also when the dialog
 * closes in any other way.
 */
package com.jd.pay.jdpaysdk.widget.picker;

import android.content.DialogInterface;

/**
 * 选择框显示、关闭时通知监听
 */
class PickerStateListener implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    final YearMonthPicker picker;

    PickerStateListener(YearMonthPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (picker.listener != null) {
            picker.listener.onShow();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (picker.listener != null) {
            picker.listener.onDismiss(picker);
        }
    }
}
