package com.selroza.paymentcode.protocol;

/**
 * 签订协议
 */
public class SignAgreementParam extends CommonAccountRequestParam {
}
