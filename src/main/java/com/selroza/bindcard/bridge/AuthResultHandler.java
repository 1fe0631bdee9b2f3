/*
 * Adapts the typed network callbacks for the identity-auth request to the AsyncTaskInterface
 * listener given by the caller. The start and finish callbacks and the success callback pass
 * straight through. Failure and verify-failure messages of the form "a;b" are split into two
 * listener arguments. The SMS callback also saves the response's signResult on the owning
 * BindCardPayModel for later steps.
 */
package com.selroza.bindcard.bridge;

import android.text.TextUtils;

import com.jd.pay.jdpaysdk.core.ui.AsyncTaskInterface;
import com.selroza.bindcard.entity.CPPayResponse;
import com.selroza.bindcard.entity.ControlInfo;
import com.talrinor.maframe.TypedResultHandler;

/**
 * 处理身份认证结果
 */
class AuthResultHandler extends TypedResultHandler<CPPayResponse, String, ControlInfo> {

    /**
     * Owning model; the SMS step writes signResult back into it.
     */
    final BindCardPayModel model;

    final AsyncTaskInterface listener;

    AuthResultHandler(BindCardPayModel model, AsyncTaskInterface listener) {
        super();
        this.model = model;
        this.listener = listener;
    }

    @Override
    protected boolean onStart() {
        // The listener's return value is passed back to the framework unchanged, so the listener
        // decides the result of onStart.
        return listener.onStart();
    }

    @Override
    protected void onFinish() {
        listener.onFinish();
    }

    @Override
    protected void onSuccess(CPPayResponse response, String resultMsg, ControlInfo control) {
        handleSuccess(response, resultMsg, control);
    }

    @Override
    protected void onFailure(int errorCode, String errorMsg, ControlInfo control) {
        handleFailure(errorCode, errorMsg, control);
    }

    @Override
    protected void onVerifyFailure(String message, ControlInfo control) {
        handleVerifyFailure(message, control);
    }

    @Override
    protected void onInternalVerifyFailure(String message) {
        // Split with limit -1 keeps empty pieces, so "msg;" gives ["msg", ""]. A message with ";"
        // always has at least two pieces. Text after a second ";" is dropped, for example "a;b;c"
        // passes "a" and "b". No ControlInfo exists on this path, so null is passed.
        if (message != null && message.contains(";")) {
            String[] arr = message.split(";", -1);
            listener.onVerifyFailure(arr[0], arr[1], null);
        } else {
            listener.onVerifyFailure(message, "", null);
        }
    }

    @Override
    protected void onSMS(CPPayResponse response, String smsTip, ControlInfo control) {
        handleSMS(response, smsTip, control);
    }

    protected void handleSuccess(CPPayResponse response, String resultMsg, ControlInfo control) {
        listener.onSuccess(response, resultMsg);
    }

    protected void handleFailure(int errorCode, String errorMsg, ControlInfo control) {
        // A null or empty message is passed through as it is, with "" as the second part. Only
        // non-empty messages are split at ";".
        if (!TextUtils.isEmpty(errorMsg)) {
            if (errorMsg.contains(";")) {
                String[] arr = errorMsg.split(";", -1);
                listener.onFailure(errorCode, arr[0], arr[1]);
            } else {
                listener.onFailure(errorCode, errorMsg, "");
            }
        } else {
            listener.onFailure(errorCode, errorMsg, "");
        }
    }

    /**
     * Same ";" splitting as for failures, but the ControlInfo from the response is passed on to
     * the listener.
     */
    protected void handleVerifyFailure(String message, ControlInfo control) {
        if (!TextUtils.isEmpty(message)) {
            if (message.contains(";")) {
                String[] arr = message.split(";", -1);
                listener.onVerifyFailure(arr[0], arr[1], control);
            } else {
                listener.onVerifyFailure(message, "", control);
            }
        } else {
            listener.onVerifyFailure(message, "", control);
        }
    }

    /**
     * The listener is told first. signResult is stored only when non-empty, so an SMS response
     * without one keeps any earlier value on the model.
     */
    protected void handleSMS(CPPayResponse response, String smsTip, ControlInfo control) {
        listener.onSMS(response, smsTip);
        if (response != null) {
            if (!TextUtils.isEmpty(response.signResult)) {
                model.signResult = response.signResult;
            }
        }
    }
}
