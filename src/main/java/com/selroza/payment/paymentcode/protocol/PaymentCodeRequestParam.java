/*
 * Base for all request parameters here; it reports PaymentCodeConfig.sdkVersion as the SDK
 * version, read on each call.
 */
package com.selroza.payment.paymentcode.protocol;

import com.jd.pay.jdpaysdk.core.protocol.RequestParam;
import com.selroza.payment.paymentcode.PaymentCodeConfig;

import java.io.Serializable;

/**
 * 支付码请求参数
 */
public abstract class PaymentCodeRequestParam extends RequestParam implements Serializable {
    @Override
    public String getSdkVersion() {
        return PaymentCodeConfig.sdkVersion;
    }
}
