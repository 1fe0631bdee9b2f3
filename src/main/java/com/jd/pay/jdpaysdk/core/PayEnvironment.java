/*
 * Extends RunningEnvironment with process-wide static state for the payment SDK: endpoint URLs,
 * the bridge, the pay channel, a user account value and a cached location. It also has helpers
 * that read device identifiers through the sAppContext field from RunningEnvironment. initSdk must
 * run first with a non-null Application; it initializes the base environment, stores the MAC
 * address as the user account and caches the location string that getEncryptedLocation encrypts.
 * acquire and release keep a reference count under a lock and call cleanup when it drops to zero.
 */
package com.jd.pay.jdpaysdk.core;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;
import com.jd.pay.jdpaysdk.util.LogUtil;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.JDPayCodeBridge;
import com.selroza.paymentcode.util.InstallationId;
import com.talrinor.maframe.are.RunningEnvironment;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 支付环境信息
 */
public class PayEnvironment extends RunningEnvironment {

    public static boolean enabled = true;

    public static int statusCode;

    public static int retryCount;

    /**
     * 本地IP
     */
    public final static String localIp = getLocalIpAddress();

    public static String sdkName;

    /**
     * 当前Activity
     */
    public static Activity currentActivity;

    public static int pageCounter;

    /**
     * 付款码
     */
    public static String paycodeUrl = "https://mgate.jd.com/paycode/";

    /**
     * 密码
     */
    public static String passwordUrl = "https://mgate.jd.com/password/";

    /**
     * 实名认证
     */
    public static String realNameUrl = "https://mgate.jd.com/realName/";

    private static JDPayCodeBridge bridge;
    public static JDPayCodeBridge getBridge() {
        return bridge;
    }

    private static String payChannel;
    public static void setBridge(JDPayCodeBridge bridge) {
        PayEnvironment.bridge = bridge;
    }

    public static String getPayChannel() {
        return payChannel;
    }
    public static void setPayChannel(String channel) {
        payChannel = channel;
    }

    private static boolean initialized = true;

    /**
     * initSdk sets this to the dash-separated MAC address; it stays null until then.
     */
    private static String userAccount = null;

    private static ThreadPoolExecutor executor = (ThreadPoolExecutor)Executors.newCachedThreadPool();
    /**
     * A zero-length array used only as the monitor that guards activeCount.
     */
    private static byte[] lock = new byte[0];
    private static int activeCount = 0;
    public static void acquire() {
        synchronized (lock) {
            activeCount ++;
        }
    }

    public static void release() {
        synchronized (lock) {
            activeCount --;
            // cleanup runs inside the synchronized block, so a concurrent acquire waits until it
            // returns.
            if (activeCount == 0) {
                cleanup();
            }
        }
    }

    /**
     * Returns null without a context. It returns an empty string when the telephony service is
     * missing or READ_PHONE_STATE is not granted. Otherwise it returns the serial, or null if
     * reading it throws.
     */
    public static String getSimSerial() {
        if (sAppContext == null) {
            return null;
        }
        String simSerial = "";
        TelephonyManager telephonyManager = (TelephonyManager) sAppContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            if (ActivityCompat.checkSelfPermission(sAppContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // Reset to null so that an exception below yields null rather than the empty
                // string.
                simSerial = null;
                try {
                    simSerial = telephonyManager.getSimSerialNumber();
                } catch (Exception e) {
                }
            }
        }
        return simSerial;
    }

    /**
     * Follows the same result rules as getSimSerial, except that an exception from getSubscriberId
     * propagates to the caller.
     */
    public static String getSubscriberId() {
        if (sAppContext == null) {
            return null;
        }
        String subscriberId = "";
        TelephonyManager telephonyManager = (TelephonyManager) sAppContext.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            if (ActivityCompat.checkSelfPermission(sAppContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                subscriberId = telephonyManager.getSubscriberId();
            }
        }
        return subscriberId;
    }

