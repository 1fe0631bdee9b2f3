/*
 * Serializable extra payment data: business type, coupon id and info, combination id, and
 * installment plan id and info. There are accessors only for business type and coupon pay info;
 * the rest are public fields.
 */
package com.selroza.bindcard.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CPPayExtraInfo implements Serializable {

    public String businessType;

    public String couponId;

    public String couponPayInfo;

    public String combinId;

    public String planId;// 分期方案ID

    public String planPayInfo;// 分期方案信息

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getCouponPayInfo() {
        return couponPayInfo;
    }

    public void setCouponPayInfo(String couponPayInfo) {
        this.couponPayInfo = couponPayInfo;
    }
}
