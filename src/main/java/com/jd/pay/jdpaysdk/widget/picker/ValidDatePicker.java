/*
 * A YearMonthPicker under another name; it adds no behavior of its own.
 */
package com.jd.pay.jdpaysdk.widget.picker;

import android.content.Context;

/**
 * 即YearMonthPicker
 */
public class ValidDatePicker extends YearMonthPicker {

    public ValidDatePicker(Context context, OnPickListener listener) {
        super(context, listener);
    }
}
