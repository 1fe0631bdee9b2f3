// Part of the payment server's stand-in: a request as an action sees it, the JSON body the client
// posted, and the private half of EncryptTool's key pair to read encrypted fields back.
package com.jd.lib.jdpaycode.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class ServerRequest {

    private static final String PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCp0L51OvC/LJgHK0J5UhVq7nzVEe41xf3kT4k6LIvY+RJW4zecdwcHl57uc5hg5Y9Cm6CcvcBagGBdZPWXxgy8+pN1FLJXfsHP3ieKRkJH/oNovmCKvJZ1AtJH4YXD980lleGlxM15YLHC77kzgVUUoYQgK78KpPAozDW0AA892vMa7bl5jdZnYGGOJcwHaNAR5+KbiqWPbu2oEiiEpmfsza2+zZO0w/dxraNXvy4n/amdmBnmxddoPT5+Z4xFmUVZ4JpGFEzDVVybiE9OgcKlC+EMY2hvQMrlxTpIfkiIH1P88ict8wigEqWicu2y/WPAk1I21ddDKvoFmUwPCnZ/AgMBAAECggEAFWHrptREneCOG2em56Lef91GylzcdgNCbHNYEANYRU+w2lBNtNMcsf01WHN6w5y0P3VcMdBc06h9jypYGFkqSnNyNNhlz8mYuvAPYi8QR9jJkDCvSa45yG28r6tl416lA29jfzLlkpE1NkVm4xA3zTC8noETqFH2IZT7ys4FHUsWFF+jDBOYK+9ixXQ8Ug8d63cOs+ow/uXsiDdMTfLLI159D8bE4UIcRoTxUlMvA/5kAtQ9XOJBa3WHkKXL0DbEOLCgzxrCTrehVhKXvGkNEVD06cuiyTHEBQ3HSFbk94vWenUhCZBLFWYbTDH5GHogQ4ZouaH4OX8XcZaLhAWCKQKBgQDCMpuLJPwrPrr1K7tisA3ypZR+4ryQNDiZ0aNp4ZH4Mq7AHS+8bWPDj+5Z0MXeZV2eE38x616YNvbXbUZ8Is/rCoOKyvP0CqSRXCVCKK8pE0WNW6Km+WxkYOgseJH2TLWk3+YGkkum7+gPtUCibkep+HjsaP+uEz8fCaBIDIBwpwKBgQDf27LZNZLQWnnwffk1Us1CgZzhiHnMi2W0pfSVfncpaQe3KehGFCnnCoTh8kDlHGVXNg+SqYBLAVjsDatYcr5gy4TTY5Vmq/vZsphWfTvzqXGhGoQsDXBDv66+MgJ7cmUzWLm6PpO9cMg9RCX5cEypZbNdhmbqKVxT/a84mHfuaQKBgAQvGvLQhS5ZV6XYn1zs9h/4OU7Si8V/moiV37N0TLTQQruY5WJl6PRZsYT13o2AGZhCS0dEDvGwnXjevdoG1fv2agcfgEoNwKXxGkxmm/+CjskQ5Fw8m30+KUJsBpkL5g37VPVnSYH7QUC1YwMc5SZgWBqf2IJjn8SHbJCg1FOZAoGBALNDGtCH7z58BYQJTQRff1GPu5J7mJWs11A3SUphkIkPu4b4vzFHOlry+IB7X25ZM+oHt6bJp5vow02ckKbuk/etYntpFp22gaLOOuGfvd+cxAqv0kH4rPsDx6o1H/m9HL9mgKxdKjAc3az6IrLCNBG/CEiPtWA0qOP1lVhr+DZpAoGAAIH8ETXYcSCVzdoTDSwVS+2z/SF/UzmP8vcEWLgQzp2bkqs/ACr7CDDlnim7+VOLCImEWx5oG7gMdtwzXG480VOB+IyQp6dVzp7pjGaPvDr54SI0R/lbpTNi++8MFqNw22DWYobKOPfzBvY/7y5DOXWPQhk5jHFfVP13cxF48AY=";

    public final String path;

    public final String rawBody;

    public final JsonObject body;

    ServerRequest(String path, String rawBody, JsonObject body) {
        this.path = path;
        this.rawBody = rawBody;
        this.body = body;
    }

    /**
     * A string field of the body, or null.
     */
    public String field(String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * Reads back a value that the client encrypted with EncryptTool.encryptStr.
     */
    public static String decrypt(String encrypted) throws Exception {
        if (encrypted == null) {
            return null;
        }
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }
}
