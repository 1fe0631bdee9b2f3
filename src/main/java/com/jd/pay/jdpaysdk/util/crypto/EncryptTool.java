/*
 * Encrypts one sensitive string with an embedded RSA public key. The key is decoded and a new
 * Cipher built on each call rather than cached, and any failure is logged and returned as null.
 */
package com.jd.pay.jdpaysdk.util.crypto;

import android.util.Base64;

import com.jd.pay.jdpaysdk.util.LogUtil;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 敏感字段加密：RSA（PKCS1 填充）公钥加密，结果 Base64；只有服务端的私钥能解开
 */
public class EncryptTool {

    /**
     * Base64 of the X.509-encoded public key, decoded with NO_WRAP below.
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqdC+dTrwvyyYBytCeVIVau581RHuNcX95E+JOiyL2PkSVuM3nHcHB5ee7nOYYOWPQpugnL3AWoBgXWT1l8YMvPqTdRSyV37Bz94nikZCR/6DaL5giryWdQLSR+GFw/fNJZXhpcTNeWCxwu+5M4FVFKGEICu/CqTwKMw1tAAPPdrzGu25eY3WZ2BhjiXMB2jQEefim4qlj27tqBIohKZn7M2tvs2TtMP3ca2jV78uJ/2pnZgZ5sXXaD0+fmeMRZlFWeCaRhRMw1Vcm4hPToHCpQvhDGNob0DK5cU6SH5IiB9T/PInLfMIoBKlonLtsv1jwJNSNtXXQyr6BZlMDwp2fwIDAQAB";

    /**
     * @return 密文；输入为 null 或加密失败时为 null
     */
    public static String encryptStr(CharSequence data) {
        if (data == null) {
            return null;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS1 padding caps the plaintext at the modulus length minus 11 bytes; longer input
            // makes doFinal throw, which returns null. The padding is randomized, so equal inputs
            // give different ciphertexts.
            return Base64.encodeToString(cipher.doFinal(data.toString().getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.e(LogUtil.TAG, "encryptStr: " + e);
            return null;
        }
    }
}
