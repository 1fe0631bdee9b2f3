package com.selroza.payment.paymentcode.protocol;

/**
 * 首页活动信息查询
 */
public class ActivityParam extends CommonAccountRequestParam {
    /**
     * 入口码
     */
    public String code;
}
