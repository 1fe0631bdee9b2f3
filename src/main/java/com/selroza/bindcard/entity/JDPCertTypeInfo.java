/*
 * One selectable identity document type: its code and its display text, the element type of
 * CertInfo.certTypeList. The constants list the known codes; CERT_TYPE_ID has the same value "ID"
 * as CertInfo.CERT_TYPE_ID.
 */
package com.selroza.bindcard.entity;

import java.io.Serializable;

/**
 * 证件类型信息
 */
public class JDPCertTypeInfo implements Serializable {

    private String certTypeDesc;
    private String certType;

    // 身份证
    public static final String CERT_TYPE_ID = "ID";
    // 港澳通行证
    public static final String CERT_TYPE_PA = "PA";
    // 台湾通行证
    public static final String CERT_TYPE_TW = "TW";
    // 户籍登记证明
    public static final String CERT_TYPE_HK = "HK";

    public String getCertTypeDesc() {
        return certTypeDesc;
    }

    public void setCertTypeDesc(String certTypeDesc) {
        this.certTypeDesc = certTypeDesc;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }
}
