/*
 * Handles the result of the payment code entrance request. It stops early with failure code -1
 * when there is no network. On success it stores the returned info only when its next step is
 * "FINISH". Verify failures are passed on as code 1, and failures are only logged.
 */
package com.branorio.entrance;

import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.branorio.log.Logger;
import com.talrinor.maframe.ResultHandler;

class EntranceResultHandler extends ResultHandler<PaymentCodeEntranceInfo> {

    final PaymentCodeEntrance entrance;

    /** 无法直接 new，只能包内创建 */
    EntranceResultHandler(PaymentCodeEntrance entrance) {
        this.entrance = entrance;
    }

    @Override
    protected void onSuccess(PaymentCodeEntranceInfo result, String resultMessage) {
        saveEntranceInfo(result, resultMessage);
    }

    protected boolean onStart() {
        // With no network, failure is reported with code -1 and an empty message, and false is
        // returned.
        if (!PayEnvironment.hasNetwork()) {
            onFailure(-1, "");
            return false;
        }

        return true;
    }

    protected void onFinish() {
        Logger.info("");
    }

    protected void saveEntranceInfo(PaymentCodeEntranceInfo result, String resultMessage){
        // The time offset and decoding are applied before JDPayCode.updateInfo so that the saved
        // info already carries them; a null result or any other next step saves nothing.
        if (result != null && "FINISH".equals(result.getNextStep())) {
            result.computeTimeDiffer();
            // 解码
            result.decode();

            // 本地保存
            JDPayCode.updateInfo( result );
        }
    }

    @Override
    protected void onVerifyFailure(String resultMessage) {
        onFailure(1, resultMessage);
    }

    @Override
    protected void onFailure(int resultCode, String resultMessage) {
        Logger.info(resultMessage);
    }

}
