package com.selroza.cert.protocol;

/**
 * 确认认证请求
 */
public class ConfirmAuthParam extends CPPayCertParamAuth {
    //短信验证码
    public String activeCode;

}
