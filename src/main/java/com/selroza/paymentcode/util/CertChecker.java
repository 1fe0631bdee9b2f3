/*
 * Reports whether a certificate exists for the current raw pin through the mobile certificate
 * manager. A null context, an empty pin or a null manager all give false.
 */
package com.selroza.paymentcode.util;

import android.content.Context;
import android.text.TextUtils;

import com.selroza.mobilecert.MobileCertManager;
import com.selroza.paymentcode.JDPayCode;

public class CertChecker {

    public static boolean hasCertificate(Context context) {
        return queryCert(context, JDPayCode.getRawPin());
    }

    private static boolean queryCert(Context context, String pin) {
        if (context == null || TextUtils.isEmpty(pin)) {
            return false;
        }

        // Any value from isCertExists other than 1 counts as no certificate.
        MobileCertManager mobileCertManager = MobileCertManager.newInstance(context);
        // 1 表示证书存在
        if (mobileCertManager != null && 1 == mobileCertManager.isCertExists(pin)) {
            return true;
        }

        return false;
    }
}
