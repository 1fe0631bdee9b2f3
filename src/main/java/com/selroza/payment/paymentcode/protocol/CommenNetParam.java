/*
 * Process-wide session values; each CommonAccountRequestParam copies bizTokenKey from here when it
 * is constructed, so set it before building requests.
 */
package com.selroza.payment.paymentcode.protocol;

public class CommenNetParam {
    /**
     * Token
     */
    public static String token;
    /**
     * loginKey 用于打开验证
     */
    public static String bizTokenKey;
    /** 密码键盘  */
    public static String signResult;

    /** 密码键盘 */
    public static String openResult;
}
