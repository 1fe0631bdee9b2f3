/*
 * Shared compile-time constants for the payment SDK: integer request and response codes, string
 * identifiers for request modes and payment kinds, small-free (password-free) option values,
 * user-facing error texts and path segments. The class holds no state and has no methods, so every
 * value is fixed at compile time and inlined into the classes that read it.
 */
package com.jd.pay.jdpaysdk.util;

/**
 * 常量类
 * 
 */
public class Constants {

	/** 加密串秘钥 **/
	public static final String DECRYPT_KEY = "YOUR_DECRYPT_KEY";
	/** 加密串秘钥 **/
	public static final String SIGN_DATA = "YOUR_SIGN_DATA";
	/**
	 * Key name rather than a value, so code that reads or writes under this key must use this
	 * exact spelling.
	 */
	public static final String JDP_REQUEST_MODE = "JDPRequestMode";
	/**
	 * 请求码
	 */
	public static final int FRONT_REQUEST_CODE = 1000;
	/**
	 * Codes in this class do not overlap, so one result handler can tell the flows apart by the
	 * code alone.
	 */
	public static final int BROWSER_RESPONSE_CODE = 1005;

	/**
	 * 绑定银行卡操作fragment码
	 */
	public static final int BIND_CARD_REQUEST_CODE = 1051;

	/**
	 * 支付成功失败用的响应码
	 */
	public static final int PAY_RESPONSE_CODE = 1024;
	// 跳转远端url成功及失败使用此code
	public static final int JUDEGE_H5_CODE = 1027;
	public static final String JDPAY_FRONT_PARAM = "jdpay_front_Param";
	/**
	 * Both response codes are 1000 above their request codes: 2000 for FRONT_REQUEST_CODE's 1000,
	 * 3000 for the small-free request.
	 */
	public static final int FRONT_RESPONSE_CODE = 2000;
	// 普通支付
	public static final String JDPAY_COMMON_PAY = "JDPAY_COMMON_PAY";
	// 柜台支付预支付
	public static final String JDPAY_COUNTER_PREPAREPAY = "JDPAY_COUNTER_PREPAREPAY";
	// 柜台支付
	public static final String JDPAY_COUNTER_PAY = "JDPAY_COUNTER_PAY";
	/**
	 * Each identifier equals its own constant name, which keeps log output and comparisons
	 * readable.
	 */
	public static final String JDPAY_REPEAT_SEND_SMS = "JDPAY_REPEAT_SEND_SMS";
	public static final String JDP_CHECKPWD = "JDP_CHECKPWD";
	public static final String JDPAY_ADD_NEW_CARD = "JDPAY_ADD_NEW_CARD";

	// 小额免密请求响应错误
	public static final int SAMLL_FREE_RESPONSE_CODE = 3000;

	public static final String SMALL_FREE_PAYWAYTYPE = "freepassword";
	public static final String SMALL_FREE = "smallfree";
	public static final String SMALL_FREE_OPEN = "open";
	public static final String SMALL_FREE_CLOSE = "close";
	/**
	 * These amounts are strings, so they compare as text: "200" equals SMALL_FREE_VALUES_ONE but
	 * "200.0" does not.
	 */
	public static final String SMALL_FREE_VALUES_ONE = "200";
	public static final String SMALL_FREE_VALUES_TWO = "300";
	public static final String SMALL_FREE_VALUES_THREE = "500";

	/**
	 * Like the pay identifiers, these values repeat their constant names.
	 */
	public static final String TDSDK_TYPE_PAYVERIFY_QUERY = "TDSDK_TYPE_PAYVERIFY_QUERY";
	public static final String TDSDK_TYPE_NOTHING_PAYWAY = "TDSDK_TYPE_NOTHING_PAYWAY";

	// 参数错误
	public static final String ERROR_PARAM = "参数错误";
	// 数据错误
	public static final String ERROR_DATA = "数据错误";
	public static final String ACTIVECODE = "activeCode";
	public static final String MODULENAME = "京东支付支付前置";
	public static final String MODULEID = "FRONT";
	// 浏览器传输数据类型
	public static final String BROWSER_DATA_TYPE_HTML = "DATA";
	public static final String BROWSER_DATA_TYPE_URL = "URL";
	// 支付成功返回code
	public static final String PAY_SUCCESS_CODE_WEB = "000000";
	// 用户取消支付的code
	public static final String PAY_CANCLE_CODE = "JDP000001";
	/**
	 * Both paths begin with a slash, so they go directly after a base address that has no trailing
	 * slash.
	 */
	public static final String QUERY_BT_FASTINFO = "/btQuickQuery";

	public static final String GET_COMBIN_INFO = "/getCombinInfo";

	// 手机交易密码方式标识
	public static final String MOBILE_PWD = "pwd";
	/**
	 * MOBILE_PWD and MOBILE_PWD_CHANNLE differ ("pwd" against "mobilePwd") and are not
	 * interchangeable.
	 */
	public static final String MOBILE_PWD_CHANNLE = "mobilePwd";
	public static final String PC_PWD = "pcPwd";

	public static final String BIZ_ID_GUIDE = "jdpaysdk";

	/**
	 * Has the same value as SAMLL_FREE_RESPONSE_CODE, but it is a separate constant and the two
	 * should not be swapped.
	 */
	public static final int TD_RISK_WAITING_TIME = 3000;
}
