/*
 * Sends the base handler's alternate result, raised when the auth request needs SMS, on to
 * onVerifyRequired. That hook does nothing unless a subclass overrides it.
 */
package com.jd.pay.jdpaysdk.core.ui;

import java.io.Serializable;

/**
 * 绑卡支付的结果回调：需要验证时的结果叫 onVerifyRequired
 */
public abstract class PayResultCallback extends ResultHandler {

    public void onVerifyRequired(Object data, Serializable message) {
    }

    @Override
    public void onAlternateResult(Object data, Serializable message) {
        onVerifyRequired(data, message);
    }
}
