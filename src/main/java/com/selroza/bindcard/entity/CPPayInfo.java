/*
 * Carries what a payment request sends: the chosen channel, passwords, activation code, extra
 * parameters and signed device data. The constructor pre-fills bankCardInfo and extraInfo so
 * callers can set their fields at once. clonePayInfo copies only the base fields, and
 * getPayInfoWithDefaultPayChannel builds an instance from the UI data's configured default
 * channel. onEncrypt rewrites the password and activation code in place, so it belongs after those
 * values are final and before the object is sent.
 */
package com.selroza.bindcard.entity;

import android.text.TextUtils;

import com.jd.pay.jdpaysdk.util.LogUtil;
import com.jd.pay.jdpaysdk.util.StringUtils;
import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;
import com.selroza.bindcard.ui.BindCardUIData;

import java.io.Serializable;

/**
 * 支付接口信息
 */
public class CPPayInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public CPPayChannel payChannel;
    @Deprecated
    public BankCardInfo bankCardInfo;

    /** 手机支付密码 */
    public String mobilePayPwd = null;
    /** 电脑支付密码 */
    public String pcPwd = null;
    public CPPayExtraInfo extraInfo;
    /**
     * 激活码
     */
    public String activeCode = null;

    public String tdSignedData;
    /**
     * 支付方式
     */
    public String payWayType;

    /**
     * Both nested objects start non-null, so hasExtraInfo stays true until someone assigns null to
     * extraInfo.
     */
    public CPPayInfo() {
        bankCardInfo = new BankCardInfo();
        extraInfo = new CPPayExtraInfo();
    }

    /**
     * Only pcPwd and activeCode are replaced; mobilePayPwd is left as it was set. Each call feeds
     * the current values back through EncryptTool, so a second call transforms text that is
     * already encrypted.
     */
    public void onEncrypt() {
        pcPwd = EncryptTool.encryptStr(pcPwd);
        activeCode = EncryptTool.encryptStr(activeCode);
    }

    /**
     * @return the payChannel
     */
    public CPPayChannel getPayChannel() {
        return payChannel;
    }

    /**
     * @param payChannel the payChannel to set
     */
    public void setPayChannel(CPPayChannel payChannel) {
        this.payChannel = payChannel;
    }

    /**
     * 支付渠道是否有效
     * 
     * @return true:有效
     */
    public boolean isPayChannelNonEmpty() {

        return payChannel != null;
    }

    /**
     * 克隆支付基础信息
     * 
     * @return 新的支付信息
     */
    public CPPayInfo clonePayInfo() {

        // Shallow copy: payChannel and bankCardInfo are shared with this object. The copy keeps
        // its own new extraInfo from the constructor and leaves tdSignedData and payWayType null.
        CPPayInfo info = new CPPayInfo();

        info.payChannel = payChannel;

        info.activeCode = activeCode;

        info.bankCardInfo = bankCardInfo;

        info.mobilePayPwd = mobilePayPwd;

        info.pcPwd = pcPwd;

        return info;
    }

    /**
     * 根据用户设置的默认支付方式获取支付信息
     *
     * @param payData 支付数据,可为null
     * @return 支付信息,不为null
     */
    public static CPPayInfo getPayInfoWithDefaultPayChannel(BindCardUIData payData) {

        // The result is never null. With no payData or no pay config, the log line is written and
        // the result has a null payChannel, which isPayChannelNonEmpty then reports as false.
        CPPayInfo info = new CPPayInfo();

        if (payData == null || payData.getPayConfig() == null) {
            LogUtil.log(LogUtil.TAG, "payData.getPayConfig().getDefaultChannel() is null");

        } else {

            info.setPayChannel(payData.getPayConfig().getDefaultChannel());

            setCommonCouponPayInfo(info, info.getPayChannel());
        }

        return info;
    }

    private static void setCommonCouponPayInfo(CPPayInfo info, CPPayChannel payChannel) {
    }

    public void setBusinessTypeToPayParam(String businessType) {

        // Recreates extraInfo if it was nulled, so the business type always has a target. A null
        // or empty businessType leaves any earlier value untouched.
        if (extraInfo == null) {
            extraInfo = new CPPayExtraInfo();
        }

        if (!StringUtils.isEmpty(businessType)) {
            extraInfo.setBusinessType(businessType);
        }
    }

    public void setTdSignedData(String tdSignedData) {

        // An empty string is stored as null, so later checks only need to test for null.
        if (!TextUtils.isEmpty(tdSignedData)) {
            this.tdSignedData = tdSignedData;
        } else {
            this.tdSignedData = null;
        }
    }

    public boolean hasExtraInfo() {
        return extraInfo != null;
    }
}
