/*
 * Handles the reply to an SMS request sent by SmsCheckDialog. A non-empty stored code marks the
 * reply as a check result, which goes to handleCheckResult; an empty code treats the reply as a
 * resent SMS. Progress is shown and hidden through the dialog's activity, and failures become
 * toasts.
 */
package com.selroza.paymentcode.ui;

import android.text.TextUtils;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.talrinor.maframe.ResultHandler;

class SmsCheckResultHandler extends ResultHandler<PaymentCodeEntranceInfo> {
    final SmsCheckDialog dialog;
    final String smsCode;

    SmsCheckResultHandler(SmsCheckDialog dialog, String smsCode) {
        this.dialog = dialog;
        this.smsCode = smsCode;
    }

    @Override
    protected void onSuccess(PaymentCodeEntranceInfo data, String msg) {
        handleSmsResult(data, msg);
    }

    protected boolean onStart() {
        return dialog.activity.showNetProgress(null);
    }

    protected void onFinish() {
        dialog.activity.dismissProgress();
    }

    /**
     * For a stored code such as 123456, the dialog processes the check result; for an empty code,
     * the openResult, message and countdown path runs instead.
     */
    protected void handleSmsResult(PaymentCodeEntranceInfo entranceInfo, String msg) {
        if (!TextUtils.isEmpty(smsCode)) {
            dialog.handleCheckResult(entranceInfo);
        } else {
            onSMS(entranceInfo, msg);
        }
    }

    /**
     * 服务端重新下发了短信：记下新的openResult，提示并重新倒计时
     */
    @Override
    protected void onSMS(PaymentCodeEntranceInfo entranceInfo, String msg) {
        // Only a non-empty openResult replaces btnLink, so the next check or resend uses the
        // newest link; otherwise the old link stays.
        if (entranceInfo != null && !TextUtils.isEmpty(entranceInfo.getOpenResult())) {
            dialog.info.btnLink = entranceInfo.getOpenResult();
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.makeText(msg).show();
        }
        dialog.smsCheckCode.startCountDown();
    }

    @Override
    protected void onFailure(int errorCode, String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil2.makeText(errorMsg).show();
        }else {
            ToastUtil2.makeText(dialog.context.getString(R.string.error_net_response)).show();
        }
    }
}
