package com.selroza.bindcard.protocol;

/**
 * 绑卡确认鉴权请求
 */
public class CPPayConfirmAuthParam extends CPPayParamAuth {
    //短信验证码
    public String activeCode;

}
