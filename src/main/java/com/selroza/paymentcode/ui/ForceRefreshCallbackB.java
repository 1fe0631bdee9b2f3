/*
 * Pay-password result callback that ignores the result object and always requests a FORCE_REFRESH,
 * without checking whether the activity is finishing.
 */
package com.selroza.paymentcode.ui;

import com.selroza.bindcard.entity.CPPayResultInfo;

class ForceRefreshCallbackB implements CheckPayPwdDialog.PayResultCallback {

    private final PaymentCodeActivity activity;

    ForceRefreshCallbackB(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CPPayResultInfo payResultInfo) {
        activity.refresh(PaymentCodeActivity.RefreshMode.FORCE_REFRESH);
    }
}
