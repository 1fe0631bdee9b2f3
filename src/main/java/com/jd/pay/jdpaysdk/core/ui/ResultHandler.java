/*
 * Adapts AsyncTaskInterface callbacks to the handler's own hooks, so a subclass overrides only
 * what it needs. onSuccess(String) goes to onSuccess(Serializable), onSMS to onAlternateResult,
 * onVerifyFailure to onFailure, and onFailure(int, ...) to onError. Every hook is empty except
 * onStart, which returns true.
 */
package com.jd.pay.jdpaysdk.core.ui;

import java.io.Serializable;

/**
 * 支付流程的结果回调，各个钩子默认什么也不做；作为鉴权请求的AsyncTaskInterface时，
 * 需要短信交给onAlternateResult，验证失败交给onFailure，请求失败交给onError
 */
public abstract class ResultHandler implements AsyncTaskInterface {

    /**
     * @return false 时不发起请求
     */
    public boolean onStart() {
        return true;
    }

    public void onSuccess(Object data, Serializable message) {
    }

    /**
     * 需要其它验证（短信、密码）时的结果
     */
    public void onAlternateResult(Object data, Serializable message) {
    }

    public void onFailure(String message, String errorCode, Object control) {
    }

    public void onError(int code, String message, String errorCode) {
    }

    public void onFinish() {
    }

    @Override
    public void onSuccess(Object response, String message) {
        // The cast selects the Serializable overload; without it the call would resolve to this
        // same method and recurse forever.
        onSuccess(response, (Serializable) message);
    }

    @Override
    public void onSMS(Object response, String message) {
        onAlternateResult(response, message);
    }

    @Override
    public void onVerifyFailure(String message, String errorCode, Object control) {
        onFailure(message, errorCode, control);
    }

    @Override
    public void onFailure(int code, String message, String errorCode) {
        onError(code, message, errorCode);
    }
}
