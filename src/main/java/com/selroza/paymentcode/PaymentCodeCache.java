/*
 * Keeps payment-code data in the private preferences file jdpay_pc: one encrypted entrance-info
 * entry under the key info, plus free-form string entries. initPrefs must run first, and
 * JDPayCode.initialize calls it. Until then writes are dropped and reads return null.
 */
package com.selroza.paymentcode;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.selroza.paymentcode.util.PayCrypto;

public class PaymentCodeCache {
    private SharedPreferences prefs;

    void initPrefs(@NonNull Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("jdpay_pc", Context.MODE_PRIVATE);
        }
    }

    /**
     * The Context and id passed in go straight to PayCrypto, so loadInfo must receive the same id
     * to read the entry back. Without an app context, or with a null info, content stays null, and
     * writing null removes the entry.
     */
    public void saveInfo(@NonNull Context pin, @NonNull String token, @Nullable PaymentCodeEntranceInfo info) {
        String content = null;
        if (PayEnvironment.sAppContext != null && info != null) {
            content = PayCrypto.symmetricEncode(
                    pin,
                    token,
                    null,
                    JsonUtil.objectToJson(info, PaymentCodeEntranceInfo.class).getBytes(),
                    1);
        }

        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("info", content);
            editor.commit();
        }
    }

    public PaymentCodeEntranceInfo loadInfo(@NonNull Context pin, @NonNull String token) {
        String encodeStr = null;
        if (prefs != null) {
            encodeStr = prefs.getString("info", null);
        }

        if (!TextUtils.isEmpty(encodeStr)) {
            String decodeStr = null;
            try {
                // Reverses saveInfo by Base64-decoding the stored text and passing it to the same
                // PayCrypto call with a last argument of 0. If that decode or the PayCrypto call
                // throws, decodeStr stays null and the result is null.
                decodeStr = PayCrypto.symmetricEncode(
                        pin,
                        token,
                        null,
                        Base64.decode(encodeStr, Base64.DEFAULT),
                        0);

                // if the decrypted text is not Base64, it is parsed as it is
                if (!TextUtils.isEmpty(decodeStr)) {
                    decodeStr = new String(Base64.decode(decodeStr, Base64.DEFAULT));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return !TextUtils.isEmpty(decodeStr) ? JsonUtil.jsonToObject(decodeStr, PaymentCodeEntranceInfo.class) : null;

        }
        return null;
    }

    public String getString(String key) {
        // A missing key reads as the empty string. null comes back only before initPrefs has run.
        return prefs == null ? null : prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }
}
