/*
 * Action button of the bank-card error dialog. It reads the current CheckErrorInfo from the
 * activity's bindBankDialog. A URL link opens BrowserActivity with request code 100. Any other
 * link is a command that starts the bind-card or certificate flow, but only when the network is
 * available.
 */
package com.selroza.paymentcode.ui;

import android.content.Intent;
import android.view.View;

import com.selroza.paymentcode.browser.BrowserActivity;
import com.selroza.paymentcode.entity.CheckErrorInfo;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;

/**
 * bankCard提示信息弹框按钮操作点击监听
 */
class ErrorButtonClickListener implements View.OnClickListener {

    private final PaymentCodeActivity activity;
    private final PaymentCodeEntranceInfo entranceInfo;

    ErrorButtonClickListener(PaymentCodeActivity activity, PaymentCodeEntranceInfo info) {
        this.activity = activity;
        this.entranceInfo = info;
    }

    @Override
    public void onClick(View v) {
        CheckErrorInfo info = (CheckErrorInfo) activity.bindBankDialog.getErrorInfo();
        // Nothing happens if the activity is already finishing or the dialog holds no error info.
        if (activity.isFinishing() || info == null) {
            return;
        }
        if (info.isUrl) {
            Intent intent = new Intent();
            intent.putExtra("url", info.btnLink);
            intent.setClass(activity.getApplicationContext(), BrowserActivity.class);
            activity.startActivityForResult(intent, 100);
            return;
        }
        // With no network, the entrance info captured at construction is handled again after 1500
        // ms instead of running the command.
        if (!activity.checkNetWork()) {
            activity.handleInfoDelayed(1500, entranceInfo);
        } else if ("NEEDBINDCARD".equals(info.btnLink)) {
            final boolean forceRefresh = false;
            activity.startBindCard(forceRefresh);
        } else if ("NEEDAUTH".equals(info.btnLink)) {
            activity.startCert(false, "NEEDAUTH");
        } else {
            // Any other link, including null, is passed unchanged to startCert as the step string.
            activity.startCert(false, info.btnLink);
        }
    }
}
