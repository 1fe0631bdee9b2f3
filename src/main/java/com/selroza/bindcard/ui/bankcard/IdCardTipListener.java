package com.selroza.bindcard.ui.bankcard;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.jd.pay.jdpaysdk.widget.input.CPXInput;

/**
 * Shows the ID card tip while the cert number is empty and hides it once text is typed.
 */
class IdCardTipListener implements CPXInput.TextChangeListener {
    final CardInfoFragment fragment;
    private boolean hiddenByText;

    IdCardTipListener(CardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count, String text) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count, String text) {

    }

    @Override
    public void afterTextChanged(Editable s, String text) {
        // After a text change, an empty field shows the tip if it is not GONE or was hidden by typing. A tip hidden
        // at setup stays hidden while typing, but a focus change can still show it.
        if (TextUtils.isEmpty(text)) {
            if (fragment.idCardTipImg.getVisibility() != View.GONE || hiddenByText) {
                fragment.idCardTipImg.setVisibility(View.VISIBLE);
                hiddenByText = false;
            }

        } else {
            if (fragment.idCardTipImg.getVisibility() != View.GONE) {
                hiddenByText = true;
            }
            fragment.idCardTipImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus, String text) {
        if (TextUtils.isEmpty(text)) {
            fragment.idCardTipImg.setVisibility(View.VISIBLE);
        } else {
            fragment.idCardTipImg.setVisibility(View.GONE);
        }
    }
}
