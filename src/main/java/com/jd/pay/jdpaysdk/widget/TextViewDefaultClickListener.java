/*
 * Passes each click on a CPTextView to the user listener stored on that view. The listener is read
 * at click time, so later changes take effect.
 */
package com.jd.pay.jdpaysdk.widget;

import android.view.View;

/**
 * CPTextView的点击：转给使用者设置的监听
 */
class TextViewDefaultClickListener implements View.OnClickListener {

    final CPTextView textView;

    TextViewDefaultClickListener(CPTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        if (textView.userClickListener != null) {
            textView.userClickListener.onClick(v);
        }
    }
}
