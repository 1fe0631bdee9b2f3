/*
 * Handles the response to reopening payment from the pause page. It shows the activity's network
 * progress when the request starts and dismisses it when the request finishes. A non-null result
 * is applied to the activity and then processed like a fresh entrance result, while a null one is
 * treated as a failure.
 */
package com.selroza.paymentcode.ui;

import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.talrinor.maframe.ResultHandler;

class PauseEntranceHandler extends ResultHandler<PaymentCodeEntranceInfo> {
    final PauseButtonClickListener listener;

    PauseEntranceHandler(PauseButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSuccess(PaymentCodeEntranceInfo obj, String content) {
        handleResult(obj, content);
    }

    @Override
    protected boolean onStart() {
        return listener.fragment.activity.showNetProgress(null);
    }

   protected void handleResult(PaymentCodeEntranceInfo entranceInfo, String content) {
        if (entranceInfo != null) {
            // 重新开启：新的入口信息重建付款码页（移除暂停页），再如入口结果一样交给各页
            PaymentCodeActivity activity = (PaymentCodeActivity) listener.fragment.activity;
            // The cast assumes the fragment is hosted by a PaymentCodeActivity; state is applied
            // before EntranceInfoHandler runs with the current code type.
            activity.applyEntranceState(entranceInfo);
            new EntranceInfoHandler(activity, PaymentCodeActivity.RefreshMode.FRESH, activity.getCurrentCodeType())
                    .handleEntranceInfo(entranceInfo, content);
        } else  {
            //无响应信息按失败处理
            onFailure(-1, content);
        }
    }
    @Override
    protected void onVerifyFailure(String content) {
        super.onVerifyFailure(content);
    }

    @Override
    protected void onFailure(int code, String content) {
        super.onFailure(code, content);
    }

    @Override
    protected void onFinish() {
        listener.fragment.activity.dismissProgress();
    }
}
