package com.selroza.paymentcode.entity;

import java.io.Serializable;

/**
 * Response body for getLatestCode and modifyPayWay; the seed payload arrives in info, DES-encrypted
 * with JDPayCode.randomData.
 */
public class SeedEncodeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String info;

    /**
     * 服务端时间（秒），大于 0 时用来重算时间差
     */
    public long respTime;

    /**
     * 支付通道推荐区域
     */
    public PayChannelGuide channelGuide;
}
