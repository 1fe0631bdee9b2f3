/*
 * Holds the outcome of a payment: status, error code, pay type, per-pay-way display entries and
 * extra result data. payStatus defaults to "JDP_PAY_CANCEL", so a result nobody fills in reads as
 * cancelled.
 */
package com.selroza.bindcard.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付结果信息
 */
public class CPPayResultInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String errorCode;
    public String extraMsg;
    public String payType;
    /*
     * 支付结果状态值
     */
    public String payStatus = "JDP_PAY_CANCEL";

    public String realNameStatus;

    /**
     * Starts as an empty list, so callers can iterate it without a null check.
     */
    public List<PayInfoIsShowResult> payWayInfoList = new ArrayList<PayInfoIsShowResult>();

    /**
     * 支付结果额外数据
     */
    public ReturnExtraData extraData;

    public String authName; // 收款人信息描述

    public String queryStatus;// 付款状态码

}
