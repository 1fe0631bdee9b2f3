/*
 * Wraps a button listener so that every click closes the dialog first and then runs the wrapped
 * listener. The listener may be null for a close-only button.
 */
package com.jd.pay.jdpaysdk.widget.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框按钮：先关闭对话框，再执行使用者的监听
 */
class DialogButtonListener implements View.OnClickListener {

    final Dialog dialog;
    final View.OnClickListener listener;

    DialogButtonListener(Dialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
