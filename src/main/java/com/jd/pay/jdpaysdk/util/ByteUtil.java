/*
 * Decodes a hex string two characters per byte.
 */
package com.jd.pay.jdpaysdk.util;

/**
 * 字节
 */
public class ByteUtil {

    /**
     * 十六进制字符串转字节，如 "0aff" 得 {0x0a, 0xff}
     */
    public static byte[] toBytes(String hex) {
        // Odd lengths fail here; a null string throws NullPointerException.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + hex.length());
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // The byte cast wraps values above 127, so "ff" becomes -1; a non-hex pair such as
            // "zz" throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
