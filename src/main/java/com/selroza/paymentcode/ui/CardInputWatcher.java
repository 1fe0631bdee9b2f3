/*
 * Keeps the validDateInput field's helper image in step with its text. On every text change,
 * finished edit and focus change, it resets the field's right icon with setRightNullIcon. It then
 * shows validDateTipImage only while the cleaned text is empty and hides it once any character is
 * present. beforeTextChanged does nothing.
 */
package com.selroza.paymentcode.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.jd.pay.jdpaysdk.widget.input.CPXInput;

/**
 * 有效期 输入监听
 * <p/>
 * {@link #onTextChanged(CharSequence, int, int, int, String)}
 * {@link #afterTextChanged(Editable, String)}
 * {@link #onFocusChange(View, boolean, String)}
 */
class CardInputWatcher
        implements CPXInput.InputListener {

    final CreditCardDialog dialog;

    CardInputWatcher(CreditCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count, String cleanText) {
        dialog.validDateInput.setRightNullIcon();
        // TextUtils.isEmpty treats null and "" alike, so either one brings the tip image back.
        if (!TextUtils.isEmpty(cleanText)) {
            dialog.validDateTipImage.setVisibility(View.GONE);
        } else {
            dialog.validDateTipImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after, String cleanText) {
        //Nothing to do here.
    }

    @Override
    public void afterTextChanged(Editable s, String cleanText) {
        dialog.validDateInput.setRightNullIcon();
        if (!TextUtils.isEmpty(cleanText)) {
            dialog.validDateTipImage.setVisibility(View.GONE);
        } else {
            dialog.validDateTipImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus, String content) {
        dialog.validDateInput.setRightNullIcon();
        // Focus changes test the content argument rather than cleanText, so leaving an empty field
        // also shows the image.
        if (!TextUtils.isEmpty(content)) {
            dialog.validDateTipImage.setVisibility(View.GONE);
        } else {
            dialog.validDateTipImage.setVisibility(View.VISIBLE);
        }
    }
}
