/*
 * Forwards a click to the button's outer listener when the button is not sleeping, passes
 * isVerify() and has an outer listener, then starts the cooldown.
 */
package com.jd.pay.jdpaysdk.widget;

import android.view.View;

/**
 * 默认实现的按钮点击事件<br />
 * 具有防多次点击特性
 */
class ButtonClickListener implements View.OnClickListener {

    final CPButton button;

    ButtonClickListener(CPButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (!button.mIsSleep) {
            if (button.isVerify() && button.mOuterClickListener != null) {
                button.mOuterClickListener.onClick(v);
            }
        }

        // Runs for every click, including swallowed ones, so each tap restarts the full cooldown.
        button.mIsSleep = true;
        button.mClickTimer.cancel();
        button.mClickTimer.start();
    }
}
