// Stand-in for the outside framework's RunningEnvironment (com.talrinor.maframe.are): the app
// context and what the device and the app say about themselves.
package com.talrinor.maframe.are;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

public class RunningEnvironment {

    public static Context sAppContext;

    public static String sLocalIp;

    public static int sScreenWidth;

    public static int sScreenHeight;

    public static float screenWidth;

    public static float screenHeight;

    public static void init(Application application) {
        sAppContext = application.getApplicationContext();
        DisplayMetrics metrics = sAppContext.getResources().getDisplayMetrics();
        sScreenWidth = metrics.widthPixels;
        sScreenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        sLocalIp = findLocalIp();
    }

    public static boolean checkNetWork() {
        if (sAppContext == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) sAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * An id made once per installation and kept in the app's preferences.
     */
    public static synchronized String getAndroidInstallationId() {
        if (sAppContext == null) {
            return null;
        }
        SharedPreferences prefs = sAppContext.getSharedPreferences("running_environment", Context.MODE_PRIVATE);
        String id = prefs.getString("installation_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("installation_id", id).apply();
        }
        return id;
    }

    public static String getUserIdIdentifier() {
        return getAndroidInstallationId();
    }

    public static String getIdentifier() {
        return sAppContext == null ? null
                : Settings.Secure.getString(sAppContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppId() {
        return sAppContext == null ? null : sAppContext.getPackageName();
    }

    public static String getAppVersion() {
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }

    public static String getClientVersion() {
        PackageInfo info = packageInfo();
        return info == null ? null : String.valueOf(info.versionCode);
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getImsi() {
        TelephonyManager manager = telephony();
        try {
            return manager == null ? null : manager.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getSimSerialNumber() {
        TelephonyManager manager = telephony();
        try {
            return manager == null ? null : manager.getSimSerialNumber();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static TelephonyManager telephony() {
        if (sAppContext == null || sAppContext.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return (TelephonyManager) sAppContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static PackageInfo packageInfo() {
        try {
            return sAppContext.getPackageManager().getPackageInfo(sAppContext.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    private static String findLocalIp() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no address
        }
        return null;
    }
}
