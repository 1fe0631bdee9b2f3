/*
 * Holds a bound card's id, CVV, validity, user info id and real-name flag for a request. clone
 * gives a shallow field copy; since Cloneable is implemented, the catch branch that leaves null is
 * not reached.
 */
package com.selroza.cert.entity;

import java.io.Serializable;

/**
 * @Description: 信息实体定义
 */
public class CertBankCardReqVo implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    public String cardId;//卡ID
    public String cvv2;
    public String validMonth;// 有效期月
    public String validYear;// 有效期年
    public String defaultCreditId;// 默认绑定的信用卡

    public String userInfoId;//支付信息assistInfo.userInfoId
    public boolean needRealNameAuth;//绑定后是否需要实名认证

    @Override
    public CertBankCardReqVo clone() {
        CertBankCardReqVo param = null;
        try {
            param = (CertBankCardReqVo) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return param;
    }
}
