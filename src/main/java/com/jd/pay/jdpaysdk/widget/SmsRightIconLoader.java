/*
 * Right-icon loader for the SMS code field. It supplies no icon, and its clear action empties the
 * code field of its CPSmsCheckCode.
 */
package com.jd.pay.jdpaysdk.widget;

import android.graphics.drawable.Drawable;

import com.jd.pay.jdpaysdk.widget.edit.CPEdit;

/**
 * 验证码输入框右侧不显示图标，发送按钮已在右侧
 */
class SmsRightIconLoader implements CPEdit.RightIconLoader {

    final CPSmsCheckCode checkCode;

    SmsRightIconLoader(CPSmsCheckCode checkCode) {
        this.checkCode = checkCode;
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public void clear() {
        checkCode.getEdit().setText("");
    }
}
