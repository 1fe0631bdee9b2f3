/*
 * Serializable result of an SMS resend that holds only openResult.
 */
package com.selroza.cert.entity;

import java.io.Serializable;

public class RepeatSmsCodeResultData implements Serializable
{
	private static final long serialVersionUID = 1L;
	/** 短信回调返回结果 **/
	public String openResult;

}
