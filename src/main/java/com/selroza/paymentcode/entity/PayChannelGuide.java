/*
 * Serializable holder referenced by PaymentCodeEntranceInfo.channelGuide; it pairs a PayChannel
 * with its clickable label.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

/**
 * 支付通道推荐区域（资源位）
 */
public class PayChannelGuide implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 推荐的支付渠道，点击后切换到它
     */
    public PayChannel payChannel;

    /**
     * 点击文字，为空时不展示
     */
    public String text;
}
