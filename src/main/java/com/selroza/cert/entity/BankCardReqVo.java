/*
 * Carries the bank card a user enters, with bank metadata, limits and page texts.
 * getPayParamBankCard builds a slimmer new object holding only what a payment needs.
 * removeSensitive blanks the secret fields on this same object. clone makes a shallow copy that
 * still shares certInfo with the original.
 */
package com.selroza.cert.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * @Description: 信息实体定义
 */
public class BankCardReqVo implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    public String bankCardNum;// 银行卡号
    public String bankCodeEn;// 银行英文简码
    public String bankCardType;// 银行卡类型（借1/贷2）
    public String bankName;// 银行名称
    public String singleLimit;//单笔限额
    public String dayLimit;//每日限额
    public String bankServiceTel;//客服电话
    public String bankCardNumMask;//保存的银行卡号做遮盖处理
    public CertInfo certInfo;// 银行卡要求填写的证件号码信息，避免存储，不用保存
    public boolean isCVV;// 是否输入cvv
    public String cvv2;
    public String validMonth;// 有效期月
    public String validYear;// 有效期年
    public String bankDiscountDesc;
    public String phoneEnd;
    public boolean isValidate;//是否填写并验证了有效期
    public boolean isIdCard;//是否填写了身份证
    public boolean isPayNeedCvv;//支付时是否需要CVV码
    public boolean isHolderName;//是否输入了持卡人信息
    public String telephone;// 手机号码只加密后提交
    public String commonTip;//返回页面的底部文案
    public String protocolName;
    public String protocolUrl;
    public String bankProtocolName;// 银行协议名称
    public String bankProtocolURL;// 银行协议URL
    public String defaultCreditId;// 默认绑定的信用卡

    public String logo;//卡Logo
    public String cardId;//卡ID

    public boolean needRealNameAuth;//绑定后是否需要实名认证

    /**
     * Object.clone copies strings and flags but not the referenced CertInfo, which both objects
     * then share. Because the class implements Cloneable, super.clone does not throw, so the null
     * from the catch branch is not reached.
     */
    @Override
    public BankCardReqVo clone() {
        BankCardReqVo param = null;
        try {
            param = (BankCardReqVo) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return param;
    }

    /**
     * 获取银行卡后四位
     */
    public String getLast4CardNo() {
        // Needs at least four characters: "6222001234" yields "1234", while null, "" or "123"
        // yield an empty string rather than null.
        if (!TextUtils.isEmpty(bankCardNum) && bankCardNum.length() >= 4)
            return bankCardNum.substring(bankCardNum.length() - 4, bankCardNum.length());
        else
            return "";
    }

    /**
     * 返回有效期（月+年），任一为空时返回null
     */
    public String validDate() {
        // Month comes before year with no separator, so "08" and "27" give "0827". After
        // removeSensitive both are empty, so this returns null.
        if (TextUtils.isEmpty(validMonth) || TextUtils.isEmpty(validYear))
            return null;
        return validMonth + validYear;
    }

    /**
     * 清除敏感信息
     */
    public void removeSensitive() {
        // Sets fields to empty strings, not null, so getLast4CardNo then returns "". Bank name,
        // limits, mask and the other display fields are kept.
        bankCardNum = "";
        certInfo = null;
        cvv2 = "";
        validYear = "";
        validMonth = "";
        telephone = "";// 手机号码只加密后提交
    }

    public BankCardReqVo getPayParamBankCard() {
        BankCardReqVo param = new BankCardReqVo();
        param.bankCardNum = bankCardNum;
        param.bankCardType = bankCardType;
        param.bankCodeEn = bankCodeEn;
        param.telephone = telephone;// 手机号码只加密后提交
        param.cvv2 = cvv2;
        // CertInfo is rebuilt rather than shared and copies only number, type and name. Calling
        // onEncrypt on the copy leaves this object's CertInfo untouched, and the copy's form flags
        // go back to their defaults.
        if (certInfo != null) {
            CertInfo info = new CertInfo();
            info.certNum = certInfo.certNum;
            info.certType = certInfo.certType;
            info.fullName = certInfo.fullName;
            param.certInfo = info;
        }
        param.validMonth = validMonth;
        param.validYear = validYear;
        return param;
    }
}
