/*
 * Describes one credit payment channel: availability, id, name, description, type, signature and
 * logo.
 */
package com.selroza.cert.entity;

import java.io.Serializable;

/**
 * 信用卡支付返回信息
 * 
 */
public class CreditCard implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 是否可用
     */
    public boolean canUse;
    /**
     * 渠道id, 根据渠道id按需补充逻辑
     */
    public String channelId;
    /**
     * 渠道名称
     */
    public String channelName;
    /**
     * 渠道描述
     */
    public String channelDesc;
    /**
     * 渠道类型
     */
    public String channelType;
    /**
     * 渠道签名
     */
    public String channelSign;
    /**
     * 渠道logo
     */
    public String logo;

    /**
     * 是否为添加
     */
    public boolean isAddCard() {
        // Calling equals on the literal means a null channelId gives false. Only the exact id
        // "JDP_ADD_NEWCARD" marks the add-card entry.
        return "JDP_ADD_NEWCARD".equals(channelId);
    }

}
