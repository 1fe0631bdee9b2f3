/*
 * Drives one request for payment-code entrance data for PaymentCodeActivity, and the refresh mode
 * chooses how progress and errors show. A first load, made while the activity is not yet
 * initialized, only builds the page through applyInfo. If that request fails, it falls back to the
 * info held by the static getInfo(). Later loads rebuild the view, then run updatePageInfo,
 * handleNextStep and resetPages in that order.
 */
package com.selroza.paymentcode.ui;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.maframe.ResultHandler;

/**
 * @description 获取入口数据的回调
 */
class EntranceInfoHandler extends ResultHandler<PaymentCodeEntranceInfo> {

    final PaymentCodeActivity activity;
    final PaymentCodeActivity.RefreshMode mode;
    final String tag;

    EntranceInfoHandler(PaymentCodeActivity activity, PaymentCodeActivity.RefreshMode mode, String tag) {
        this.activity = activity;
        this.mode = mode;
        this.tag = tag;
    }

    @Override
    protected boolean onStart() {
        boolean startable;
        // Without a network it reports a category -1 failure at once and returns false. FRESH mode
        // runs without a progress indicator.
        if (!PayEnvironment.hasNetwork()) {
            onFailure(-1, "");
            startable = false;
        } else {
            if (!PaymentCodeActivity.RefreshMode.FRESH.equals(mode)) {
                activity.showProgress(null);
            }
            startable = true;
        }
        return startable;
    }

    @Override
    protected void onFinish() {
        if (!activity.isFinishing()) {
            activity.dismissProgress();
        }
    }

    @Override
    protected void onSuccess(PaymentCodeEntranceInfo result, String message) {
        handleEntranceInfo(result, message);
    }

    @Override
    protected void onFailure(int category, String message) {
        // ENTRANCE_FRESH shows the error. Any other mode shows nothing, and only an uninitialized
        // activity gets the fallback page.
        if (PaymentCodeActivity.RefreshMode.ENTRANCE_FRESH.equals(mode)) {
            activity.showError(message);
        } else if (!activity.initialized) {
            applyInfo(JDPayCode.getInfo(), tag);
        }
    }

    protected void handleEntranceInfo(PaymentCodeEntranceInfo info, String message) {
        if (activity.isFinishing()) return;
        if (info == null) {
            if (PaymentCodeActivity.RefreshMode.ENTRANCE_FRESH.equals(mode)) {
                activity.showError(message);
            }
        } else {
            // The time difference is computed first. Non-empty bury data then sets the tracking
            // user id and the pay channel, and all of this happens before decode.
            info.computeTimeDiffer();
            if (!TextUtils.isEmpty(info.getBuryData())) {
                JDPayBury.initUserIdIdentifer(info.getBuryData());

                PayEnvironment.setPayChannel(info.getBuryData());
            }
            info.decode();
            if (activity.initialized) {
                activity.initView(info);
                activity.updatePageInfo(tag, info);
                activity.handleNextStep(tag, info);
                activity.resetPages();
            } else {
                applyInfo(info, tag);
            }
        }
    }

    @Override
    protected void onVerifyFailure(String message) {
        // Verification failures are treated as failures of category 1.
        onFailure(1, message);
    }

    void applyInfo(@Nullable PaymentCodeEntranceInfo info, @NonNull String tag) {
        // a first load builds the page (its pages by the code types, or the pause page) first
        activity.initView(info);
        activity.updatePageInfo(tag, info);
    }
}
