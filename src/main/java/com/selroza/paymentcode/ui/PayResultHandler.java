/*
 * Receives one payment-result query for the poller, and onStart reports whether the network is
 * available. A non-null result is wrapped as a RECORDS pair whose value is the JSON of a
 * ResultPushInfo, and the pair is broadcast through the poller. Failures are only logged, and a
 * null result sends nothing.
 */
package com.selroza.paymentcode.ui;

import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.selroza.paymentcode.entity.PayResultData;
import com.selroza.paymentcode.entity.ResultPushInfo;
import com.selroza.paymentcode.pair.StringPair;
import com.branorio.log.Logger;
import com.talrinor.maframe.ResultHandler;

class PayResultHandler extends ResultHandler<com.selroza.paymentcode.entity.PayResultData> {
    final PayResultPoller poller;

    PayResultHandler(PayResultPoller poller) {
        this.poller = poller;
    }

    @Override
    protected void onSuccess(com.selroza.paymentcode.entity.PayResultData obj, String content) {
        handleResult(obj, content);
    }

    @Override
    protected boolean onStart() {
        return PayEnvironment.hasNetwork();
    }

    @Override
    protected void onFinish() {

    }

    protected void handleResult(PayResultData payResultData, String msg) {
        if (payResultData != null) {
            StringPair stringPair = new StringPair();
            stringPair.key = "RECORDS";
            ResultPushInfo resultPushInfo = new ResultPushInfo();
            resultPushInfo.payResultData = payResultData;
            // nextStep is copied into its own field next to the full result data.
            resultPushInfo.RESULT_NEST_STEP = payResultData.nextStep;
            stringPair.value = JsonUtil.objectToJson(resultPushInfo, ResultPushInfo.class);
            poller.sendResultBroadcast(stringPair);
        }
    }

    @Override
    protected void onFailure(int code, String content) {
        // Only logged; no broadcast is sent, so receivers get nothing for a failed query.
        Logger.error("Msg:" + content);
    }

}
