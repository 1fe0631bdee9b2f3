/*
 * Masks the text of a CPMobilePwdSmallInput with a transparent colour span refreshed on every
 * change. Unlike PwdInputTextWatcher, it reports nothing when the text reaches a given length.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

class SmallPwdTextWatcher implements TextWatcher {
    final CPMobilePwdSmallInput owner;

    SmallPwdTextWatcher(CPMobilePwdSmallInput cpMobilePwdSmallInput) {
        owner = cpMobilePwdSmallInput;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        Editable text = owner.getText();
        if (text != null) {
            // The span is created once and stored on the owner for reuse.
            if (owner.maskSpan == null) {
                owner.maskSpan = new ForegroundColorSpan(owner.getContext()
                        .getResources().getColor(
                                android.R.color.transparent));
            }
            // Removed and set again from 0 to the current length, so newly typed characters at
            // either end are covered as well.
            text.removeSpan(owner.maskSpan);
            text.setSpan(owner.maskSpan, 0, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
