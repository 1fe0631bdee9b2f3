/*
 * Runnable that captures entrance info when it is created and hands it to the activity's
 * handleInfo when run. It can therefore be posted to run later with the same info.
 */
package com.selroza.paymentcode.ui;

import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;

/**
 * 处理入口信息
 */
class ShowInfoRunnable implements Runnable {

    private final PaymentCodeActivity activity;
    private final PaymentCodeEntranceInfo entranceInfo;

    ShowInfoRunnable(PaymentCodeActivity activity, PaymentCodeEntranceInfo info) {
        this.activity = activity;
        this.entranceInfo = info;
    }

    @Override
    public void run() {
        activity.handleInfo(entranceInfo);
    }
}
