/*
 * Delegates to EncryptTool.encryptStr, so null input or a failure yields null.
 */
package com.jd.pay.jdpaysdk.util.crypto;

/**
 * 加密，即 EncryptTool.encryptStr
 */
public class EncryptUtil {

    public static String encrypt(String data) {
        return EncryptTool.encryptStr(data);
    }
}
