/*
 * Result handler for the stop-use request. It shows the activity's network progress when the
 * request starts and dismisses it when the request finishes. Success and failure are both reported
 * with toasts.
 */
package com.selroza.paymentcode.ui;

import android.text.TextUtils;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.talrinor.maframe.ResultHandler;

/**
 * 暂停付款码请求结果处理
 */
class StopUseResultHandler extends ResultHandler<PaymentCodeEntranceInfo> {

    private final PaymentCodeActivity activity;

    StopUseResultHandler(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(PaymentCodeEntranceInfo result, String resultMsg) {
        showStopUseResult(result, resultMsg);
    }

    /**
     * Shows progress; onFinish dismisses it.
     */
    @Override
    protected boolean onStart() {
        // The boolean from showNetProgress is returned unchanged to the ResultHandler base class.
        return activity.showNetProgress(null);
    }

    @Override
    protected void onFinish() {
        activity.dismissProgress();
    }

    /**
     * First a toast shows the server message, or the stop_use_success string when the message is
     * empty. Then the cached entrance info is cleared. A paused result shows the pause-tip dialog,
     * and a null or non-paused result calls JDPayCode.exit.
     */
    protected void showStopUseResult(PaymentCodeEntranceInfo result, String resultMsg) {
        if (!TextUtils.isEmpty(resultMsg)) {
            ToastUtil2.makeText(resultMsg).show();
        } else {
            ToastUtil2.makeText(activity.getString(R.string.stop_use_success)).show();
        }
        JDPayCode.updateInfo(null);
        if (result != null && result.isPauseUse()) {
            activity.showPauseTipDialog(result);
        } else {
            JDPayCode.exit();
        }
    }

    @Override
    protected void onFailure(int resultCode, String resultMsg) {
        // An empty failure message falls back to the generic server-error string. The cached
        // entrance info is not cleared on failure.
        if (TextUtils.isEmpty(resultMsg)) {
            ToastUtil2.makeText(activity.getString(R.string.payment_code_server_error_tip)).show();
        } else {
            ToastUtil2.makeText(resultMsg).show();
        }
    }
}
