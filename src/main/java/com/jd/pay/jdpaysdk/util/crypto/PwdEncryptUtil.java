/*
 * Delegates to EncryptTool.encryptStr, so null input or a failure yields null.
 */
package com.jd.pay.jdpaysdk.util.crypto;

/**
 * 支付密码加密，即 EncryptTool.encryptStr
 */
public class PwdEncryptUtil {

    public static String encrypt(String data) {
        return EncryptTool.encryptStr(data);
    }
}
