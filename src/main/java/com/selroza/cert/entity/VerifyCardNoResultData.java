/*
 * Result of checking a card number: the isValidate and isCVV flags, card type, bank code, bank
 * name and logo, plus a PayResultControl describing any error.
 */
package com.selroza.cert.entity;

import java.io.Serializable;

public class VerifyCardNoResultData implements Serializable
{
	private static final long serialVersionUID = -8936073124245105100L;
	/**
	 * 是否有效验证
	 */
	public boolean isValidate;
	/**
	 * 是否查询CVV
	 */
	public boolean isCVV;

	/**
	 * 银行卡类型
	 */
	public String bankCardType;

	/**
	 * 银行英文代码
	 */
	public String bankCodeEn;
	/**
	 * 银行名称
	 */
	public String bankName;
	/**
	 * logo
	 */
	public String logo;
	/**
	 * 错误返回
	 */
	public PayResultControl resultCtrl;

}
