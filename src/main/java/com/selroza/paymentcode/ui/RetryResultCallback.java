/*
 * Credit-card dialog result callback. It ignores the result and posts a code refresh with the
 * extra string fixed at construction.
 */
package com.selroza.paymentcode.ui;

import com.selroza.bindcard.entity.CPPayResultInfo;

class RetryResultCallback implements CreditCardDialog.PayResultCallback {

    private final PaymentCodeActivity activity;
    private final String extra;

    RetryResultCallback(PaymentCodeActivity activity, String extra) {
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public void onResult(CPPayResultInfo payResultInfo) {
        activity.postCodeRefresh(extra);
    }
}
