/*
 * Year-month picker listener for CardInfoFragment that writes the picked date into the expiry
 * input as month/year and moves focus to the CVV input when the picker closes.
 */
package com.selroza.cert.ui;

import com.branorio.common.bury.autobury.JDPayBury;

/**
 * 有效期选择监听
 */
class ExpiryPickerListener implements com.jd.pay.jdpaysdk.widget.picker.YearMonthPicker.OnPickListener {

    final CardInfoFragment owner;

    ExpiryPickerListener(CardInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public boolean interceptPick(int year, int month) {
        return false;
    }

    @Override
    public void onDismiss(com.jd.pay.jdpaysdk.widget.picker.YearMonthPicker picker) {
        owner.cvvInput.requestFocus();
        JDPayBury.onEvent("3C07");
    }

    @Override
    public void onPicked(int year, int month) {
        String yearFourth = String.valueOf(year);
        String monthStr = String.valueOf(month);
        String yearSecond = yearFourth;
        String monthSecond = monthStr;
        // Example: month 7 becomes 07, and a four-digit year keeps only its last two digits,
        // giving 07/ followed by those two digits. A year of two or fewer digits is used whole.
        if (yearFourth.length() > 2) {
            yearSecond = yearFourth.substring(2);
        }
        if (monthStr.length() < 2) {
            monthSecond = "0" + monthStr;
        }
        owner.validDateInput.setText(monthSecond + "/" + yearSecond);
    }

    @Override
    public void onShow() {

    }

}
