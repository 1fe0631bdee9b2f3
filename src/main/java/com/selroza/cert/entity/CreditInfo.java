package com.selroza.cert.entity;

import java.io.Serializable;

/**
 * 信用卡信息返回结果
 *
 */
public class CreditInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 完整描述  */
	public String bankCardDesc;

	/**
	 * 部分描述<br/>
	 * 创建时间，最近支付时间等
	 */
	public String subBankCardDesc;

	/** logo */
	public String logo;

	/** 是否可用 */
	public boolean canUse;

	/** 银行卡ID */
	public String cardId;

	/** 支付ID */
	public String signData;

	/** 是否已选定  */
	public boolean isSelect;

	/** 是否新增 */
	public boolean isAdd;

	/** 是否为新增按钮 */
	public boolean isAddCard() {
		// Reads only the isAdd flag. It never looks at cardId or other fields, unlike
		// CreditCard.isAddCard.
		return isAdd;
	}

	public String userInfoId;	//支付信息userInfoId
}
