// Stand-in for the outside mobile-certificate library (com.selroza.mobilecert): tells whether a
// digital certificate is installed on this device for a pin. Certificates are kept in the private
// preferences "mobile_cert" (pin -> 1), which the installing app writes.
package com.selroza.mobilecert;

import android.content.Context;
import android.content.SharedPreferences;

public class MobileCertManager {

    public static final String PREFS = "mobile_cert";

    private final SharedPreferences prefs;

    private MobileCertManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static MobileCertManager newInstance(Context context) {
        return context == null ? null : new MobileCertManager(context);
    }

    /** 1 when a certificate for the pin is installed, else 0. */
    public int isCertExists(String pin) {
        return prefs.getInt(pin, 0) == 1 ? 1 : 0;
    }
}
