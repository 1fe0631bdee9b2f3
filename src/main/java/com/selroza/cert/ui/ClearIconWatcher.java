/*
 * Listener for CardInfoFragment's expiry date input that clears the input's right icon and shows
 * the tip image only while the text is empty. The same update runs on text change, after text
 * change and on focus change; only the focus path also records event 3C07.
 */
package com.selroza.cert.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.jd.pay.jdpaysdk.widget.input.CPXInput;
import com.branorio.common.bury.autobury.JDPayBury;

/**
 * 移除右侧聚焦的清除按钮
 */
class ClearIconWatcher implements CPXInput.InputListener {
    final CardInfoFragment owner;

    ClearIconWatcher(CardInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count, String input) {
        owner.validDateInput.setRightNullIcon();
        // Example: deleting the last character leaves empty input, so validDateTipImg becomes
        // visible; typing one character hides it again.
        if (TextUtils.isEmpty(input)) {
            owner.validDateTipImg.setVisibility(View.VISIBLE);
        } else {
            owner.validDateTipImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after, String input) {
    }

    @Override
    public void afterTextChanged(Editable s, String input) {
        owner.validDateInput.setRightNullIcon();
        if (TextUtils.isEmpty(input)) {
            owner.validDateTipImg.setVisibility(View.VISIBLE);
        } else {
            owner.validDateTipImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus, String input) {
        owner.validDateInput.setRightNullIcon();
        if (TextUtils.isEmpty(input)) {
            owner.validDateTipImg.setVisibility(View.VISIBLE);
        } else {
            owner.validDateTipImg.setVisibility(View.GONE);
        }
        JDPayBury.onEvent("3C07");
    }
}
