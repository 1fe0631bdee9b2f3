/*
 * Serializable link entry with URL, text, icon and a flag for a shaking hint;
 * PaymentCodeEntranceInfo holds one alone and a list of them.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

/**
 * 常见问题信息
 */
public class MerchantAndPromotion implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 常见问题跳转链接
     */
    public String linkUrl;

    /**
     * 常见问题跳转文段
     */
    public String linkText;

    /**
     * 常见问题跳转图标
     */
    public String linkLogo;

    /**
     * 是否抖动提示
     */
    public boolean isShake;
}
