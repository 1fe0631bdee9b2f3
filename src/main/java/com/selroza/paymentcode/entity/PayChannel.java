/*
 * Serializable pay channel: id, name, logo, description, type, usability, token, sign, target URL
 * and marketing text.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

/**
 * 功能描述： 支付渠道
 */
public class PayChannel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 支付渠道ID
     */
    public String channelId;

    /**
     * 渠道名字
     */
    public String channelName;

    /**
     * 渠道的图标
     */
    public String logo;

    /**
     * 简要说明
     */
    public String channelDesc;

    /**
     * 渠道类型
     */
    public String channelType;

    /**
     * 渠道是否可用
     */
    public boolean canUse;

    /**
     * 渠道token
     */
    public String channelToken;

    public String channelSign;

    public boolean needInputInfo;

    /**
     * 渠道跳转链接
     */
    public String url;

    /**
     * 营销文案
     */
    public String marketText;

    //是否为添加银行卡按钮
    public boolean isAddCard(){
        // The add-card entry is a pseudo channel recognised only by this id; calling equals on the
        // literal makes a null channelId return false.
        return "JDP_ADD_NEWCARD".equals(channelId);
    }

}
