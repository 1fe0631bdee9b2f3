/*
 * Describes the user's identity document as shown on the bind-card form: raw and masked number and
 * name, the list of document types, and flags for which parts are shown or editable. The emptiness
 * checks read certNum, certType and nameMask. onEncrypt rewrites certNum and fullName in place
 * before the data is sent on.
 */
package com.selroza.bindcard.entity;

import android.text.TextUtils;

import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;

import java.io.Serializable;
import java.util.List;

/**
 * 用户证件信息
 */
public class CertInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String encryptCardNo;
    public String certNum;
    public boolean isBankCardMask;
    public boolean isShowCardNo;
    public boolean isEditCardNo;
    private boolean isEditIndexCardNo;

    // 是否显示证件信息(姓名、证件号)
    public boolean isShowCertInfo;
    public String defaultCertType; // 默认证件类型
    public String certNumMask; // 显示的证件号码脱密字符串
    public String fullName; // 不脱敏的姓名
    public boolean isCertNumMask;
    public boolean isShowCertNumMask = true;// 默认是脱密
    // 判断姓名脱密显示(姓名省略)
    public boolean isNameMask;
    public String nameMask;

    public boolean isShowCertType;
    public List<JDPCertTypeInfo> certTypeList;
    public String certTypeDesc;

    // 判断类型是否可编辑
    public boolean isEditCertType;
    public String certType; // 证件类型代码
    public String certlevel;
    public boolean isEditNameMask;

    /** 不脱敏姓名是否可编辑 */
    public boolean isEditFullName;
    /** 是否显示脱敏姓名 */
    public boolean isShowNameMask;
    /** 脱敏证件号是否可编辑 */
    public boolean isEditCertNumMask;

    /** 证件号码 强验证 */
    public static final String CERTLEVEL_STRONG = "1";
    /** 证件号码 弱验证 */
    public static final String CERTLEVEL_WEEK = "2";
    /** 证件号码 不验证 */
    public static final String CERTLEVEL_NONE = "3";

    /** 身份证类型 */
    public static final String CERT_TYPE_ID = "ID";

    public String getEncryptCardNo() {
        return encryptCardNo;
    }

    public void setEncryptCardNo(String encryptCardNo) {
        this.encryptCardNo = encryptCardNo;
    }

    public boolean isEditIndexCardNo() {
        return isEditIndexCardNo;
    }

    public void setEditIndexCardNo(boolean isEditIndexCardNo) {
        this.isEditIndexCardNo = isEditIndexCardNo;
    }

    /**
     * True when either the number or the type is missing. For example, certNum "123" with a null
     * certType still counts as empty.
     */
    public boolean isCertNumEmpty() {

        return TextUtils.isEmpty(certNum) || TextUtils.isEmpty(certType);
    }

    public boolean isCertNameEmpty() {
        return TextUtils.isEmpty(nameMask);
    }

    /**
     * True only when both the masked name and the number check come up empty. A non-empty nameMask
     * on its own makes the info non-empty.
     */
    public boolean isEmpty() {
        return isCertNameEmpty() && isCertNumEmpty();
    }

    /**
     * The masked fields certNumMask and nameMask are not touched. Calling this twice runs the
     * already-encrypted values through EncryptTool again.
     */
    public void onEncrypt() {
        certNum = EncryptTool.encryptStr(certNum);
        fullName = EncryptTool.encryptStr(fullName);
    }

    public void setCertNum(String certNum) {
        this.certNum = certNum;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

}
