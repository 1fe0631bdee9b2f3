/*
 * Describes one pay way in a payment result: its type, description, check type, protocol link,
 * remark and business token key. Flags record whether it is open, shown, usable and switchable,
 * and whether switching needs a check. Entries of this type fill CPPayResultInfo.payWayInfoList.
 * Every field is private and reached through a getter and setter with no logic.
 */
package com.selroza.bindcard.entity;

import java.io.Serializable;

/**
 * 支付产品是否展示、开通及可用的信息
 */
public class PayInfoIsShowResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String payWayType;
    private String desc;
    private String checkType; // 验证类型
    private String protocolUrl;
    private String remark;
    /**
     * Java booleans default to false, so an entry built without any setters reads as closed,
     * hidden, unusable and not switchable.
     */
    private boolean isOpen; // 是否开启
    private boolean isShow; // 是否展示
    private boolean canUse; // 是否可用
    private boolean canSwitch; // 是否可以切换
    private boolean switchShouldCheck; // 切换时是否需要校验
    private String bizTokenKey;

    public String getPayWayType() {
        return payWayType;
    }

    public void setPayWayType(String payWayType) {
        this.payWayType = payWayType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBizTokenKey() {
        return bizTokenKey;
    }

    public void setBizTokenKey(String bizTokenKey) {
        this.bizTokenKey = bizTokenKey;
    }

    public boolean isSwitchShouldCheck() {
        return switchShouldCheck;
    }

    public void setSwitchShouldCheck(boolean switchShouldCheck) {
        this.switchShouldCheck = switchShouldCheck;
    }

    /**
     * Boolean getters keep the is prefix (isOpen, isShow, isCanUse, isCanSwitch), while their
     * setters drop it (setOpen, setShow, setCanUse, setCanSwitch).
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public boolean isCanSwitch() {
        return canSwitch;
    }

    public void setCanSwitch(boolean canSwitch) {
        this.canSwitch = canSwitch;
    }
}
