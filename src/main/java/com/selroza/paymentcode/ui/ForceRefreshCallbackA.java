/*
 * SMS-check result callback that requests a FORCE_REFRESH whenever a result arrives. It does not
 * look at the result's content or at whether the activity is finishing.
 */
package com.selroza.paymentcode.ui;

import com.selroza.bindcard.entity.CPPayResultInfo;

class ForceRefreshCallbackA implements SmsCheckDialog.PayResultCallback {

    private final PaymentCodeActivity activity;

    ForceRefreshCallbackA(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(CPPayResultInfo payResultInfo) {
        activity.refresh(PaymentCodeActivity.RefreshMode.FORCE_REFRESH);
    }
}
