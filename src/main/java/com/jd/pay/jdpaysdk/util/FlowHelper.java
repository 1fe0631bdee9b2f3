/*
 * Plain holder of the current bind-card flow's state: pay type plus full-screen, query-mode and
 * confirmed flags. These default to null and false until assigned.
 */
package com.jd.pay.jdpaysdk.util;

/**
 * 当前绑卡流程的状态
 */
public class FlowHelper {

    private String payType;

    private boolean fullScreen;

    private boolean queryMode;

    private boolean confirmed;

    public String getPayType() {
        return payType;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isQueryMode() {
        return queryMode;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
