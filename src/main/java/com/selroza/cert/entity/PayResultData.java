/*
 * Payment response that extends CertResultData with a full-success flag, display data,
 * password-check options and resend parameters. The two helpers read the inherited nextStep and
 * nextMethod fields.
 */
package com.selroza.cert.entity;

import android.text.TextUtils;

import java.util.List;

public class PayResultData extends CertResultData {

	private static final long serialVersionUID = 1L;
	/** 是否是登录态的完全支付 **/
	public boolean fullSuccess;

	//支付展示数据
	public PayDisplayData displayData;

	/** 当前用户支持的验密情况 **/
	public List<PaySetInfo> paySetInfoList;

	/** 重新绑卡需要的信息 **/
	public String reBindCardType;

	/** 校验密码等返回信息xml CDATA **/
	public String checkResultParam;

	/** 提交接口需要的参数 **/
	public String repeatParam;

	/** 提示信息 **/
	private String toastMsg;

	public String getToastMsg() {
		return toastMsg;
	}

	public String getReBindCardType() {
		return reBindCardType;
	}

	public boolean isNextStepCheckPassword() {
		// Checks nextStep, not nextMethod, against the JDP_CHECKPWD control. A null nextStep gives
		// false.
		return CertResultData.UNION_CONTROL_JDP_CHECKPWD.equals(nextStep);
	}

	public boolean nextStepNeedConfirm() {
		// True only for exactly "payConfirm"; a null or empty nextMethod gives false.
		return !TextUtils.isEmpty(nextMethod) && "payConfirm".equals(nextMethod);
	}
}
