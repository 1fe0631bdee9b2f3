/*
 * Hides its CPSecurityKeyBoard when the title bar is clicked, by calling its hide method.
 */
package com.jd.pay.jdpaysdk.widget;

import android.view.View;

/**
 * 点击键盘标题栏（完成）收起键盘
 */
class TitleClickListener implements View.OnClickListener {

    final CPSecurityKeyBoard keyboard;

    TitleClickListener(CPSecurityKeyBoard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        keyboard.hide();
    }
}
