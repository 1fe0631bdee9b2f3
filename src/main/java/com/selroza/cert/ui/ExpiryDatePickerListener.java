/*
 * Writes a picked year and month into the fragment's expiry field as MM/YY, and moves focus to the
 * CVV input when the picker closes; picks are never intercepted.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.widget.picker.YearMonthPicker;

/**
 * 月份选择监听器
 */
class ExpiryDatePickerListener implements YearMonthPicker.OnPickListener {
    final CreditCardInfoFragment owner;

    ExpiryDatePickerListener(CreditCardInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public boolean interceptPick(int year, int month) {
        return false;
    }

    @Override
    public void onPicked(int year, int month) {
        // Keeps the last two year digits and pads the month to two, so year 2027 and month 3
        // become "03/27".
        String strYear = String.valueOf(year);
        String strMonth = String.valueOf(month);
        if (strYear.length() > 2) {
            strYear = strYear.substring(2);
        }
        if (strMonth.length() < 2) {
            strMonth = "0" + strMonth;
        }
        strMonth += "/";
        strMonth += strYear;
        owner.validDateInput.setText(strMonth);
    }

    @Override
    public void onDismiss(YearMonthPicker pickerView) {
        owner.cvvInput.requestFocus();
    }
}
