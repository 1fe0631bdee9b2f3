package com.selroza.cert.entity;

import java.io.Serializable;
import java.util.List;

public class UserCardInfo implements Serializable {
	private static final long serialVersionUID = -8936073124245105100L;
	/**
	 * 证件类型TW-台胞证 PA-护照 HK-回乡证 ID-身份证
	 */
	public String certType;
	/**
	 * 银行卡ID
	 */
	public String cardId;
	/**
	 * 姓名
	 */
	public String name;
	/**
	 * 证件号码
	 */
	public String certNo;
	/**
	 * 手机号码
	 */
	public String phone;
	/**
	 * 安全码 需要到商户侧解密
	 */
	public String cvv2;
	/**
	 * MM有效月
	 */
	public String validMonth;
	/**
	 * YY有效年
	 */
	public String validYear;

	/**是否cvv*/
	public boolean isCVV;
	/**是否需要验证*/
	public boolean isValidate;
	/**
	 * 是否需要实名
	 */
	public boolean needRealNameAuth;
	//虚拟业务（特殊业务，比如影院，不适用）
	public String signData;
	//作用同上
	public List<CreditInfo> creditList;
	//作用同上
	public String defaultCreditId;

	/**
	 * Ties the card to the payment info. CertBankCardReqVo and CreditInfo carry the same
	 * userInfoId key.
	 */
	public String userInfoId;	//支付信息userInfoId
}
