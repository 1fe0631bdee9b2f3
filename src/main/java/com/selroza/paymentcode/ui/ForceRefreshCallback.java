/*
 * Password-check result callback. Unless it was built with forceRefresh true or the activity is
 * finishing, it triggers a FORCE_REFRESH. In every case it then sets the shared allowRefresh flag
 * and closes the password verify dialog.
 */
package com.selroza.paymentcode.ui;

import com.selroza.bindcard.entity.CPPayResultInfo;

class ForceRefreshCallback implements CheckPwdDialog.ResultCallback {

    private final PaymentCodeActivity activity;
    private final boolean forceRefresh;

    ForceRefreshCallback(PaymentCodeActivity activity, boolean forceRefresh) {
        this.activity = activity;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onResult(CPPayResultInfo payResultInfo) {
        if (!forceRefresh && !activity.isFinishing()) {
            activity.refresh(PaymentCodeActivity.RefreshMode.FORCE_REFRESH);
        }
        PaymentCodeActivity.allowRefresh = true;
        activity.pwdVerifyDialog.closeDialog();
    }
}
