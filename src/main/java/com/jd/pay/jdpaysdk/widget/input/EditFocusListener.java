/*
 * Keeps the right-side icon of a CPXInput in step with focus and forwards each focus change, with
 * the current text, to the owner's text-change listener.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.text.TextUtils;
import android.view.View;

import com.jd.pay.jdpaysdk.widget.edit.CPEdit;

class EditFocusListener implements CPEdit.EditFocusListener {
    final CPXInput owner;

    EditFocusListener(CPXInput cpxInput) {
        owner = cpxInput;
    }


    @Override
    public void onFocusChanged(View v, boolean hasFocus) {
        // If the edit box is null, neither the icon update nor the forwarding happens.
        if (owner.mEdit != null) {
            // With tip status on, empty text shows the tip icon; non-empty text shows the delete
            // icon while focused and no icon otherwise.
            if (owner.mShowTipStatus) {
                if (TextUtils.isEmpty(owner.getText())) {
                    owner.mEdit.setRightTipIcon();
                } else {
                    if (hasFocus) {
                        owner.mEdit.setRightDelIcon();
                    } else {
                        owner.mEdit.setRightNullIcon();
                    }
                }
            }

            if (owner.mTextChangeListener != null) {
                owner.mTextChangeListener.onFocusChange(v, hasFocus,
                        owner.getText());
            }
        }
    }
}
