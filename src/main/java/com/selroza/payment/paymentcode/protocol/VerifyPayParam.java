/*
 * Pay verification request sent to verifyPay with the pay code, transaction number, keyboard
 * password and SMS code, answered with PayResultData. payWayType tells bank-card payment from
 * online-banking payment.
 */
package com.selroza.payment.paymentcode.protocol;

/**
 * 支付码 - 支付验证
 */
public class VerifyPayParam extends CommonAccountRequestParam {

    /**
     * 支付码
     */
    public String paymentCode;

    /**
     * 交易号
     */
    public String paySequenseId;

    /**
     * 支付密码键盘
     */
    public String password;

    /**
     * 短信验证码
     */
    public String activeCode;

    /**
     * 支付方式类型。如果是WY_PAY表示网银支付 如果是ACCT_PAY或PCARD_PAY表示银行卡支付
     */
    public String payWayType;

    public String tdSignedData;
}
