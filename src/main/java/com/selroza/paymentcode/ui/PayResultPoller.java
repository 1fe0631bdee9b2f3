/*
 * Scheduled task that polls the payment result for the current pay code. Each run posts a query
 * onto the inherited handler, and each response is broadcast locally as a PAY_RESULT extra.
 * setModel must be called before a run posts a query.
 */
package com.selroza.paymentcode.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.model.PaymentCodeModel;
import com.selroza.paymentcode.pair.StringPair;
import com.branorio.handler.ScheduledTask;

public class PayResultPoller extends ScheduledTask {
    private PaymentCodeModel model;
    private String payCode;


    void sendResultBroadcast(StringPair stringPair) {
        Intent intent = new Intent("com.branorio.code.pay.result");
        intent.putExtra("PAY_RESULT", stringPair);
        if (null != JDPayCode.mLocalBroadcastManager) {
            JDPayCode.mLocalBroadcastManager.sendBroadcast(intent);
        }
    }

    public void setModel(PaymentCodeModel model) {
        this.model = model;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    @Override
    public void run() {
        // No query is posted for an empty pay code or for this fixed literal value.
        if (!TextUtils.isEmpty(payCode) && !"888888888888888888".equals(payCode)) {
            handler.post(new PayResultPollTask(this));
        }
    }

    final void queryPayResult() {
       model.queryPayResult(payCode, new PayResultHandler(this));
    }
}
