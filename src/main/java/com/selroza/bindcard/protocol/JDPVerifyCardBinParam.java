/*
 * Setters fill the inherited public card fields and a private bizTokenKey; CounterProtocol maps
 * this class to the verifyCardBin URL key.
 */
package com.selroza.bindcard.protocol;

/**
 * 校验银行卡请求；卡号与持卡人姓名同查询卡bin一样在发送前加密
 */
public class JDPVerifyCardBinParam extends CPCardBinParam {

    private String bizTokenKey;

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public void setBizTokenKey(String bizTokenKey) {
        this.bizTokenKey = bizTokenKey;
    }
}
