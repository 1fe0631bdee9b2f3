/*
 * One menu button of a PayResultControl: label, target module such as FINISH or NONE, link, and an
 * isUrl flag that defaults to false.
 */
package com.selroza.cert.entity;

import java.io.Serializable;

/**
 * 支付结果信息
 *
 */
public class CheckErrorInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String CONTROL_FINISH = "FINISH";
	public static final String CONTROL_EMPTY = "NONE";
	/** 菜单显示文案 */
	public String btnText;
	/** 指向模块 */
	public String module;
	/** 按钮指向URL */
	public String btnLink;
	public boolean isUrl = false;
}
