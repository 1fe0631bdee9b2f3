/*
 * Channel fields for changing the pay method. modifyPayWay is registered to SetBizPayMethodParam
 * instead.
 */
package com.selroza.paymentcode.protocol;

/**
 * 更换支付方式
 */

public class ModifyPayWayParam extends CommonAccountRequestParam {
    public String channelType;
    public String channelId;
    public String channelSign;
}
