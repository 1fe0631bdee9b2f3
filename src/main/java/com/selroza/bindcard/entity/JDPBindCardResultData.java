/*
 * Common data for the bind-card page. Title, description and logo address are public fields. The
 * H5 URLs, the identity-display and name-edit flags, the cert level, the full name and the
 * index-card-number edit flag sit behind plain getters and setters with no logic.
 */
package com.selroza.bindcard.entity;

import java.io.Serializable;

/**
 * 绑卡页面公用信息
 */
public class JDPBindCardResultData implements Serializable {

    public String title; // 标题
    public String pageDesc; // 页面描述信息
    public String logoUrl; // Logo地址
    /**
     * Null until setUrl runs, so callers that read H5Url fields through getUrl need a null check.
     */
    private H5Url url; // H5页面URL合集
    private boolean isShowCertInfo; // 是否显示证件信息(姓名、证件号)
    /** 是否可编辑姓名信息 */
    private boolean isEditFullName;
    /**
     * Kept as the string given. CertInfo declares the CERTLEVEL_STRONG, CERTLEVEL_WEEK and
     * CERTLEVEL_NONE constants for a field of the same name.
     */
    private String certlevel;
    private String fullName; // 不脱密姓名
    private boolean isEditIndexCardNo;

    public H5Url getUrl() {
        return url;
    }

    public void setUrl(H5Url url) {
        this.url = url;
    }

    public boolean isShowCertInfo() {
        return isShowCertInfo;
    }

    public void setShowCertInfo(boolean isShowCertInfo) {
        this.isShowCertInfo = isShowCertInfo;
    }

    public boolean isEditFullName() {
        return isEditFullName;
    }

    public void setEditFullName(boolean isEditFullName) {
        this.isEditFullName = isEditFullName;
    }

    public String getCertlevel() {
        return certlevel;
    }

    public void setCertlevel(String certlevel) {
        this.certlevel = certlevel;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public boolean isEditIndexCardNo() {
        return isEditIndexCardNo;
    }

    public void setEditIndexCardNo(boolean isEditIndexCardNo) {
        this.isEditIndexCardNo = isEditIndexCardNo;
    }

}
