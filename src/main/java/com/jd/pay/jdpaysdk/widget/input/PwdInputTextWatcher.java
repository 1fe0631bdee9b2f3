/*
 * Hides typed characters in a CPMobilePwdInput by colouring the whole text transparent, and
 * notifies the owner's listener whenever an edit leaves exactly six characters.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

class PwdInputTextWatcher implements TextWatcher {
    final CPMobilePwdInput owner;

    PwdInputTextWatcher(CPMobilePwdInput cpMobilePwdInput) {
        owner = cpMobilePwdInput;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        Editable text = owner.getText();
        if (text != null) {
            // One span is created lazily and kept on the owner, so every later change reuses it.
            if (owner.maskSpan == null) {
                owner.maskSpan = new ForegroundColorSpan(owner.getContext()
                        .getResources().getColor(
                                android.R.color.transparent));
            }
            // Removing and re-adding stretches the span to the new length; with
            // EXCLUSIVE_EXCLUSIVE, characters typed at either end would otherwise fall outside it.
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
        // Fires whenever the text is exactly 6 long after an edit, e.g. on typing the sixth
        // character or on deleting back from seven.
        if (s.length() == 6 && owner.textInputListener != null) {
            owner.textInputListener.onInputChanged();
        }
    }
}
