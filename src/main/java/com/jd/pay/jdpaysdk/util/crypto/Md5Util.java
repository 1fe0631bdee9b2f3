/*
 * MD5 hex digest of the prefix, content and suffix joined together.
 */
package com.jd.pay.jdpaysdk.util.crypto;

import java.security.MessageDigest;

/**
 * MD5
 */
public class Md5Util {

    /**
     * 前缀 + 内容 + 后缀 的 MD5，32 位小写十六进制
     */
    public static String md5Lower32(String prefix, String content, String suffix) {
        try {
            // Concatenation turns a null part into the text "null" instead of failing.
            byte[] digest = MessageDigest.getInstance("MD5").digest((prefix + content + suffix).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero, so each byte gives two characters; 0x0a prints as
                // "0a" and the result is always 32 long.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
