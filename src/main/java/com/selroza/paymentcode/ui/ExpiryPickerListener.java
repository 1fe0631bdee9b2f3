/*
 * Writes a year and month picked in a YearMonthPicker into the dialog's validDateInput as
 * month/year text, and moves focus to cvvInput when the picker closes. interceptPick always
 * returns false, so no pick is blocked.
 */
package com.selroza.paymentcode.ui;

import com.jd.pay.jdpaysdk.widget.picker.YearMonthPicker;

class ExpiryPickerListener
        implements YearMonthPicker.OnPickListener {

    final CreditCardDialog dialog;

    ExpiryPickerListener(CreditCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(YearMonthPicker picker) {
        dialog.cvvInput.requestFocus();
    }

    @Override
    public void onPicked(final int year, final int month) {
        String yearStr = String.valueOf(year);
        String monthStr = String.valueOf(month);

        // substring(2) drops the first two digits of a longer year, so a four-digit year keeps its
        // last two. A one-digit month gains a leading zero, so month 7 is written as "07".
        if (yearStr.length() > 2) {
            yearStr = yearStr.substring(2);
        }
        if (monthStr.length() < 2) {
            monthStr = "0" + monthStr;
        }
        dialog.validDateInput.setText(monthStr + '/' + yearStr);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onCancel() {
    }

    @Override public boolean interceptPick(int year, int month) {
        return false;
    }
}
