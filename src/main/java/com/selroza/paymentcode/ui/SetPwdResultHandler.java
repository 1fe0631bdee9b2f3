/*
 * Handles the reply to the set-password request made by CheckPayPwdDialog.requestSetPwd. onStart
 * returns false when there is no network, and shows a server error tip only if showError is set.
 * On success it calls the dialog's onPwdSetSuccess unless the activity is finishing. On failure it
 * toasts a non-empty error when showError is set.
 */
package com.selroza.paymentcode.ui;

import android.text.TextUtils;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.talrinor.maframe.ResultHandler;

class SetPwdResultHandler extends ResultHandler<Void> {

    final CheckPayPwdDialog owner;
    final boolean showError;

    SetPwdResultHandler(CheckPayPwdDialog owner, boolean showError) {
        this.owner = owner;
        this.showError = showError;
    }

    @Override
    protected void onSuccess(Void aVoid, String toast) {
        handleSuccess(aVoid, toast);
    }

    @Override
    protected boolean onStart() {
        if (!PayEnvironment.hasNetwork()) {
            if (showError) {
                ToastUtil2.makeText(owner.context.getString(R.string.payment_code_server_error_tip)).show();
            }

            return false;
        }
        return true;
    }

    @Override
    protected void onFinish() {
    }

    protected void handleSuccess(Void aVoid, String jdpay_tip) {
        // Checking isFinishing keeps the success toast and close from running while the host
        // activity is finishing.
        if(!owner.activity.isFinishing()) {
            owner.onPwdSetSuccess();
        }
    }

    @Override
    protected void onFailure(int ret, String error) {
        if (showError) {
            if(!TextUtils.isEmpty(error))
                ToastUtil2.makeText(error).show();
        }
    }
}
