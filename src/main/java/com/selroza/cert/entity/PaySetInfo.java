package com.selroza.cert.entity;

import java.io.Serializable;

/**
 * One verification option the user supports. setType is a String code, not an int.
 */
public class PaySetInfo implements Serializable
{

	private static final long serialVersionUID = 1L;
	/** 验密类型 0指纹 1普通密码 2声纹 **/
	public String setType;
	/** 生物盾类型的校验密码串 **/
	public String bizTokenKeyValue;
	/** 是否要引导升级等 **/
	public boolean needGuide;
}
