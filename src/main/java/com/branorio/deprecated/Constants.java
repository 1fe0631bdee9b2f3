/*
 * Holds shared string keys, channel names, an error message and the integer codes used by the
 * payment flows.
 */
package com.branorio.deprecated;

/**
 * The four result codes 1000, 2000, 3000 and 1005 are all different, so a caller can tell which
 * flow a returned code came from.
 */
public class Constants {

    public static final String JDP_REQUEST_MODE = "JDPRequestMode";

    public static final String JDP_CHECKPWD = "JDP_CHECKPWD";

    /**
     * 支付解码密钥
     */
    public static final String DECRYPT_KEY = "YOUR_DECRYPT_KEY";

    /**
     * 支付签名密钥
     */
    public static final String SIGN_DATA = "YOUR_SIGN_DATA";

    /**
     * pc端密码
     */
    public static final String PC_PWD = "pcPwd";

    /**
     * 移动端密码
     */
    public static final String MOBILE_PWD_CHANNLE = "mobilePwd";

    /** 支付报错信息 */
    public static final String ERROR_DATA = "数据错误";

    /** 小额免密签名代码 */
    public static final String SMALL_FREE = "smallfree";

    /**
     * TD_RISK_WAITING_TIME is written as 3*1000, which evaluates to 3000.
     */
    public static final String TDSDK_TYPE_NOTHING_PAYWAY = "TDSDK_TYPE_NOTHING_PAYWAY";

    /**
     * 跳转h5时的code
     */
    public static final int FRONT_REQUEST_CODE = 1000;

    /**
     * 接收h5响应的code
     */
    public static final int FRONT_RESPONSE_CODE = 2000;

    /**
     * 快捷小额免密接收的code
     */
    public static final int SAMLL_FREE_RESPONSE_CODE = 3000;

    /**
     * 风控等待时间
     */
    public static final int TD_RISK_WAITING_TIME = 3*1000;

    /**
     * 内置浏览器响应的code
     */
    public static final int BROWSER_RESPONSE_CODE = 1005;

    /**
     * 内置浏览器打开数据类型,页面数据
     */
    public static final String BROWSER_DATA_TYPE_HTML = "DATA";

    /**
     * 内置浏览器打开数据类型,页面地址
     */
    public static final String BROWSER_DATA_TYPE_URL = "URL";

}
