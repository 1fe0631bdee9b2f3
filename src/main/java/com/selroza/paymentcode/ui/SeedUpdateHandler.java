package com.selroza.paymentcode.ui;

import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.selroza.paymentcode.entity.SeedEncodeInfo;
import com.branorio.log.Logger;
import com.talrinor.maframe.ResultHandler;

/**
 * Result handler for one seed update request. It passes the seed, or the failure message, to the
 * scheduler's callback and restarts the schedule when the request cancelled a running one. Half a
 * second after finishing, it lets the scheduler send the next queued request.
 */
class SeedUpdateHandler extends ResultHandler<SeedEncodeInfo> {
    final UpdateCodeScheduler scheduler;
    /**
     * silent holds the request's isRetry flag; needsRefresh records whether the schedule was
     * running when the request was made.
     */
    final boolean silent;
    final boolean needsRefresh;

    SeedUpdateHandler(UpdateCodeScheduler scheduler, boolean silent, boolean needsRefresh) {
        this.scheduler = scheduler;
        this.silent = silent;
        this.needsRefresh = needsRefresh;
    }

    @Override
    protected void onSuccess(SeedEncodeInfo object, String encryptData) {
        handleResult(object, encryptData);
    }

    protected boolean onStart() {
        return PayEnvironment.hasNetwork();
    }

    @Override
    protected void onFinish() {
        Logger.error("UpdateCodeScheduler.onFinish Type:" + this.scheduler.requestType);
        // The 500 ms delay spaces the end of one request from the start of the next queued one.
        scheduler.handler.postDelayed(new DismissTask(this), 500L);
    }

    protected void handleResult(SeedEncodeInfo info, String message) {
        Logger.info(this.scheduler.requestType);
        // 开启下一次的二维码刷新轮询
        if (scheduler.callback != null) {
            // The schedule is restarted before the callback sees the result.
            retryRequest();
            if (info != null) {
                scheduler.callback.onSeedReceived(info);
            } else {
                scheduler.callback.onSeedFailed(message);
            }
        }
    }

    protected void onFailure(int code, String errorMsg) {
        Logger.error("Msg:" + errorMsg);
        if (scheduler.callback != null) {
            retryRequest();
        }
    }

    private void retryRequest() {
        // Only a manual request that cancelled a running schedule restarts it; scheduled retries
        // never cancelled theirs.
        if (!this.silent && this.needsRefresh) {
            this.scheduler.start(this.scheduler.period, this.scheduler.period);
        }
    }
}
