/*
 * Opening request sent to the open endpoint, with PaymentcodeInfo as the result type, adding a
 * dynamic code, password and keyboard result.
 */
package com.selroza.payment.paymentcode.protocol;

/**
 * 开通支付码
 */
public class OpenPaymentcodeParam extends CommonAccountRequestParam {

    /**
     * 动态密码
     */
    public String activeCode;

    /**
     * 手机支付密码
     */
    public String password;

    /**
     * 密码键盘
     */
    public String openResult;

    public OpenPaymentcodeParam() {
        super();
    }
}
