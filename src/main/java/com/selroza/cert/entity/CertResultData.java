package com.selroza.cert.entity;

import java.io.Serializable;

/**
 * 接口响应信息基础类
 */
public class CertResultData implements Serializable {
	/** 短信控件 */
	public static final String UNION_CONTROL_SMS = "InputSMS";
	/** 支付结果控件 */
	public static final String UNION_CONTROL_PAYINFO = "PayInfo";
	/** 支付成功 */
	public static final String UNION_CONTROL_PAYSUCCESS = "Success";
	/** 去登录 */
	public static final String UNION_CONTROL_TOLOGINPAGE = "TOLOGINPAGE";
	/** 选择支付方式 */
	public static final String UNION_CONTROL_TOSELECTPAYCHANNEL = "TOSELECTPAYCHANNEL";
	/** 跳转付款 */
	public static final String UNION_CONTROL_TOPAYINDEX = "TOPAYINDEX";
	/**  校验密码 */
	public static final String UNION_CONTROL_JDP_CHECKPWD = "JDP_CHECKPWD";
	/**  查询绑卡进度 */
	public static final String UNION_CONTROL_JDP_CYCLE_CHECKRESULT = "JDP_CYCLE_CHECKRESULT";
	/**  绑卡成功  */
	public static final String UNION_CONTROL_JDP_FINISH = "JDP_FINISH";
	/** 大短信控件 */
	public static final String UNION_CONTROL_BIG_SMS = "InputBigSMS";
	/** 生日控件 */
	public static final String UNION_CONTROL_BIRTHDAY = "InputBirthDay";
	/** 对话框控件 */
	public static final String UNION_CONTROL_DIALOG = "Dialog";
	/** 业务结束 */
	public static final String UNION_CONTROL_FINISH = "Finish";

	/**
	 * 控件标题
	 */
	public String title;

	/**
	 * 控件描述
	 */
	public String description;

	/**
	 * 关于结果返回的类型<br/>
	 * InputSMS<br/>
	 * PayInfo<br/>
	 * Success<br/>
	 * TOLOGINPAGE<br/>
	 * TOSELECTPAYCHANNEL<br/>
	 * TOPAYINDEX<br/>
	 */
	public String signResult;

	/**
	 * 方法调用列表,[ ]
	 */
	public String nextStep;
	/**
	 * 调用方法:<br/>
	 * cyclePayList  查询绑卡结果<br/>
	 * payCommit   提交支付<br/>
	 * payConfirm	再次支付<br/>
	 */
	public String nextMethod;
	/**
	 * 按钮显示文案
	 */
	public String buttonContent;


}
