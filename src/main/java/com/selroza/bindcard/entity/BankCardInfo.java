/*
 * Bank card data carried through the bind-card and pay flows: bank details, card number, phone,
 * expiry, CVV2, cert info and a set of verification flags. Helpers give a shallow clone, the last
 * four digits and the joined expiry. Other methods clear the sensitive fields or copy only the
 * fields a pay request needs. onEncrypt replaces the card number, phone and cert data in place
 * with EncryptTool output, so it should run once, just before sending.
 */
package com.selroza.bindcard.entity;

import android.text.TextUtils;

import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;

import java.io.Serializable;

public class BankCardInfo implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

	public String bankName;//银行名称

    public String bankCardType;//银行卡类型

    public String bankCode;//银行编码

    public String bankCodeEn;//支付通道

    public String telephone;//手机号

    public String bankCardNum;//银行卡号

    public String bankCardNumMask;//银行卡号掩码

    public String bankDiscountDesc;//银行优惠文案

    public String commonTip; //通用提示

    public String logo;//图标

    public String validMonth;//有效期月

    public String validYear;//有效期年

    public CertInfo certInfo;//证件信息

    public String cvv2;//cvv2

    public String phoneEnd;

    public String singleLimit;

    public String dayLimit;

    public String bankProtocolName;//银行协议名称

    public String bankProtocolURL;//银行协议链接

    public String bankServiceTel;//银行客服电话

    public String protocolName;//协议名称(服务协议)

    public String protocolUrl;//协议链接（服务协议）

    /**
     * 是否需要身份证验证
     */
    public boolean isIdCard;
    /**
     * 是否需要cvv
     */
    public boolean isCVV;

    /**
     * 是否是持卡人
     */
    public boolean isHolderName;

    public boolean isValidate; //是否需要有效期

    public boolean isPayNeedCvv; // 支付时是否需要校验CVV

    @Override
    public BankCardInfo clone()
    {
        // super.clone is a shallow copy, so the clone shares the same CertInfo object, and changes
        // to cert fields show in both copies.
        BankCardInfo o = null;
        try
        {
            o = (BankCardInfo) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // 正常情况下不会到达此处
        }
        return o;
    }

    public String getLast4CardNo() {
        String last4CardNo = "";
        // Returns "" when the number is null, empty or shorter than 4. For example, "6222001234"
        // gives "1234".
        if (!TextUtils.isEmpty(bankCardNum)
                && bankCardNum.length() >= 4) {
            last4CardNo = bankCardNum.substring(bankCardNum.length() - 4,
                    bankCardNum.length());
        }
        return last4CardNo;
    }

    public String validDate() {
        // Month comes before year with no separator, for example "08" and "27" give "0827".
        // Returns null if either part is null or empty.
        return (TextUtils.isEmpty(validMonth) || TextUtils.isEmpty(validYear))
                ? null : validMonth + validYear;
    }

    /**
     * 清除所有敏感信息
     */
    public void removeSensitive() {
        // Sensitive strings are set to "" rather than null, and certInfo is dropped. Bank name,
        // mask, logo and flags stay, so the object can still be shown.
        bankCardNum = "";
        certInfo = null;
        cvv2 = "";
        validYear = "";
        validMonth =  "";
        telephone = "";
    }

    /**
     * Builds a new card holding only the card number, type, channel code, phone, CVV2, expiry and
     * a new CertInfo with number, type and name. Display and flag fields are left at their
     * defaults.
     */
    public BankCardInfo getPayParamBankCard() {
        BankCardInfo payParamBankCard = new BankCardInfo();
        payParamBankCard.bankCardNum = this.bankCardNum;
        payParamBankCard.bankCardType = this.bankCardType;
        payParamBankCard.bankCodeEn = this.bankCodeEn;
        payParamBankCard.telephone = this.telephone;
        payParamBankCard.cvv2 = this.cvv2;
        // A new CertInfo is made, so changes to the copy's cert do not touch this card's cert.
        if (this.certInfo != null) {
            CertInfo certInfoTemp = new CertInfo();
            certInfoTemp.certNum = certInfo.certNum;
            certInfoTemp.certType = certInfo.certType;
            certInfoTemp.fullName = certInfo.fullName;
            payParamBankCard.certInfo = certInfoTemp;
        }
        payParamBankCard.validMonth = this.validMonth;
        payParamBankCard.validYear = this.validYear;

        return payParamBankCard;
    }

    /**
     * A missing certInfo counts as empty. The same holds in isCertNameEmpty.
     */
    public boolean isCertNumEmpty() {
        return certInfo == null || certInfo.isCertNumEmpty();
    }

    public boolean isCertNameEmpty() {
        return certInfo == null || certInfo.isCertNameEmpty();
    }

    /**
     * Changes fields in place. Calling it again would encrypt the already encrypted values again.
     */
    public void onEncrypt() {
        bankCardNum = EncryptTool.encryptStr(bankCardNum);
        telephone = EncryptTool.encryptStr(telephone);
        if(certInfo != null) {
            certInfo.onEncrypt();
        }
    }
}
