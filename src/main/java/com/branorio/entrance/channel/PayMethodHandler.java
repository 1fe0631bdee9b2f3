/*
 * Result handler for the set-pay-method request started by ChannelPresenter.requestPayMethod. It
 * shows a progress indicator on start and hides it on finish, each only while the activity is
 * alive. A result with seed info marks the channel as selected and passes it to the Host. Anything
 * else shows the server message as a toast.
 */
package com.branorio.entrance.channel;

import android.text.TextUtils;

import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.paymentcode.entity.PayChannel;
import com.selroza.paymentcode.entity.SeedEncodeInfo;
import com.selroza.paymentcode.ui.PaymentCodeActivity;
import com.branorio.log.Logger;
import com.talrinor.maframe.ResultHandler;

class PayMethodHandler extends ResultHandler<SeedEncodeInfo> {

    final ChannelPresenter presenter;

    final PayChannel channel;

    /** 无法直接 new，只能包内创建 */
    PayMethodHandler(ChannelPresenter presenter, PayChannel channel) {
        this.presenter = presenter;
        this.channel = channel;
    }

    @Override
    protected void onSuccess(SeedEncodeInfo result, String resultMessage) {
        handleSeedResult( result, resultMessage );
    }

    protected boolean onStart() {
        // Returns false for a null or finishing activity; otherwise returns what showNetProgress
        // reports.
        PaymentCodeActivity activity = presenter.host.getPaymentCodeActivity();
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        return activity.showNetProgress("");
    }

    protected void handleSeedResult(SeedEncodeInfo result, String resultMessage) {
        // A null result or empty info counts as failure code -1 with the server message.
        if (result == null || TextUtils.isEmpty(result.info)) {
            onFailure(-1, resultMessage);
        } else {
            // The selection is stored before onSeedEncoded so that isSelected already reports this
            // channel while the Host handles it.
            presenter.selectedChannel = channel;
            presenter.host.onSeedEncoded(channel, result);
        }

    }

    @Override
    protected void onVerifyFailure(String resultMessage) {
        onFailure(-1, resultMessage);
    }

    @Override
    protected void onFailure(int resultCode, String resultMessage) {
        PaymentCodeActivity activity = presenter.host.getPaymentCodeActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        try {
            // Toast errors are caught and logged so that failure handling itself cannot throw.
            ToastUtil2.makeText(activity, resultMessage).show();
        } catch (Throwable throwable) {
            Logger.logThrowable(throwable);
        }
    }

    protected void onFinish() {
        PaymentCodeActivity activity = presenter.host.getPaymentCodeActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.dismissProgress();
    }
}
