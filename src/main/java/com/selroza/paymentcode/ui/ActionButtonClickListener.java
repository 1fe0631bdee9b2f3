/*
 * Handles the action button of the pause-tip dialog. Depending on the flag given at construction,
 * it either opens the stored link in BrowserActivity with request code 100, or treats the link as
 * a command string and passes it to the activity after a network check.
 */
package com.selroza.paymentcode.ui;

import android.content.Intent;
import android.view.View;

import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.browser.BrowserActivity;

/**
 * 暂停提示弹框按钮：打开链接或按指令处理
 */
class ActionButtonClickListener implements View.OnClickListener {

    private final PaymentCodeActivity activity;
    private final boolean openBrowser;
    private final String btnLink;

    ActionButtonClickListener(PaymentCodeActivity activity, boolean openBrowser, String btnLink) {
        this.activity = activity;
        this.openBrowser = openBrowser;
        this.btnLink = btnLink;
    }

    @Override
    public void onClick(View v) {
        if (openBrowser) {
            Intent intent = new Intent();
            intent.putExtra("url", btnLink);
            intent.setClass(activity.getApplicationContext(), BrowserActivity.class);
            activity.startActivityForResult(intent, 100);
        } else {
            // With no network, the cached entrance info is handled again after 1500 ms and no
            // command runs. A command string that matches neither case does nothing. On this path
            // the dialog is still dismissed, but the browser path above leaves it open.
            if (!activity.checkNetWork()) {
                activity.handleInfoDelayed(1500, JDPayCode.getInfo());
            } else if ("SELECTPAYCHANNEL".equals(btnLink)) {
                activity.releasePages();
                activity.stopCurrentCode();
            } else if ("NEEDBINDCARD".equals(btnLink)) {
                activity.releasePages();
                final boolean forceRefresh = false;
                activity.startBindCard(forceRefresh);

            }
            activity.pauseTipDialog.dismiss();
        }
    }
}
