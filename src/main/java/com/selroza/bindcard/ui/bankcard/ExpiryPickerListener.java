/*
 * Picker callback that writes the chosen expiry date into the owning CardInfoFragment's valid-date
 * field as MM/YY, then moves focus to the CVV field when the picker closes. interceptPick returns
 * false, so no pick is blocked.
 */
package com.selroza.bindcard.ui.bankcard;

import com.jd.pay.jdpaysdk.widget.picker.YearMonthPicker;

class ExpiryPickerListener implements YearMonthPicker.OnPickListener {
    final CardInfoFragment outer;

    ExpiryPickerListener(CardInfoFragment outer) {
        this.outer = outer;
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
        // Keeps only the last two digits of a year longer than two digits and pads a one-digit
        // month, e.g. year 1234 and month 7 become 07/34.
        String strYear = String.valueOf(year);
        String strMonth = String.valueOf(month);
        if (strYear.length() > 2) {
            strYear = strYear.substring(2);
        }
        if (strMonth.length() < 2) {
            strMonth = "0" + strMonth;
        }

        outer.validDateInput.setText(strMonth + "/" + strYear);
    }

    @Override
    public void onDismiss(YearMonthPicker date) {
        outer.cvvInput.requestFocus();
    }
}
