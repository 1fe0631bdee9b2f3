/*
 * Resends the SMS code, sending the earlier open result back.
 */
package com.selroza.paymentcode.protocol;

/**
 * 重发短信验证码
 */
public class RepeatSmsCodeParam extends CommonAccountRequestParam {
    public String openResult;  //开通结果
}
