/*
 * Keeps the validity-date hint image in step with the input. On every text change, after each
 * edit, and on each focus change, it clears validDateInput's right-side icon and shows
 * validDateTipImg only while the text is empty. For example, typing a first digit hides the tip,
 * and deleting back to nothing shows it again.
 */
package com.selroza.bindcard.ui.bankcard;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.jd.pay.jdpaysdk.widget.input.CPXInput;

class ValidDateTextListener implements CPXInput.OnInputChangeListener {
    final CardInfoFragment outer;

    ValidDateTextListener(CardInfoFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count, String currentText) {
        //清除右侧的按钮及图标的显示
        outer.validDateInput.setRightNullIcon();

        // Empty covers both null and zero-length text, as TextUtils.isEmpty treats them alike.
        if (TextUtils.isEmpty(currentText)) {
            outer.validDateTipImg.setVisibility(View.VISIBLE);
        } else {
            outer.validDateTipImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after, String currentText) {
    }

    @Override
    public void afterTextChanged(Editable editable, String s) {
        //清除右侧的按钮及图标的显示
        outer.validDateInput.setRightNullIcon();

        if (TextUtils.isEmpty(s)) {
            outer.validDateTipImg.setVisibility(View.VISIBLE);
        } else {
            outer.validDateTipImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFocusChange(View view, boolean b, String text) {
        //清除右侧的按钮及图标的显示
        outer.validDateInput.setRightNullIcon();
        // Focus changes apply the same rule, so the tip reflects the current text even when no
        // edit happened.
        if (TextUtils.isEmpty(text)) {
            outer.validDateTipImg.setVisibility(View.VISIBLE);
        } else {
            outer.validDateTipImg.setVisibility(View.GONE);
        }
    }
}
