/*
 * Right-icon loader for CPMobilePwdInput whose getIcon always returns null and whose clear does
 * nothing.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.graphics.drawable.Drawable;

import com.jd.pay.jdpaysdk.widget.edit.CPEdit;

class PwdInputIconCallback implements CPEdit.RightIconLoader {
    final CPMobilePwdInput owner;

    PwdInputIconCallback(CPMobilePwdInput cpMobilePwdInput) {
        owner = cpMobilePwdInput;
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public void clear() {
    }
}
