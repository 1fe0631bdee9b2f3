/*
 * Handles the result of a resend-SMS-code request for SmsCheckDialog. onStart shows the activity's
 * net progress and returns that call's result, and onFinish dismisses the progress. On success it
 * toasts the server text and, when data comes back, copies openResult into the dialog's
 * info.btnLink. On failure it stops the code countdown and toasts the error, or a default
 * send-failed message when the error is empty.
 */
package com.selroza.paymentcode.ui;

import android.text.TextUtils;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.paymentcode.entity.RepeatSmsCodeResultData;
import com.talrinor.maframe.ResultHandler;

/**
 * 重新发送短信验证码接口回调
 */
class RepeatSmsCodeHandler extends ResultHandler<RepeatSmsCodeResultData> {

    final SmsCheckDialog owner;

    RepeatSmsCodeHandler(SmsCheckDialog owner) {
        this.owner = owner;
    }

    @Override
    protected void onSuccess(RepeatSmsCodeResultData repeatSmsCodeResultData, String toast) {
        handleResult(repeatSmsCodeResultData, toast);
    }

    @Override
    protected boolean onStart() {
        return owner.activity.showNetProgress(null);
    }

    @Override
    protected void onFinish() {
        owner.activity.dismissProgress();
    }

    protected void handleResult(RepeatSmsCodeResultData repeatSmsCodeResultData, String jdpay_info) {
        ToastUtil2.makeText(jdpay_info).show();
        if (repeatSmsCodeResultData != null) {
            owner.info.btnLink = repeatSmsCodeResultData.openResult;
        }

    }

    @Override
    protected void onFailure(int ret, String errorMsg) {
        super.onFailure(ret, errorMsg);
        owner.smsCheckCode.cancelCountDown();

        if (TextUtils.isEmpty(errorMsg)) {
            String jdpay_error = owner.context.getString(R.string.jdpay_paycode_sms_send_fail);
            ToastUtil2.makeText(jdpay_error).show();
        } else {
            ToastUtil2.makeText(errorMsg).show();
        }
    }


}
