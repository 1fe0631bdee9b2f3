/*
 * Bank card details used for display and for payment requests. Display fields such as mask, bank
 * name, logo, limits and protocol links sit beside the sensitive ones: card number, telephone,
 * cvv2, validity and certificate. getPayParamBankCard builds a separate card holding only the
 * sensitive payment fields, with its own CertInfo, and onEncrypt replaces the number, telephone
 * and certificate data in place. removeSensitive blanks those same fields on a card that is kept
 * for display.
 */
package com.selroza.paymentcode.entity;

import android.text.TextUtils;

import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;
import com.selroza.bindcard.entity.CertInfo;

import java.io.Serializable;

/**
 * 功能描述：银行卡相关信息
 */
public class BankCardInfo implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * 卡号
     */
    public String bankCardNum;

    /**
     * 银行卡号部分隐藏
     */
    public String bankCardNumMask;

    /**
     * 银行编码
     */
    public String bankCode;

    /**
     * 英文银行编码
     */
    public String bankCodeEn;

    /**
     * 银行名字
     */
    public String bankName;

    /**
     * 银行服务电话号码
     */
    public String bankServiceTel;

    /**
     * 银行图标地址
     */
    public String logo;

    /**
     * 银行协议名称
     */
    public String bankProtocolName;

    /**
     * 银行协议跳转地址
     */
    public String bankProtocolURL;

    /**
     * 银行卡简要说明
     */
    public String commonTip;

    /**
     * 银行卡有效期月份
     */
    public String validMonth;

    /**
     * 银行卡有效期年份
     */
    public String validYear;

    /**
     * 银行卡类型
     */
    public String bankCardType;

    /**
     * 预留手机号码
     */
    public String telephone;

    /**
     * 银行卡cvv2
     */
    public String cvv2;

    /**
     * 证件信息
     */
    public CertInfo certInfo;

    /**
     * 支付是否需要CVV
     */
    public boolean isPayNeedCvv;

    /**
     * 该卡是否需要补全信息
     */
    public boolean isValidate = false;

    /**
     * 是否要验证 名字，身份证的标志
     */
    public boolean isHolderName = false;

    /**
     * 是否需要识别身份证
     */
    public boolean isIdCard = false;

    /**
     * 是否需要校验cvv2线上支持信用卡设置cvv2
     */
    public boolean isCVV = false;

    /**
     *  折扣
     */
    public String bankDiscountDesc;

    /**
     *  限额
     */
    public String singleLimit;

    /**
     * 日限额
     */
    public String dayLimit;

    /**
     * 协议名称
     */
    public String protocolName;

    /**
     * 协议地址
     */
    public String protocolUrl;

    /**
     * 预留手机号尾号
     */
    public String phoneEnd;

    @Override
    public BankCardInfo clone() {
        // Object.clone is a shallow copy, so the clone shares this card's CertInfo; the catch
        // cannot be reached while the class implements Cloneable.
        BankCardInfo param = null;
        try {
            param = (BankCardInfo) super.clone();

        } catch (CloneNotSupportedException e) {
        }
        return param;
    }

    /**
     * 获得卡号后4位
     */
    public String getLast4CardNo() {
        // Example: "6222001234567890" gives "7890"; null, empty or "123" give "".
        if (!TextUtils.isEmpty(bankCardNum) && bankCardNum.length() >= 4) {
            return bankCardNum
                    .substring(bankCardNum.length() - 4, bankCardNum.length());
        } else {
            return "";
        }
    }

    /**
     * 银行卡有效期
     */
    public String validDate() {
        // Month is appended before year, e.g. "12" and "25" give "1225"; if either part is empty
        // the result is null, not "".
        if (!TextUtils.isEmpty(validMonth) && !TextUtils.isEmpty(validYear)) {
            StringBuilder sb = new StringBuilder();
            sb.append(validMonth);
            sb.append(validYear);
            return sb.toString();
        }
        return null;
    }

    /**
     * 移除敏感信息
     */
    public void removeSensitive() {
        // Number, cvv2, validity and telephone become "" rather than null, and the certificate is
        // dropped; the mask, bank names, limits and phoneEnd stay for display.
        bankCardNum = "";
        certInfo = null;
        cvv2 = "";
        validYear = "";
        validMonth = "";
        telephone = "";
    }

    /**
     * 获取交易所需银行卡信息
     */
    public BankCardInfo getPayParamBankCard() {
        // A new card, not a clone, so every field not copied below keeps its default (null
        // strings, false flags).
        BankCardInfo bankCard = new BankCardInfo();

        bankCard.bankCardNum = bankCardNum;
        bankCard.bankCardType = bankCardType;
        bankCard.bankCodeEn = bankCodeEn;
        bankCard.telephone = telephone;
        bankCard.cvv2 = cvv2;
        if (certInfo != null) {
            // A fresh CertInfo with only number, type and full name, so encrypting this copy later
            // leaves the original card's certificate untouched.
            CertInfo certInfo = new CertInfo();
            certInfo.certNum = this.certInfo.certNum;
            certInfo.certType = this.certInfo.certType;
            certInfo.fullName = this.certInfo.fullName;

            bankCard.certInfo = certInfo;
        }
        bankCard.validMonth = validMonth;
        bankCard.validYear = validYear;

        return bankCard;
    }

    public boolean isCertNumEmpty(){
        // True when there is no certificate at all, or when the certificate reports its number as
        // empty.
        if(certInfo == null || certInfo.isCertNumEmpty()){
            return true;
        }
        return false;
    }

    public boolean isCertNameEmpty(){
        if(certInfo == null || certInfo.isCertNameEmpty()){
            return true;
        }
        return false;
    }

    /**
     * 加密
     */
    public void onEncrypt() {
        // Replaces the values in place, so a second call encrypts the already encrypted text; on a
        // copy from getPayParamBankCard the original card stays plain.
        this.bankCardNum = EncryptTool.encryptStr(bankCardNum);
        this.telephone = EncryptTool.encryptStr(telephone);
        if (this.certInfo != null) {
            certInfo.onEncrypt();
        }
    }
}
