/*
 * Relays edit events from a CPXInput's edit box to its text-change listener, each call also
 * carrying the owner's current text. After each edit it re-runs verification and updates the
 * right-side icon.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final CPXInput owner;

    InputTextWatcher(CPXInput cpxInput) {
        owner = cpxInput;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (owner.mTextChangeListener != null) {
            owner.mTextChangeListener.onTextChanged(s, start, before, count, owner.getText());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (owner.mTextChangeListener != null) {
            owner.mTextChangeListener.beforeTextChanged(s, start, count, after, owner.getText());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (owner.mVerifyObserver != null) {
            // The verify observer is notified, with null arguments, before the icon and listener
            // updates run.
            owner.mVerifyObserver.update(null, null);
        }

        if (owner.mShowTipStatus) {
            // Empty text gets the tip icon; non-empty text gets the delete icon only while the
            // owner view is focused, and otherwise the icon stays as it was.
            if (TextUtils.isEmpty(owner.getText())) {
                owner.mEdit.setRightTipIcon();
            } else if (!TextUtils.isEmpty(owner.getText()) && owner.isFocused()) {
                owner.mEdit.setRightDelIcon();
            }
        }

        if (owner.mTextChangeListener != null) {
            owner.mTextChangeListener.afterTextChanged(s, owner.getText());
        }
    }
}
