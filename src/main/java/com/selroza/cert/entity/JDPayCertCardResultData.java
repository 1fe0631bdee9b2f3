/*
 * Bean-style response describing the identity form for a card. It says whether the certificate
 * info shows and whether the card number and name can be edited, and it carries the verification
 * level, the holder name and a URL holder. Each field is private and is reached only through its
 * getter and setter.
 */
package com.selroza.cert.entity;

import java.io.Serializable;

/**
 * 信息实体定义
 */
public class JDPayCertCardResultData implements Serializable
{
	/*
    是否展示证件信息
     */
	private boolean isShowCertInfo;
	/*
     是否支持编辑信用卡号
     */
	private boolean isEditIndexCardNo;

	/**
	 *验证强度*/
	private String certlevel;
	/**
	 *姓名*/
	private String fullName;
	/**
	 *姓名输入框是否可编辑*/
	private boolean isEditFullName;

	/*总url*/
	private com.selroza.bindcard.entity.H5Url url;


	/**
	 * The type is H5Url from the bindcard package, not the H5Url in this package, so the two
	 * cannot be swapped.
	 */
	public com.selroza.bindcard.entity.H5Url getUrl() {
		return url;
	}

	public void setUrl(com.selroza.bindcard.entity.H5Url url) {
		this.url = url;
	}

	public boolean isShowCertInfo() {
		return isShowCertInfo;
	}

	public void setShowCertInfo(boolean showCertInfo) {
		isShowCertInfo = showCertInfo;
	}

	public boolean isEditFullName() {
		return isEditFullName;
	}

	public void setEditFullName(boolean editFullName) {
		isEditFullName = editFullName;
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

	public void setEditIndexCardNo(boolean editIndexCardNo) {
		isEditIndexCardNo = editIndexCardNo;
	}
}
