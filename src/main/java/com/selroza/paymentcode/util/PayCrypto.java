/*
 * Thin wrappers over the crypto utilities obtained through PaySdkHelper. One builds a pay code
 * from the given parameters. The other runs symmetric encryption or decryption and Base64-encodes
 * the payload. Both return null for a null context. They return an empty string when the call
 * throws or, for the symmetric call, when the result code is not "00000".
 */
package com.selroza.paymentcode.util;

import android.content.Context;
import android.util.Base64;

import com.branorio.entrance.PaySdkHelper;

public class PayCrypto {

    public static String generatePayCode(Context context, long appId, int length,
                                         byte[] head, byte[] tail, byte[] seed,
                                         byte[] tdseed, long random){
        if (context == null) {
            return null;
        }
        String payCode = "";
        try {
            byte[] buf =  PaySdkHelper.getCryptoUtils(context).upGenPayCode(appId, length, head, tail,
                    seed, tdseed, random);

            // The bytes become text with the platform default charset.
            payCode = new String(buf);
        }catch (Exception e){
            e.printStackTrace();
        }
        return payCode;
    }

    /**对称加解密。
     * @param keyCode
     * @param certPassword
     * @param plainText
     * @param flag
     * @return
     */
    public static  String symmetricEncode(Context context,
                                          String keyCode, String certPassword, byte[] plainText, int flag){
        if (context == null) {
            return null;
        }
        String payCode = "";
        try {
            byte[] buf =  PaySdkHelper.getCryptoUtils(context).symmetricCrypto(context,
                    keyCode, certPassword, plainText, flag, 1);

            // 前5字节为结果码，"00000" 表示成功
            byte[] errorCode = new byte[5];
            System.arraycopy(buf, 0, errorCode, 0, 5);
            if (new String(errorCode).equals("00000")) {
                // Example: a 21-byte buffer starting with "00000" yields a 16-byte payload.
                // Base64.DEFAULT then also adds a trailing line break to the encoded text.
                byte[] resultTmp = new byte[buf.length-5];
                System.arraycopy(buf, 5, resultTmp, 0, buf.length-5);

                payCode = Base64.encodeToString(resultTmp, Base64.DEFAULT);

            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return payCode;
    }


}
