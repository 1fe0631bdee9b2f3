/*
 * Groups the web page addresses the SDK can open: password reset, help, PC password reset,
 * supported banks and feedback.
 */
package com.selroza.bindcard.entity;

import java.io.Serializable;

/**
 * SDK中H5页面的URL合集。
 */
public class H5Url implements Serializable {

    private static final long serialVersionUID = 1L;

    public String modifyPwdUrl; // 忘记密码页面URL
    public String helpUrl; // 帮助中心页面URL
    public String modifyPcPwdUrl; // 忘记电脑密码页面URL
    public String supportBankUrl; // 支持的银行列表页面URL
    public String feedbackUrl; // 意见反馈页面URL
}
