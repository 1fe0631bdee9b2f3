/*
 * Shows the fragment's ID-card hint image while the watched input is empty and hides it once it
 * holds text, on both text changes and focus changes.
 */
package com.selroza.cert.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.jd.pay.jdpaysdk.widget.input.CPXInput;

class InputHintToggleListener implements CPXInput.InputListener {
    final CreditCardInfoFragment owner;

    InputHintToggleListener(final CreditCardInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count, String content) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count, String content) {

    }

    @Override
    public void afterTextChanged(Editable s, String content) {
        if (TextUtils.isEmpty(content)) {
            // Only a GONE image is made visible here, so an image left INVISIBLE stays hidden
            // while typing; the focus handler below sets it without that check.
            if (owner.idCardTipImg.getVisibility() == View.GONE) {
                owner.idCardTipImg.setVisibility(View.VISIBLE);
            }
        } else {
            owner.idCardTipImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus, String content) {
        if (TextUtils.isEmpty(content)) {
            owner.idCardTipImg.setVisibility(View.VISIBLE);
        } else {
            owner.idCardTipImg.setVisibility(View.GONE);
        }
    }
}
