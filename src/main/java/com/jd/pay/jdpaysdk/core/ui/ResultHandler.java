package com.jd.pay.jdpaysdk.core.ui;

import java.io.Serializable;

/**
 * 支付流程的结果回调，各个钩子默认什么也不做
 */
public abstract class ResultHandler {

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

    public void onFailure(String code, String message, Object control) {
    }

    public void onError(int code, String message, String errorCode) {
    }

    public void onFinish() {
    }
}
