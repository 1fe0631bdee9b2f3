/*
 * Callback for a PayResultData request that routes the framework's results into CardInfoFragment.
 * onStart and onFinish show and hide the owner's progress. Plain failures show a toast, verify
 * failures go to owner.handleError, and success fills owner.params and opens SmsCodeFragment. Each
 * show method calls the matching super method before doing its own work.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.cert.entity.PayResultControl;
import com.selroza.cert.entity.PayResultData;
import com.talrinor.maframe.TypedResultHandler;

/**
 * 支付结果回调处理类
 */
class CertResultHandler extends
        TypedResultHandler<PayResultData, String, PayResultControl> {

    final CardInfoFragment owner;

    CertResultHandler(CardInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onFailure(int code, String msg, PayResultControl data) {
        showFailure(code, msg, data);
    }

    @Override
    protected void onSuccess(PayResultData data, String msg,
            PayResultControl control) {
        showSuccess(data, msg, control);
    }

    /**
     * Internal verify failures are dropped without calling super or telling the owner.
     */
    protected void onInternalVerifyFailure(String internalError) {
        // do nothing
    }

    @Override
    protected void onVerifyFailure(String error, PayResultControl data) {
        showVerifyError(error, data);
    }

    protected boolean onStart() {
        // The owner's showProgress result is returned unchanged to the framework.
        return owner.showProgress(null);
    }

    protected void onFinish() {
        owner.dismissProgress();
    }

    // 校验失败处理
    protected void showVerifyError(String error, PayResultControl data) {
        super.onVerifyFailure(error, data);
        owner.handleError(error, data);
    }

    // 支付失败处理
    protected void showFailure(int code, String msg, PayResultControl control) {
        super.onFailure(code, msg, control);
        ToastUtil2.makeText(msg).show();
    }

    // 支付成功
    protected void showSuccess(PayResultData data, String msg,
            PayResultControl control) {
        super.onSuccess(data, msg, control);
        // A null result only shows a toast; params stay unchanged and no page opens.
        if (data == null) {
            ToastUtil2.makeText("数据错误").show();
            return;
        }
        // 处理简单地展示页
        if (data.displayData != null) {
            // The display title is replaced by the bind-card title kept in params.
            data.displayData.title = owner.params.bindCardResult.title;
        }
        owner.params.payResult = data;
        owner.params.paySuccess = true;
        // These fields are written before SmsCodeFragment is created, so they are already set when
        // it starts.
        owner.params.payStatus = 0;
        SmsCodeFragment fragment = new SmsCodeFragment();
        owner.hostActivity.startFragment(fragment);
    }
}
