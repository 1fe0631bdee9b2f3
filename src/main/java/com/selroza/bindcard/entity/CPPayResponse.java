/*
 * Server reply to a payment call. It adds toast text, display data, result info and follow-up
 * parameters to the fields inherited from ResultData. Its predicates read the inherited nextStep
 * and nextMethod strings to decide what comes next.
 */
package com.selroza.bindcard.entity;

import android.text.TextUtils;

import com.selroza.paymentcode.entity.PaySetInfo;

import java.util.List;

/**
 * 支付返回结果
 */
public class CPPayResponse extends ResultData {

    private static final long serialVersionUID = 1L;

    private String toastMsg;
    private String reBindCardType;
    public List<PaySetInfo> paySetInfoList;
    public DisplayData displayData;
    public String repeatParam;
    public String firstGuideType;
    public String checkResultParam;
    public boolean fullSuccess;
    /**
     * Starts non-null so readers can reach resultInfo.payStatus without a null check.
     */
    public CPPayResultInfo resultInfo = new CPPayResultInfo();

    public String getToastMsg() {
        return toastMsg;
    }

    public String getReBindCardType() {
        return reBindCardType;
    }

    public boolean isNextStepCheckPassword() {
        // True only for the exact value "JDP_CHECKPWD"; a null nextStep gives false.
        return "JDP_CHECKPWD".equals(nextStep);
    }

    /**
     * 返回的公共提示文案是否有效
     * 
     * @return true:有效
     */
    public boolean isCommonTipNonEmpty() {
        // Tests displayData for null first, so this check is usable before any display data has
        // arrived.
        return displayData != null && !TextUtils.isEmpty(displayData.getCommonTip());
    }

    public boolean nextStepNeedConfirm() {
        // True only when nextMethod equals "payConfirm"; null or any other value gives false.
        return !TextUtils.isEmpty(nextMethod) && "payConfirm".equals(nextMethod);
    }

    public DisplayData getDisplayData() {
        return displayData;
    }
}
