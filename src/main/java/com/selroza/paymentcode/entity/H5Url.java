/*
 * Serializable bundle of the payment code's H5 page addresses, read through
 * PaymentCodeEntranceInfo.getUrl. Each field stays null unless the response sets it.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

/**
 * 付款码中H5页面的URL合集
 */
public class H5Url implements Serializable {

    private static final long serialVersionUID = 1L;

    public String modifyPwdUrl; // 忘记密码页面URL
    public String protocolUrl; // 开通协议页面URL
    public String payRecordUrl; // 交易记录页面URL
    public String helpUrl; // 使用说明页面URL
    public String surveyUrl; // 意见反馈页面URL
    public String unFinishedOrderUrl; // 未完成订单页面URL
}
