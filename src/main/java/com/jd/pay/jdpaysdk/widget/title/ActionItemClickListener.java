/*
 * Shared click handler for a lone title-bar action and for each menu row. It first closes the
 * popup when one was given, then passes the action to the listener. Either may be null.
 */
package com.jd.pay.jdpaysdk.widget.title;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 点击一个功能：关闭菜单（如有），交给标题栏的功能监听
 */
class ActionItemClickListener implements View.OnClickListener {

    final CPAction action;
    final CPTitleBar.ActionClickListener listener;
    final PopupWindow menu;

    ActionItemClickListener(CPAction action, CPTitleBar.ActionClickListener listener, PopupWindow menu) {
        this.action = action;
        this.listener = listener;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (menu != null) {
            menu.dismiss();
        }
        if (listener != null) {
            listener.onClick(action);
        }
    }
}
