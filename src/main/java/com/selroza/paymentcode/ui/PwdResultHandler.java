/*
 * Handles the answer to a payment password check. Progress follows the host activity, and both
 * inputs are cleared when the request ends. The result either completes the dialog or shows a
 * server control message.
 */
package com.selroza.paymentcode.ui;

import android.text.TextUtils;

import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.selroza.paymentcode.entity.PayResultData;
import com.talrinor.maframe.ResultHandler;

class PwdResultHandler extends ResultHandler<PayResultData> {

    final CheckPwdDialog owner;

    PwdResultHandler(CheckPwdDialog owner) {
        this.owner = owner;
    }

    @Override
    protected boolean onStart() {
        CPActivity activity = owner.host.getHostActivity();

        // Returns true only when a host activity exists and it could show the network progress.
        return activity != null && activity.showNetProgress(null);

    }

    @Override
    protected void onFinish() {
        CPActivity activity = owner.host.getHostActivity();
        if (activity != null) {
            activity.dismissProgress();
        }
        // Clearing both inputs here also covers failures, so the next try starts empty.
        if (owner.xPwdInput != null) {
            owner.xPwdInput.setText("");
        }
        if (owner.pwdInput != null) {
            owner.pwdInput.setText("");
        }
    }

    @Override
    protected void onSuccess(PayResultData result, String message) {
        handleResult(result, message);
    }

    protected void handleResult(PayResultData result, String message) {
        // No result, or no control block, means success. A control block with an empty message
        // leaves the dialog as it is.
        if (result == null || result.resultCtrl == null) {
            owner.finishWithResult(result);
        } else {
            PaymentCodeActivity activity = owner.host.getHostActivity();
            if (activity == null) {
                return ;
            }
            if (!TextUtils.isEmpty(result.resultCtrl.msgContent)) {
                //消息展示
                owner.showControlDialog(activity, result.resultCtrl);
            }

        }
    }

    @Override
    protected void onFailure(int category, String message) {
        PaymentCodeActivity activity = owner.host.getHostActivity();
        // Failures with an empty message show nothing.
        if (activity != null && !TextUtils.isEmpty(message)) {
            owner.showMessageDialog(activity, message);
        }
    }
}
