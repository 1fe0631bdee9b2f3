/*
 * Request to signAgreement with only the inherited fields, answered with PaymentcodeInfo.
 */
package com.selroza.payment.paymentcode.protocol;

/**
 * 开通免密支付
 */
public class SignAgreementParam extends CommonAccountRequestParam {

    public SignAgreementParam() {
        super();
    }
}