    /**
     * Returns null when there is no context or the lookup throws.
     */
    public static String getAndroidId() {
        if (sAppContext == null) {
            return null;
        }
        String androidId = null;
        try {
            androidId = Settings.System.getString(sAppContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable exception) {
            // ignore it
        }
        return androidId;
    }

    /**
     * Delegates to InstallationId and returns null on a missing context or on any Throwable.
     */
    public static String getUniqueId() {
        if (sAppContext == null) {
            return null;
        }
        String uniqueId = null;
        try {
            uniqueId = InstallationId.getInstallationId(sAppContext);
        } catch (Throwable exception) {
            // ignore it
        }
        return uniqueId;
    }

    public static String getSdkVersion() {
        return "2.21.3.3";
    }

    public static String getAppSource() {
        return JDPayCode.getAppSource();
    }

    /**
     * SDK initialization.
     */
    public static void initSdk(Application application) {
        // A null application leaves all state untouched. RunningEnvironment.init runs before
        // getMacAddress and getLocation, both of which read sAppContext.
        if (application != null) {
            RunningEnvironment.init(application);
            setUserAccount(getMacAddress());
            locationInfo = getLocation();

        }
    }

    public static void cleanup() {
    }

    public static boolean hasNetwork() {
        return RunningEnvironment.checkNetWork();
    }

    public static void reset() {
        cleanup();
    }

    /**
     * 获取Mac地址，mac地址以“-”作为分隔，取不到时返回默认地址
     * @return mac地址
     */
    public static String getMacAddress() {
        String mac = null;
        // Below API 23 the Wi-Fi connection info is tried first. From API 23 this step is skipped
        // and only the interface scan is used.
        if (Build.VERSION.SDK_INT < 23) {
            try {

                // sAppContext is dereferenced inside the try, so a null context is caught here and
                // the method falls through to the scan.
                WifiManager wifi = (WifiManager) sAppContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                if (wifi != null) {
                    WifiInfo info = wifi.getConnectionInfo();
                    if (info != null) {
                        mac = info.getMacAddress();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // 取不到或为占位地址时，遍历网卡，优先使用wlan网卡的地址
        if (TextUtils.isEmpty(mac) || "02:00:00:00:00:00".equals(mac)) {
            String wifiMac = null;
            String  otherMac = null;
            try {
                // Records whether any wlan* interface had a hardware address. If one did, its
                // first address wins even when another interface was listed earlier.
                boolean wlan = false;
                for (Enumeration<NetworkInterface> interfaceEnum = NetworkInterface.getNetworkInterfaces(); interfaceEnum.hasMoreElements(); ) {
                    NetworkInterface networkInterface = interfaceEnum.nextElement();
                    byte[] bytes = networkInterface.getHardwareAddress();
                    if (bytes == null) {
                        continue;
                    }

                    StringBuilder macStr = new StringBuilder();
                    for (byte b : bytes) {
                        // Each byte becomes two uppercase hex digits and a colon, and negative
                        // bytes print as unsigned, so -86 gives AA. For example, bytes 0A 1B 2C 3D
                        // 4E 5F give 0A:1B:2C:3D:4E:5F: before the trailing colon is removed.
                        macStr.append(String.format("%02X:", b));
                    }

                    // A zero-length hardware address leaves the builder empty, and that interface
                    // is skipped.
                    if (macStr.length() > 0) {
                        macStr.deleteCharAt(macStr.length() - 1);
                    } else {
                        continue;
                    }

                    if (networkInterface.getName().startsWith("wlan")) {
                        wlan = true;
                        if (TextUtils.isEmpty(wifiMac)) {
                            wifiMac = macStr.toString();
                        }
                    } else {
                        if (TextUtils.isEmpty(otherMac)) {
                            otherMac = macStr.toString();
                        }
                    }
                }
                // With no wlan interface, the first other interface that has an address is used.
                // If the scan throws, mac keeps its earlier value.
                mac = wlan ? wifiMac : otherMac;
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        if (TextUtils.isEmpty(mac)) {
            return "02:00:00:00:00:00";
        }
        // Colons become dashes, so AA:BB:CC:DD:EE:FF becomes AA-BB-CC-DD-EE-FF.
        mac = mac.replace(":", "-");
        return mac;
    }

    private static String getLocalIpAddress() {
        try {
            // A null enumeration throws NullPointerException on the next line, and the generic
            // catch turns that into a null result.
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            System.err.print("error");
        } catch (Exception e) {
            LogUtil.error(LogUtil.TAG_ENVIRONMENT, e.getMessage());
        }
        return null;
    }

    /**
     * Package-private cache that initSdk fills. It stays null if initSdk never ran or if
     * getLocation returned null.
     */
    static String locationInfo = null;

    // 获取加密后的位置信息
    public static String getEncryptedLocation() {
        // Reads the cached locationInfo instead of querying the location again.
        return EncryptTool.encryptStr(locationInfo);
    }

    public static String getUserAccount() {
        return userAccount;
    }

    public static void setUserAccount(String account) {
        userAccount = account;
    }

    /**
     * Unlike the other telephony getters, this returns an empty string when there is no context.
     * An exception from getDeviceId propagates.
     */
    public static String getDeviceId() {
        if (sAppContext == null) {
            return "";
        }
        String deviceId = "";
        TelephonyManager telephonyManager = (TelephonyManager) sAppContext.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            if (ActivityCompat.checkSelfPermission(sAppContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                deviceId = telephonyManager.getDeviceId();
            }
        }
        return deviceId;
    }

    /**
     * Throws NullPointerException if sAppContext is null. getAppVersionName calls this inside its
     * try and so returns an empty string, and isDebuggable catches the same failure and returns
     * false.
     */
    public static String getAppPackage() {
        return sAppContext.getPackageName();
    }

    public static String getAppVersionName() {
        String versionName = "";
        try {
            versionName = sAppContext.getPackageManager().getPackageInfo(getAppPackage(), 0).versionName;
        } catch (Exception ignored) {
        }
        return versionName;
    }

    public static boolean isDebuggable() {
        try {
            ApplicationInfo info = sAppContext.getApplicationInfo();
            return ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
            LogUtil.error(LogUtil.TAG, e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    // 返回“经度,纬度”，GPS未开启或无权限时返回null
    public static String getLocation() {
        // Starts empty, so a missing fix or any exception yields an empty string. null comes only
        // from the two early returns.
        String position = "";
        Location location = null;
        try {

            LocationManager locationManager = (LocationManager) sAppContext.getSystemService(Context.LOCATION_SERVICE);

            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gps) {
                return null;
            }

            // From API 23 fine location must be granted; below API 23 this check is skipped.
            if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(sAppContext, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return null;
            }

            LocationUpdater locationUpdater = new LocationUpdater();

            // Among enabled providers, GPS is preferred over network. locationProvider stays null
            // when neither is enabled.
            List<String> providers = locationManager.getProviders(true);
            String locationProvider = null;
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                locationProvider = LocationManager.GPS_PROVIDER;
            } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                locationProvider = LocationManager.NETWORK_PROVIDER;
            }

            if (ActivityCompat.checkSelfPermission(sAppContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat
                    .checkSelfPermission(sAppContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            }

            if (locationProvider != null) {
                location = locationManager.getLastKnownLocation(locationProvider);
            }

            // Falls back to the last GPS fix when the chosen provider had none.
            if (location == null) {
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
            }

            if (location != null) {
                // Longitude comes first, so longitude 116.4 and latitude 39.9 give "116.4,39.9".
                position = String.valueOf(location.getLongitude()) + "," + String.valueOf(location.getLatitude());
            }

            // Updates use the chosen provider only if it produced a fix, and otherwise the network
            // provider, every 3000 ms or 1 metre. If this throws, the catch still returns the
            // position already built.
            locationManager.requestLocationUpdates(locationProvider != null && location != null ? locationProvider : LocationManager.NETWORK_PROVIDER, 3000L, 1.0F, locationUpdater);
        } catch (Exception e){

        }
        return position;
    }
}
