package com.selroza.cert.ui;

import android.text.TextUtils;
import android.view.View;

import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.cert.entity.PayResultControl;
import com.selroza.cert.entity.PayResultData;
import com.talrinor.maframe.TypedResultHandler;

class SmsSendResultHandler extends TypedResultHandler<PayResultData, String, PayResultControl> {
    final CreditCardInfoFragment owner;

    SmsSendResultHandler(final CreditCardInfoFragment fragment) {
        owner = fragment;
    }

    /**
     * @return true if progress dialog is shown, false otherwise
     */
    @Override
    protected boolean onStart() {
        return owner.showProgress(null);
    }

    @Override
    protected void onFinish() {
        owner.dismissProgress();
    }

    @Override
    protected void onSuccess(PayResultData data, String message, PayResultControl control) {
        showResult(data, message, control);
    }

    @Override
    protected void onVerifyFailure(String message, PayResultControl control) {
        showVerifyFailure(message, control);
    }

    @Override
    protected void onInternalVerifyFailure(String error) {
        ToastUtil2.makeText(error).show();
        owner.smsCheckCode.cancelCountDown();
    }

    @Override
    protected void onFailure(int code, String message, PayResultControl control) {
        showFailure(code, message, control);
    }

    /**
     * @param message may be error description
     * @param control may be error control
     */
    protected void showVerifyFailure(String message, PayResultControl control) {
        super.onVerifyFailure(message, control);
        owner.showErrorMessage(message, control);

    }

    /**
     * @param code    numeric error code
     * @param message may be error description
     * @param control may be error control
     */
    protected void showFailure(int code, String message, PayResultControl control) {
        super.onFailure(code, message, control);
        ToastUtil2.makeText(message).show();
        owner.smsCheckCode.cancelCountDown();
    }

    /**
     * @param data    may be business data
     * @param message may be success message
     * @param control may be success control
     */
    protected void showResult(PayResultData data, String message, PayResultControl control) {
        super.onSuccess(data, message, control);
        if (data == null) {
            ToastUtil2.makeText("数据错误").show();
            return;

        } else {
            owner.flowData.lastPayResult = data;
            if (!TextUtils.isEmpty(owner.flowData.userCardInfo.phone)) {
                owner.smsTipView.setVisibility(View.VISIBLE);
                String phoneNumber = DesUtil.decrypt(owner.flowData.userCardInfo.phone, "GU/lQAsAme");
                owner.smsTipText.setText("已发送至手机号" + phoneNumber+",");
            }
        }
    }
}
