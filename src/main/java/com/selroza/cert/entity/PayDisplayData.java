/*
 * Text and switches for the payment display: title, amount strings, discount and channel captions
 * and the bottom tip. Flags decide whether the bind-card, password and success pages follow.
 * Amounts are plain strings and are not parsed here.
 */
package com.selroza.cert.entity;

import java.io.Serializable;

/**
 * @Description: 支付展示数据实体定义
 */
public class PayDisplayData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 标题文案
     */
    public String title;

    /**
     * 金额描述
     */
    public String shouldPay;

    /**
     * 实付金额
     */
    public String amount;

    /**
     * 优惠文案
     */
    public String discountDesc;

    /**
     * 渠道文案
     */
    public String payChannelDes;
    /**
     * 渠道文案展示
     */
    public String orderPayDesc;
    /**
     * 底部文案
     */
    public String commonTip;

    public boolean authResult;
    public boolean authName;
    public boolean authDesc;
    public String pageDesc;

    /*
    是否需要绑卡
     */
    public boolean needAuthPage;

    /*
    是否需要验密
     */
    public boolean needSet;

    /*
    是否需要成功页
     */
    public boolean needSucPage;

}
