/*
 * Delegates to EncryptTool.encryptStr, so null input or any encryption failure yields null rather
 * than an exception.
 */
package com.jd.pay.jdpaysdk.util.security;

import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;

/**
 * 敏感数据加密，即 EncryptTool.encryptStr
 */
public class SensitiveDataEncoder {

    public static String encode(String data) {
        return EncryptTool.encryptStr(data);
    }
}
