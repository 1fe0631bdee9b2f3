/*
 * Keyboard callback bound to an Activity. onShow hides the system soft keyboard for the focused
 * view; if the secure keyboard is not yet visible, it shows it and its title and slides it in when
 * needAnim is set. onHide sets the keyboard GONE and calls its finishListener if one is set. The
 * keyboard's fields are read directly.
 */
package com.jd.pay.jdpaysdk.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.jd.lib.jdpaycode.R;

/**
 * 页面中的安全键盘：显示时收起系统输入法并滑入，隐藏时收起整个键盘控件
 */
class ActivityKeyboardCallback implements KeyboardHelper.KeyboardCallback {

    final CPSecurityKeyBoard keyboard;
    final Activity activity;

    ActivityKeyboardCallback(CPSecurityKeyBoard keyboard, Activity activity) {
        this.keyboard = keyboard;
        this.activity = activity;
    }

    @Override
    public void onShow() {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            // getSystemService may return null, hence the check before hiding the input.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        // The guard stops a repeated onShow from replaying the slide-in animation on a keyboard
        // already on screen.
        if (keyboard.getVisibility() != View.VISIBLE) {
            keyboard.setVisibility(View.VISIBLE);
            keyboard.titleLayout.setVisibility(View.VISIBLE);
            if (keyboard.needAnim) {
                keyboard.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.jdpay_cp_keyboard_translate_show));
            }
        }
    }

    @Override
    public void onHide() {
        // Hiding happens even when already gone, so the finish listener runs on each onHide call.
        keyboard.setVisibility(View.GONE);
        if (keyboard.finishListener != null) {
            keyboard.finishListener.onFinish();
        }
    }
}
