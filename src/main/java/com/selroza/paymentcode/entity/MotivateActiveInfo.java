/*
 * Plain serializable holder read through PaymentCodeEntranceInfo.getMotivateActiveInfo; its image
 * addresses and texts all default to null.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

/**
 * 开通引导页的激励活动信息：背景图、按钮图和挽留弹窗文案
 */
public class MotivateActiveInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 挽留弹窗文案
     */
    public String tipsText;

    public String leftBtnText;

    public String rightBtnText;

    /**
     * 开通按钮图片
     */
    public String btnImgUrl;

    /**
     * 引导页背景大图
     */
    public String bigBgImgUrl;
}
