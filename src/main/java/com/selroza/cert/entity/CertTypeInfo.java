package com.selroza.cert.entity;

import java.io.Serializable;

/**
 * @Description: 银行卡证件信息
 */
public class CertTypeInfo implements Serializable {
	private static final long serialVersionUID = -8936073124245105100L;
	/**
	 * 身份证类型-“居民身份证”
	 */
	public static final String CERT_TYPE_ID = "ID";
	/**
	 * 身份证类型-“护照”
	 */
	public static final String CERT_TYPE_PA = "PA";
	/**
	 * 身份证类型-“回乡证”
	 */
	public static final String CERT_TYPE_HK = "HK";
	/**
	 * 身份证类型-“台胞证”
	 */
	public static final String CERT_TYPE_TW = "TW";
	/**
	 * @Fields :证件描述
	 */
	private String certTypeDesc;
	/**
	 * @Fields :证件编码
	 */
	private String certType;

	/**
	 * @return the certTypeDesc
	 */
	public String getCertTypeDesc() {
		return certTypeDesc;
	}

	/**
	 * @param certTypeDesc
	 *            the certTypeDesc to set
	 */
	public void setCertTypeDesc(String certTypeDesc) {
		this.certTypeDesc = certTypeDesc;
	}

	/**
	 * @return the certType
	 */
	public String getCertType() {
		return certType;
	}

	/**
	 * @param certType
	 *            the certType to set
	 */
	public void setCertType(String certType) {
		this.certType = certType;
	}

	/**
	 * 证件编码转描述，未知编码返回null
	 */
	public static String getCertTypeDescFromType(String certType) {
		// Maps only the four codes above. Any other code, including null, returns null, so callers
		// must handle a missing label. Matching is case-sensitive: "id" gives null.
		String desc = null;
		if (CERT_TYPE_ID.equals(certType)) {
			desc = "身份证";
		} else if (CERT_TYPE_PA.equals(certType)) {
			desc = "护照";
		} else if (CERT_TYPE_HK.equals(certType)) {
			desc = "回乡证";
		} else if (CERT_TYPE_TW.equals(certType)) {
			desc = "台胞证";
		}
		return desc;
	}
}
