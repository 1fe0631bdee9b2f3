/*
 * Handles the entrance-info reply for the guide activity. A progress indicator is shown through
 * the activity in onStart, which returns whatever showNetProgress returns, and onFinish removes
 * it. A successful result is handed to the activity to finish with, and any failure is shown to
 * the user as a message.
 */
package com.selroza.paymentcode.ui;

import android.support.design.widget.Snackbar;
import android.text.TextUtils;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.talrinor.maframe.ResultHandler;

class GuideEntranceResultHandler extends ResultHandler<PaymentCodeEntranceInfo> {

    final PaymentCodeGuideActivity activity;

    GuideEntranceResultHandler(PaymentCodeGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(PaymentCodeEntranceInfo data, String msg) {
        handleEntranceInfo(data, msg);
    }

    protected boolean onStart() {
        return activity.showNetProgress(null);
    }

    protected void onFinish() {
        activity.dismissProgress();
    }

    @Override
    protected void onVerifyFailure(String errorCode) {
        // Verification failures are routed into onFailure with code -1, and the error code string
        // becomes the message that is shown.
        onFailure(-1, errorCode);
    }

    protected void handleEntranceInfo(PaymentCodeEntranceInfo info, String msg) {
        activity.finishWithEntranceInfo(info);
    }

    @Override
    protected void onFailure(int errorCode, String errorMsg) {
        // An empty message falls back to the generic server error string; JDPayCode.isOldToast
        // then chooses between a toast and a long snackbar anchored on the fragment container.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = activity.getString(R.string.payment_code_server_error_tip);
        }
        if (JDPayCode.isOldToast()) {
            ToastUtil2.makeText(activity, errorMsg).show();
        } else {
            Snackbar.make(activity.findViewById(R.id.jdpay_fragment_container), errorMsg, Snackbar.LENGTH_LONG).show();
        }
    }
}
