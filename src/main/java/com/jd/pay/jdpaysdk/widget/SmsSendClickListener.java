/*
 * Passes send-button clicks to the outer listener of its CPSmsCheckCode; nothing happens when none
 * is set.
 */
package com.jd.pay.jdpaysdk.widget;

import android.view.View;

/**
 * 点击发送：交给外部的发送监听，由它在真正请求验证码时开始倒计时
 */
class SmsSendClickListener implements View.OnClickListener {

    final CPSmsCheckCode checkCode;

    SmsSendClickListener(CPSmsCheckCode checkCode) {
        this.checkCode = checkCode;
    }

    @Override
    public void onClick(View v) {
        if (checkCode.outerClickListener != null) {
            checkCode.outerClickListener.onClick(v);
        }
    }
}
