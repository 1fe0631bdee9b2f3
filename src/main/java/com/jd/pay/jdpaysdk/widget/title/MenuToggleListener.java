/*
 * Drives the "more" popup from one listener: a click while it is closed drops it down under the
 * clicked view itself, and a click while it is open closes it.
 */
package com.jd.pay.jdpaysdk.widget.title;

import android.view.View;

/**
 * 点击“更多”：菜单显示时关闭，否则在图标下方弹出
 */
class MenuToggleListener implements View.OnClickListener {

    final TitleActionMenu menu;

    MenuToggleListener(TitleActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (menu.isShowing()) {
            menu.dismiss();
        } else {
            menu.show(v);
        }
    }
}
