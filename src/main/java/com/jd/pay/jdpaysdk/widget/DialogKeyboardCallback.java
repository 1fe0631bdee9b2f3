/*
 * Connects the keyboard helper to a CPSecurityKeyBoard inside a dialog. Showing reveals the
 * keyboard and its title bar. Hiding removes the keyboard and tells its finish listener.
 */
package com.jd.pay.jdpaysdk.widget;

import android.view.View;

/**
 * 对话框中的安全键盘：直接显示或收起键盘控件
 */
class DialogKeyboardCallback implements KeyboardHelper.KeyboardCallback {

    final CPSecurityKeyBoard keyboard;

    DialogKeyboardCallback(CPSecurityKeyBoard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onShow() {
        keyboard.setVisibility(View.VISIBLE);
        keyboard.titleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        keyboard.setVisibility(View.GONE);
        // The finish listener is optional; when it is unset, hiding only changes visibility.
        if (keyboard.finishListener != null) {
            keyboard.finishListener.onFinish();
        }
    }
}
