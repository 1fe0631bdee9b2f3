/*
 * Holds the identity-document values a user types and the switches that decide how that form part
 * looks. The edit and show flags start true and the mask flags start false, so a new CertInfo
 * shows every field editable and unmasked until those values are overwritten. certlevel holds one
 * of the CERTLEVEL constants. onEncrypt converts the number and name in place.
 */
package com.selroza.cert.entity;

import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 证件相关信息配置
 */
public class CertInfo implements Serializable {
	private static final long serialVersionUID = -8936073124245105100L;

	/**
	 * 身份证类型
	 */
	public static final String CERT_TYPE_ID = "ID";
	/**
	 * 验证强度-强验证
	 */
	public static final String CERTLEVEL_STRONG = "1";
	/**
	 * 验证强度-弱验证
	 */
	public static final String CERTLEVEL_WEEK = "2";
	/**
	 *  验证强度-无验证
	 */
	public static final String CERTLEVEL_NONE = "3";

	/**姓名输入框是否可编辑*/
	public boolean isEditFullName = true;

	/**身份证ID输入框是否可编辑*/
	public boolean isEditCertNum = true;
	/**仅展示身份证ID输入框*/
	public boolean isShowCertNum = true;

	/**
	 * <pre>
	 * 证件类型是否可编辑
	 * 不可编辑时，使用<tt>defaultCertType<tt/>或者<tt>certType<tt/>.
	 * 可编辑时，<tt>certType<tt/>无效，使用<tt>defaultCertType<tt/>或者<tt>certTypeList<tt/>.
	 * </pre>
	 */
	public boolean isEditCertType = true;

	/**是否展示证件类型*/
	public boolean isShowCertType = true;

	/**
	 * 仅展示证件信息
	 */
	public boolean isShowCertInfo = true;

	/**姓名输入框地址栏是否为"*"*/
	public boolean isEditNameMask;
	/**仅展示姓名输入框地址栏*/
	public boolean isShowNameMask;

	/**身份证输入框地址栏是否为"*"*/
	public boolean isEditCertNumMask;
	/**仅展示身份证输入框地址栏*/
	public boolean isShowCertNumMask;

	/*姓名是否进行掩码处理*/
	public boolean isNameMask;

	/*银行卡号是否进行掩码处理*/
	public boolean isBankCardMask;

	/*是否展示完整银行卡号*/
	public boolean isShowCardNo;

	/**
	 * Unlike the other edit flags, this one defaults to false.
	 */
	public boolean isEditCardNo;

	/**证件类型*/
	public String certType;
	/**证件号码*/
	public String certNum;
	/**真实姓名*/
	public String fullName;
	/**默认证件类型*/
	public String defaultCertType;
	/**证件类型列表*/
	public List<CertTypeInfo> certTypeList;
	/**验证强度*/
	public String certlevel;

	/**
	 * 对身份证号和姓名加密，前提只能加密一次
	 */
	public void onEncrypt(){
		// Overwrites the plain values with EncryptTool output on this same object, so the plain
		// number and name are no longer held here.
		certNum = EncryptTool.encryptStr(certNum);
		fullName = EncryptTool.encryptStr(fullName);
	}
}
