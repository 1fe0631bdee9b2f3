/*
 * Broadcast receiver for pay results and finish requests. A pay-result intent carries a
 * StringPair, and only the RECORDS key is used. Its JSON value is parsed into ResultPushInfo and
 * stored on the activity's UI data, and the result screen is shown when the push calls for it. A
 * finish action simply finishes the activity.
 */
package com.selroza.paymentcode.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.entity.PayDisplayData;
import com.selroza.paymentcode.entity.PayResultData;
import com.selroza.paymentcode.entity.ResultPushInfo;
import com.selroza.paymentcode.pair.StringPair;

/**
 * 支付结果广播响应
 */
class PayResultReceiver extends BroadcastReceiver {

    private final PaymentCodeActivity activity;

    PayResultReceiver(PaymentCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "com.branorio.code.pay.result":
                final StringPair pair = (StringPair) intent.getSerializableExtra("PAY_RESULT");
                // Other keys or a missing extra are ignored, and the stored resultPushInfo is left
                // as it was.
                if (pair != null && "RECORDS".equals(pair.key)) {
                    activity.paymentCodeUIData.resultPushInfo = JsonUtil.jsonToObject(pair.value, ResultPushInfo.class);
                    if (activity.paymentCodeUIData.resultPushInfo != null && activity.paymentCodeUIData.resultPushInfo.payResultData != null) {
                        final PayResultData resultData = activity.paymentCodeUIData.resultPushInfo.payResultData;
                        // Parsed data is stored even while the activity is finishing; only the
                        // display step is skipped.
                        if (!activity.isFinishing()) {
                            // A result control, or a next step of NEEDCHECKPWD or NEEDINSTALLCERT,
                            // shows the result at once. Any other non-empty next step shows it
                            // only for a new summary.
                            if (resultData.resultCtrl != null) {
                                activity.showPayResult();
                            } else if (!TextUtils.isEmpty(activity.paymentCodeUIData.resultPushInfo.RESULT_NEST_STEP)) {
                                if (activity.paymentCodeUIData.resultPushInfo.RESULT_NEST_STEP.equals("NEEDCHECKPWD") ||
                                        activity.paymentCodeUIData.resultPushInfo.RESULT_NEST_STEP.equals("NEEDINSTALLCERT")) {
                                    activity.showPayResult();
                                } else {
                                    final PayDisplayData displayData = resultData.displayData;
                                    // The summary is used to skip repeats. A summary equal to the
                                    // stored tradeNo is ignored; a new one is stored, cached under
                                    // PAY_RESULT_ID and shown. With no result control and an empty
                                    // next step, nothing is shown.
                                    if (displayData != null && !TextUtils.isEmpty(displayData.summary) && !resultData.displayData.summary.equals(activity.paymentCodeUIData.tradeNo)) {
                                        activity.paymentCodeUIData.tradeNo = resultData.displayData.summary;
                                        JDPayCode.putStringCache("PAY_RESULT_ID", activity.paymentCodeUIData.tradeNo);
                                        activity.showPayResult();
                                    }
                                }
                            }
                        }
                    }
                }
                break;

            case "com.branorio.code.finish":
                activity.finish();
                break;
            default:
                break;
        }
    }
}
