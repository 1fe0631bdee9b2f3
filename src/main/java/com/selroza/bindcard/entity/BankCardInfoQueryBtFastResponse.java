/*
 * Serializable bean for a quick-pay card query result. It holds the card id, masked card number,
 * masked phone, logo link and two description texts. The six values are kept in private fields and
 * read or written only through the plain getters and setters below. No field is checked or
 * converted, and any field can be null.
 */
package com.selroza.bindcard.entity;

import java.io.Serializable;

public class BankCardInfoQueryBtFastResponse implements Serializable {

    private String bankCardId;// 用户快捷白条绑卡信息
    private String cardNumMask;// 用户卡号
    private String phoneMask;// 卡片前置手机号
    private String logo;// 银行LOGO(链接)
    private String cardDesc;// 置灰描述
    private String cardInfo;// 绑卡描述

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getCardNumMask() {
        return cardNumMask;
    }

    public void setCardNumMask(String cardNumMask) {
        this.cardNumMask = cardNumMask;
    }

    public String getPhoneMask() {
        return phoneMask;
    }

    public void setPhoneMask(String phoneMask) {
        this.phoneMask = phoneMask;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    public String getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

}
