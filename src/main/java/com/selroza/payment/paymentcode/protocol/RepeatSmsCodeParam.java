/*
 * Request to repeatSmsCode carrying the password-keyboard result, answered with
 * RepeatSmsCodeResultData.
 */
package com.selroza.payment.paymentcode.protocol;

/**
 * 下发短信验证码
 */
public class RepeatSmsCodeParam extends CommonAccountRequestParam {

    /**
     * 密码键盘
     */
    public String openResult;

    public RepeatSmsCodeParam() {
        super();
    }
}
