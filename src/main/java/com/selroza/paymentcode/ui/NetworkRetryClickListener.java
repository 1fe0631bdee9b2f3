/*
 * Retry button of the bank-card tip dialog. With no network, it handles the entrance info given at
 * construction again after 1500 ms and stops there. With network, it starts the bind-card flow
 * with forceRefresh false.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;

/**
 * bankCard提示信息弹框按钮重试
 */
class NetworkRetryClickListener implements View.OnClickListener {

    private final PaymentCodeActivity activity;
    private final PaymentCodeEntranceInfo entranceInfo;

    NetworkRetryClickListener(PaymentCodeActivity activity, PaymentCodeEntranceInfo info) {
        this.activity = activity;
        this.entranceInfo = info;
    }

    @Override
    public void onClick(View v) {
        if (!activity.checkNetWork()) {
            activity.handleInfoDelayed(1500, entranceInfo);
            return;
        }
        final boolean forceRefresh = false;
        activity.startBindCard(forceRefresh);
    }
}
