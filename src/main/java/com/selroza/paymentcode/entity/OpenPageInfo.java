/*
 * Serializable guide for the open page: whether to show it, its description text and the URL of
 * its middle image.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

/**
 * 开通页面信息
 */
public class OpenPageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 是否需要展示开通引导
     */
    public boolean isShow;

    /**
     * 开通描述文案
     */
    public String openDesc;

    /**
     * 中部图片的url
     */
    public String imgUrl;
}
