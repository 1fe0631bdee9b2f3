/*
 * Serializable pause-page content reached through PaymentCodeEntranceInfo.getPausePageInfo. The
 * public fields can be set directly, and each getter returns its field unchanged.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

/**
 * 暂停页面展示的文案、图标和按钮
 */
public class PausePageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String text;

    public String logo;

    public String buttonText;

    public String getText() {
        return text;
    }

    public String getLogo() {
        return logo;
    }

    public String getButtonText() {
        return buttonText;
    }
}
