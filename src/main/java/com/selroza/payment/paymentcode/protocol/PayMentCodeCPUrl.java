/*
 * Builds endpoint URLs by appending a method name to a base URL held in PaymentCodeConfig; the
 * inherited baseUrl is used the same way for server time.
 */
package com.selroza.payment.paymentcode.protocol;

import com.jd.pay.jdpaysdk.core.protocol.CPUrl;
import com.selroza.payment.paymentcode.PaymentCodeConfig;

/**
 * 协议
 */
public class PayMentCodeCPUrl extends CPUrl {
    /**
     * 支付码URL
     */
    public static String paymentCode(String method) {
        // This is plain concatenation with no escaping, so a base of X/ and the method open give
        // X/open. The base is read at each call.
        return PaymentCodeConfig.paymentCodeUrl + method;
    }

    /**
     * 支付密码URL
     */
    public static String password(String method) {
        return PaymentCodeConfig.passwordUrl + method;
    }
}
