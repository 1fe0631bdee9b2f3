// Stand-in for the outside platform crypto library (com.talrinor.platform.CryptoUtils): symmetric
// en/decryption keyed by a string, and the offline payment-code generator. Written from its
// callers (PayCrypto, PaymentCodeCache, YlCodeFragment); each reply starts with a five-character
// status, "00000" for success.
package com.talrinor.platform;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /** Seconds that one generated code stays the same. */
    public static final int CODE_STEP_SECONDS = 60;

    private static final byte[] OK = "00000".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] FAILED = "10001".getBytes(StandardCharsets.US_ASCII);

    public static CryptoUtils newInstance(Context context) {
        return new CryptoUtils();
    }

    /**
     * AES/CBC of data under SHA-256(keyCode [+ password]); encrypt when flag is 1, decrypt when 0.
     * The last argument (algorithm version) has only the value 1.
     */
    public byte[] symmetricCrypto(Context context, String keyCode, String password, byte[] data, int flag, int version) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256")
                    .digest((keyCode + (password == null ? "" : password)).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(flag == 1 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(key, 16, 16));
            return withStatus(OK, cipher.doFinal(data));
        } catch (Exception e) {
            return FAILED;
        }
    }

    /**
     * The offline payment code: a time-based one-time code of {@code length} digits.
     * counter = time / CODE_STEP_SECONDS; h = HMAC-SHA256(tail, appId(8 bytes) | counter(8 bytes) | head);
     * digit i = h[i mod 32] mod 10, then each digit is shifted (format-preserving) by
     * HMAC-SHA256(seed, tdseed | counter)[i mod 32] mod 10. A server holding the same seed data
     * computes the same code for the same time step.
     */
    public byte[] upGenPayCode(long appId, int length, byte[] head, byte[] tail, byte[] seed, byte[] tdseed, long time) {
        if (length <= 0 || head == null || tail == null || tail.length == 0 || seed == null || seed.length == 0
                || tdseed == null) {
            return FAILED;
        }
        try {
            long counter = time / CODE_STEP_SECONDS;
            byte[] otp = hmac(tail, ByteBuffer.allocate(16 + head.length).putLong(appId).putLong(counter).put(head).array());
            byte[] mask = hmac(seed, ByteBuffer.allocate(tdseed.length + 8).put(tdseed).putLong(counter).array());
            byte[] digits = new byte[length];
            for (int i = 0; i < length; i++) {
                int d = ((otp[i % otp.length] & 0xff) % 10 + (mask[i % mask.length] & 0xff) % 10) % 10;
                digits[i] = (byte) ('0' + d);
            }
            return withStatus(OK, digits);
        } catch (Exception e) {
            return FAILED;
        }
    }

    private static byte[] hmac(byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }

    private static byte[] withStatus(byte[] status, byte[] body) {
        return ByteBuffer.allocate(status.length + body.length).put(status).put(body).array();
    }
}
