/*
 * Keeps the expiry-date input's right icon cleared and toggles the expiry tip image with the
 * input's content, visible when empty and hidden otherwise. It does this during a text change,
 * after a change and on every focus change.
 */
package com.selroza.cert.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.jd.pay.jdpaysdk.widget.input.CPXInput;
import com.branorio.common.bury.autobury.JDPayBury;

class InputValidationListener implements CPXInput.InputListener {
    final CreditCardInfoFragment owner;

    InputValidationListener(final CreditCardInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count, String content) {
        owner.validDateInput.setRightNullIcon();
        // Empty means null or zero length, as TextUtils.isEmpty tests it, so an input of only
        // spaces counts as filled and hides the tip.
        if (TextUtils.isEmpty(content)) {
            owner.validDateTipImg.setVisibility(View.VISIBLE);
        } else {
            owner.validDateTipImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count, String content) {

    }

    @Override
    public void afterTextChanged(Editable s, String content) {
        owner.validDateInput.setRightNullIcon();

        if (TextUtils.isEmpty(content)) {
            owner.validDateTipImg.setVisibility(View.VISIBLE);
        } else {
            owner.validDateTipImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus, String content) {
        owner.validDateInput.setRightNullIcon();
        if (TextUtils.isEmpty(content)) {
            owner.validDateTipImg.setVisibility(View.VISIBLE);
        } else {
            owner.validDateTipImg.setVisibility(View.GONE);
        }
        // The event is recorded on every focus change, whether focus is gained or lost, and only
        // after the tip image has been updated.
        JDPayBury.onEvent("2C03");
    }
}
