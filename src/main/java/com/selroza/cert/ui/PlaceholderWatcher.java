package com.selroza.cert.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.jd.pay.jdpaysdk.widget.input.CPXInput;

/**
 * 控制编辑框提示信息消失
 */
class PlaceholderWatcher implements CPXInput.InputListener {

    final CardInfoFragment owner;

    PlaceholderWatcher(CardInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count, String input) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after, String input) {

    }

    @Override
    public void afterTextChanged(Editable s, String input) {
        if (TextUtils.isEmpty(input)) {
            if (owner.idCardTipImg.getVisibility() != View.GONE) {
                owner.idCardTipImg.setVisibility(View.VISIBLE);
            }
        } else {
            owner.idCardTipImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus, String input) {
        if (TextUtils.isEmpty(input)) {
            owner.idCardTipImg.setVisibility(View.VISIBLE);
        } else {
            owner.idCardTipImg.setVisibility(View.GONE);
        }
    }

}
