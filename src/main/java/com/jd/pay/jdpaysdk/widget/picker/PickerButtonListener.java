/*
 * One listener class serves both dialog buttons. The confirm flag fixed at construction decides
 * whether a click calls confirm, which the listener can intercept, or cancelPick, which always
 * closes the dialog.
 */
package com.jd.pay.jdpaysdk.widget.picker;

import android.view.View;

/**
 * 选择框的确定、取消按钮
 */
class PickerButtonListener implements View.OnClickListener {

    final YearMonthPicker picker;
    final boolean confirm;

    PickerButtonListener(YearMonthPicker picker, boolean confirm) {
        this.picker = picker;
        this.confirm = confirm;
    }

    @Override
    public void onClick(View v) {
        if (confirm) {
            picker.confirm();
        } else {
            picker.cancelPick();
        }
    }
}
