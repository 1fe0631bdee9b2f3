/*
 * Verification code, open result and password sent to the open endpoint.
 */
package com.selroza.paymentcode.protocol;

/**
 * 开通付款码
 */
public class OpenPaymentcodeParam extends CommonAccountRequestParam {
    public String activeCode;  //验证码
    public String openResult;  //开通结果
    public String password;  //付款码密码
}
