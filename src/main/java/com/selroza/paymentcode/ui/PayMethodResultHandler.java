/*
 * Handles the response to the set-pay-method request started by CreditCardDialog. onStart shows
 * the activity's progress indicator and onFinish hides it. A success body is decrypted with
 * JDPayCode.randomData, parsed into seed control data and copied into the dialog's entranceInfo,
 * after which onPayFinished closes the dialog. Verify failures and unreadable or empty content all
 * go through onFailure, which shows the message as a toast or a Snackbar.
 */
package com.selroza.paymentcode.ui;

import android.support.design.widget.Snackbar;
import android.text.TextUtils;

import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.entity.PayChannel;
import com.selroza.paymentcode.entity.PayCodeSeedControlInfo;
import com.selroza.paymentcode.entity.SeedEncodeInfo;
import com.talrinor.maframe.ResultHandler;

class PayMethodResultHandler extends ResultHandler<SeedEncodeInfo> {

    final CreditCardDialog dialog;
    /**
     * The channel the request was made for; it is set on entranceInfo after the dialog's own
     * channel, and from submit both are the same object.
     */
    final PayChannel channel;

    PayMethodResultHandler(CreditCardDialog dialog, PayChannel channel) {
        super();
        this.dialog = dialog;
        this.channel = channel;
    }

    @Override
    protected void onSuccess(SeedEncodeInfo obj, String message) {
        handleSeedResponse(obj, message);
    }

    protected boolean onStart() {
        return dialog.activity.showNetProgress("");
    }

    @Override
    protected void onFailure(int code, String message) {
        // JDPayCode.isOldToast picks the style; the Snackbar is anchored on the dialog's root
        // layout.
        if (JDPayCode.isOldToast()) {
            ToastUtil2.makeText(dialog.activity, message).show();
        } else {
            Snackbar.make(this.dialog.rootLayout, message, Snackbar.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onVerifyFailure(String message) {
        onFailure(-1, message);
    }

    /**
     * An empty or missing obj.info reports "content is null". A decrypt or parse exception, or a
     * null parse result, reports "content is invalid" before any field is copied, and
     * onPayFinished is not called.
     */
    protected void handleSeedResponse(SeedEncodeInfo obj, String message) {
        if (null != obj && !TextUtils.isEmpty(obj.info)) {
            try {
                PayCodeSeedControlInfo result = JsonUtil.jsonToObject(DesUtil.decrypt(obj.info, JDPayCode.randomData), PayCodeSeedControlInfo.class);
                if (null != result) {
                    this.dialog.entranceInfo.seed = result.seed;
                    this.dialog.entranceInfo.otpId = result.otpId;
                    this.dialog.entranceInfo.pattern = result.pattern;
                    this.dialog.entranceInfo.seedType = result.seedType;
                    this.dialog.entranceInfo.useServer = result.useServer;
                    this.dialog.entranceInfo.payCode = result.payCode;
                    this.dialog.entranceInfo.seedData = result.seedData;
                    // The server time is recorded only when positive, and entranceInfo then
                    // recomputes its time difference from it.
                    if (obj.respTime > 0) {
                        this.dialog.entranceInfo.respTime = obj.respTime;
                        this.dialog.entranceInfo.computeTimeDiffer();
                    }
                    this.dialog.entranceInfo.setNextStep("FINISH");
                    // When the top-level seed is empty, the seed nested in seedData is used
                    // instead.
                    if (TextUtils.isEmpty(this.dialog.entranceInfo.seed) && null != result.seedData) {
                        this.dialog.entranceInfo.seed = result.seedData.seed;
                    }
                    this.dialog.entranceInfo.setPayChannel(this.dialog.payChannel);
                } else {
                    onFailure(-1, "content is invalid");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(-1, "content is invalid");
                return;
            }
            if (null != this.dialog.entranceInfo) {
                this.dialog.entranceInfo.setPayChannel(channel);
            }
            this.dialog.onPayFinished(this.dialog.entranceInfo);
            return;
        }
        onFailure(-1, "content is null");
    }

    protected void onFinish() {
        this.dialog.activity.dismissProgress();
    }
}
