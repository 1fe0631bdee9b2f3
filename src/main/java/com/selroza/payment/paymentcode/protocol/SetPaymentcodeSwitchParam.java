/*
 * Switch request mapped to the close endpoint, sending only the inherited account fields.
 */
package com.selroza.payment.paymentcode.protocol;

/**
 * 关闭/开启支付码
 */
public class SetPaymentcodeSwitchParam extends CommonAccountRequestParam {

    public SetPaymentcodeSwitchParam() {
        super();
    }
}
