/*
 * Channel-change request carrying the chosen channel's id, type and signature alongside the
 * inherited account fields.
 */
package com.selroza.payment.paymentcode.protocol;

public class ModifyPayWayParam extends CommonAccountRequestParam {
    /**
     * 签名字段
     */
    public String channelSign;
    /**
     * 渠道ID
     */
    public String channelId;
    /**
     * 渠道类型，银行：BANK，福卡：GIFT_CARD
     */
    public String channelType;
}
