/*
 * When the set-password dialog reports a result, the host activity is force-refreshed; the result
 * info itself is not read.
 */
package com.selroza.paymentcode.ui;

import com.selroza.bindcard.entity.CPPayResultInfo;

class SetPasswordResultListener implements CheckPayPwdDialog.PayResultCallback {
    final SmsCheckDialog dialog;

    SetPasswordResultListener(SmsCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(CPPayResultInfo resultInfo) {
        dialog.activity.refresh(PaymentCodeActivity.RefreshMode.FORCE_REFRESH);
    }
}
