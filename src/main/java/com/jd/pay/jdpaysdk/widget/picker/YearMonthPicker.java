/*
 * Bottom-anchored, full-width dialog with two number wheels: years from the current year through
 * nineteen years later, and months 1 to 12. The OK and Cancel buttons go through
 * PickerButtonListener to confirm and cancelPick, and PickerStateListener reports show and
 * dismiss. bindEditText turns an EditText into a trigger that opens the dialog on click. The
 * listener may be null, and each callback checks it first.
 */
package com.jd.pay.jdpaysdk.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.jd.lib.jdpaycode.R;

import java.util.Calendar;

/**
 * 年月选择（信用卡有效期）：底部弹出，年份从今年起二十年，确定后交给监听
 */
public class YearMonthPicker extends Dialog {

    /**
     * 选择结果的回调
     */
    public interface OnPickListener {
        /**
         * @return true 时拦截本次选择，选择框不关闭
         */
        boolean interceptPick(int year, int month);

        /**
         * Months are 1-based, from 1 for January to 12.
         */
        void onPicked(int year, int month);

        /**
         * Called only from the Cancel button, right before the dialog closes.
         */
        void onCancel();

        void onShow();

        void onDismiss(YearMonthPicker picker);
    }

    /**
     * With 20, a current year Y gives the inclusive range Y to Y+19.
     */
    static final int YEAR_COUNT = 20;

    final OnPickListener listener;
    final NumberPicker yearPicker;
    final NumberPicker monthPicker;

    public YearMonthPicker(Context context, OnPickListener listener) {
        super(context, R.style.JDPayCommonDialog);
        this.listener = listener;
        setContentView(R.layout.jdpay_common_date_picker);
        Window window = getWindow();
        // getWindow can return null, so position and size are set only when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The year is read once at construction, so a dialog kept across a new year still starts
        // at the old year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        yearPicker = (NumberPicker) findViewById(R.id.year);
        yearPicker.setMinValue(year);
        yearPicker.setMaxValue(year + YEAR_COUNT - 1);
        // With wrapping off, scrolling past the last year stops instead of jumping back to the
        // first.
        yearPicker.setWrapSelectorWheel(false);
        monthPicker = (NumberPicker) findViewById(R.id.month);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        findViewById(R.id.jdpay_date_picker_btn_ok).setOnClickListener(new PickerButtonListener(this, true));
        findViewById(R.id.jdpay_date_picker_btn_cancel).setOnClickListener(new PickerButtonListener(this, false));
        setOnShowListener(new PickerStateListener(this));
        // Two separate PickerStateListener instances are used; neither keeps state of its own, so
        // one shared instance would behave the same.
        setOnDismissListener(new PickerStateListener(this));
    }

    /**
     * 点击输入框时弹出选择框
     */
    public void bindEditText(EditText edit) {
        // Making the edit unfocusable means the user cannot type or raise a keyboard, so a click
        // opens the picker instead.
        edit.setFocusable(false);
        edit.setOnClickListener(new ShowPickerListener(this));
    }

    /**
     * 确定：未被拦截时交出年月并关闭
     */
    void confirm() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        // When interceptPick returns true, neither onPicked nor dismiss runs, and the dialog stays
        // open with the same wheel values.
        if (listener != null && listener.interceptPick(year, month)) {
            return;
        }
        if (listener != null) {
            listener.onPicked(year, month);
        }
        dismiss();
    }

    void cancelPick() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    static class ShowPickerListener implements View.OnClickListener {

        final YearMonthPicker picker;

        ShowPickerListener(YearMonthPicker picker) {
            this.picker = picker;
        }

        @Override
        public void onClick(View v) {
            // Skips show while the dialog is already open, so repeated taps do not show it again.
            if (!picker.isShowing()) {
                picker.show();
            }
        }
    }
}
