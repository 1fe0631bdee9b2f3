/*
 * Contract for one request's lifecycle; onVerifyFailure carries a control object, and onFailure
 * reports both an int code and a separate string errorCode.
 */
package com.jd.pay.jdpaysdk.core.ui;

/**
 * 鉴权请求的回调：开始、成功、需要短信、验证失败、失败、结束
 */
public interface AsyncTaskInterface {

    /**
     * @return false 时不发起请求
     */
    boolean onStart();

    void onSuccess(Object response, String message);

    void onSMS(Object response, String message);

    void onVerifyFailure(String message, String errorCode, Object control);

    void onFailure(int code, String message, String errorCode);

    void onFinish();
}
