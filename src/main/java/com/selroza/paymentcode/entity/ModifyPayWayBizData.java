/*
 * Serializable data for changing the pay way: the chosen card, a code type and whether a digital
 * certificate is installed.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

public class ModifyPayWayBizData implements Serializable {

    private static final long serialVersionUID = 1L;

    public BankCardInfo bankCard;

    public String codeType;

    /**
     * 本机是否已安装数字证书
     */
    public boolean isCertExists;

}
