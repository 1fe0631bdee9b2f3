/*
 * Server-provided texts and flags for the payment result page: amount, channel and discount
 * descriptions, goods list, password-setup prompts, success-page choices and data handed back from
 * an H5 page. Most string fields have a getter, a setter and an isXNonEmpty check built on
 * StringUtils.isEmpty, so callers can test a value before showing its row. authName is stored as
 * received and is only decrypted when read through its getter.
 */
package com.selroza.bindcard.entity;

import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.util.StringUtils;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.selroza.paymentcode.entity.GoodsInfo;
import com.selroza.paymentcode.entity.PaySetInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 支付结果展示数据
 */
public class DisplayData implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<GoodsInfo> goodsInfo;
    private String amount;
    /**
     * needSetPwd pairs with setPwdInfo, and needSet pairs with paySetInfo. Each flag and its
     * object are set separately, so a caller reading a flag should still test the matching
     * isXNonEmpty method before using the object.
     */
    private boolean needSetPwd;
    private String payChannelDes;
    private PaySetPwdInfo setPwdInfo;
    private String commonTip;

    private boolean needSet;
    private PaySetInfo paySetInfo;

    private boolean needSucPage; // 是否需要支付成功页面
    private String sucPageUrl; // h5成功页面的url
    private boolean isH5SucPage; // 是否需要展示h5成功页面

    private String payResultTitle;
    private boolean needPopup; // 是否需要展示二轮购物成功弹框
    /** h5页面返回时的数据类型 */
    private String h5DataType;
    /** 由h5页面返回的页面数据 */
    private String h5PageData;

    /** 返回给前端的提示信息 */
    public String resultMsg;

    private String authName; // 收款人信息描述
    private String authDesc; // 优惠描述
    private boolean authResult; // 是否完成优惠
    private String discountDesc; // 优惠描述
    private String shouldPay; // 应付金额描述
    private String orderPayDesc; // 支付描述

    private String feedbackUrl; // 遇到问题 url

    public String getOrderPayDesc() {
        return orderPayDesc;
    }

    public void setOrderPayDesc(String orderPayDesc) {
        this.orderPayDesc = orderPayDesc;
    }

    /**
     * A null value and an empty value both count as absent. Each isXNonEmpty method below follows
     * this pattern for its own field.
     */
    public boolean isOrderPayDescNonEmpty() {
        return !StringUtils.isEmpty(orderPayDesc);
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isAmountNonEmpty() {
        return !StringUtils.isEmpty(amount);
    }

    public String getPayChannelDes() {
        return payChannelDes;
    }

    public void setPayChannelDes(String payChannelDes) {
        this.payChannelDes = payChannelDes;
    }

    public boolean isPayChannelDesNonEmpty() {
        return !StringUtils.isEmpty(payChannelDes);
    }

    public String getCommonTip() {
        return commonTip;
    }

    public void setCommonTip(String commonTip) {
        this.commonTip = commonTip;
    }

    public boolean isCommonTipNonEmpty() {
        return !StringUtils.isEmpty(commonTip);
    }

    public List<GoodsInfo> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<GoodsInfo> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    /**
     * Uses CollectionUtils, so a null list and an empty list both give false.
     */
    public boolean isGoodsInfoNonEmpty() {
        return CollectionUtils.isNotEmpty(goodsInfo);
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public boolean isFeedbackUrlNonEmpty() {
        return !StringUtils.isEmpty(feedbackUrl);
    }

    public boolean isNeedSetPwd() {
        return needSetPwd;
    }

    public void setNeedSetPwd(boolean needSetPwd) {
        this.needSetPwd = needSetPwd;
    }

    public PaySetPwdInfo getSetPwdInfo() {
        return setPwdInfo;
    }

    public void setSetPwdInfo(PaySetPwdInfo setPwdInfo) {
        this.setPwdInfo = setPwdInfo;
    }

    /**
     * Only checks setPwdInfo for null; it neither inspects its content nor looks at needSetPwd.
     */
    public boolean isPaySetPwdInfoNonEmpty() {
        return setPwdInfo != null;
    }

    public boolean isNeedSet() {
        return needSet;
    }

    public void setNeedSet(boolean needSet) {
        this.needSet = needSet;
    }

    public PaySetInfo getPaySetInfo() {
        return paySetInfo;
    }

    public void setPaySetInfo(PaySetInfo paySetInfo) {
        this.paySetInfo = paySetInfo;
    }

    public boolean isPaySetInfoNonEmpty() {
        return paySetInfo != null;
    }

    public boolean isNeedSucPage() {
        return needSucPage;
    }

    public void setNeedSucPage(boolean needSucPage) {
        this.needSucPage = needSucPage;
    }

    public boolean isH5SucPage() {
        return isH5SucPage;
    }

    public void setH5SucPage(boolean isH5SucPage) {
        this.isH5SucPage = isH5SucPage;
    }

    public String getH5DataType() {
        return h5DataType;
    }

    public void setH5DataType(String h5DataType) {
        this.h5DataType = h5DataType;
    }

    /**
     * h5DataType and h5PageData each have their own check, so a caller that needs both values must
     * test both.
     */
    public boolean isH5DataTypeNonEmpty() {
        return !StringUtils.isEmpty(h5DataType);
    }

    public String getH5PageData() {
        return h5PageData;
    }

    public void setH5PageData(String h5PageData) {
        this.h5PageData = h5PageData;
    }

    public boolean isH5PageDataNonEmpty() {
        return !StringUtils.isEmpty(h5PageData);
    }

    public boolean isNeedPopup() {
        return needPopup;
    }

    public void setNeedPopup(boolean needPopup) {
        this.needPopup = needPopup;
    }

    public String getPayResultTitle() {
        return payResultTitle;
    }

    public void setPayResultTitle(String payResultTitle) {
        this.payResultTitle = payResultTitle;
    }

    public boolean isPayResultTitleNonEmpty() {
        return !StringUtils.isEmpty(payResultTitle);
    }

    /**
     * Decrypts the stored value with DesUtil and a fixed key on every call, with nothing cached.
     * The setter stores whatever it is given, so any value passed to setAuthName comes back
     * through this decryption.
     */
    public String getAuthName() {
        return DesUtil.decrypt(authName, "<DES_KEY>");
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    /**
     * Tests the stored, still-encrypted text rather than the decrypted name.
     */
    public boolean isAuthNameNonEmpty() {
        return !StringUtils.isEmpty(authName);
    }

    public String getAuthDesc() {
        return authDesc;
    }

    public void setAuthDesc(String authDesc) {
        this.authDesc = authDesc;
    }

    public boolean isAuthDescNonEmpty() {
        return !StringUtils.isEmpty(authDesc);
    }

    /**
     * authResult is a plain flag with no emptiness check; it reads false until setAuthResult runs.
     */
    public boolean isAuthResult() {
        return authResult;
    }

    public void setAuthResult(boolean authResult) {
        this.authResult = authResult;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public boolean isDiscountDescNonEmpty() {
        return !StringUtils.isEmpty(discountDesc);
    }

    public String getShouldPay() {
        return shouldPay;
    }

    public void setShouldPay(String shouldPay) {
        this.shouldPay = shouldPay;
    }

    public boolean isShouldPayNonEmpty() {
        return !StringUtils.isEmpty(shouldPay);
    }

    public String getSucPageUrl() {
        return sucPageUrl;
    }

    public void setSucPageUrl(String sucPageUrl) {
        this.sucPageUrl = sucPageUrl;
    }

    public boolean isSucPageUrlNonEmpty() {
        return !StringUtils.isEmpty(sucPageUrl);
    }

    /**
     * resultMsg is also public, so code can read or set it without these accessors.
     */
    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
