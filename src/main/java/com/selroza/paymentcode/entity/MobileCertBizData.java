/*
 * Plain serializable carrier of a code type and a certificate-present flag; the flag is false
 * until set.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

/**
 * 切换支付方式时加密上送的业务数据（无需补全银行卡信息时）
 */
public class MobileCertBizData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String codeType;

    /**
     * 本机是否已安装数字证书
     */
    public boolean isCertExists;
}
