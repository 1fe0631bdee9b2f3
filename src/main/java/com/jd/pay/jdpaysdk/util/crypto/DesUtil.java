/*
 * Triple-DES encryption for strings. Both directions build their cipher through the one helper, so
 * encrypt and decrypt use the same key bytes and mode. Null data or key gives null, and any
 * exception is logged and turned into null, so callers must treat null as failure.
 */
package com.jd.pay.jdpaysdk.util.crypto;

import android.util.Base64;

import com.jd.pay.jdpaysdk.util.LogUtil;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES（DESede/ECB/PKCS5Padding）加解密，密文为 Base64；密钥取调用方所给字符串的 UTF-8 字节，
 * 不足 24 字节补 0，超出截断
 */
public class DesUtil {

    public static String encrypt(String data, String key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes("UTF-8"));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.e(LogUtil.TAG, "DesUtil.encrypt: " + e);
            return null;
        }
    }

    /**
     * @return 明文；数据或密钥不对时为 null
     */
    public static String decrypt(CharSequence data, String key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data.toString(), Base64.NO_WRAP));
            return new String(out, "UTF-8");
        } catch (Exception e) {
            LogUtil.e(LogUtil.TAG, "DesUtil.decrypt: " + e);
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // The length counts UTF-8 bytes, not chars: a 30-byte key keeps its first 24 bytes, and a
        // 10-byte key gets 14 zero bytes appended.
        byte[] keyBytes = Arrays.copyOf(key.getBytes("UTF-8"), 24);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "DESede"));
        return cipher;
    }
}
