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
        handleSmsResult((PaymentCodeEntranceInfo) data, msg);
    }

    protected boolean onStart() {
        return dialog.activity.showNetProgress(null);
    }

    protected void onFinish() {
        dialog.activity.dismissProgress();
    }

    protected void handleSmsResult(PaymentCodeEntranceInfo entranceInfo, String msg) {
        if (!TextUtils.isEmpty(smsCode)) {
            dialog.handleCheckResult(entranceInfo);
        } else {
            onSMS(entranceInfo, msg);
        }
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
