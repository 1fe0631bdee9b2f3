/*
 * Thin wrappers over android.util.Log that do nothing unless Logger.enabled is set. debug and
 * error are aliases for d and e, and log writes at info level.
 */
package com.jd.pay.jdpaysdk.util;

import android.util.Log;

import com.branorio.log.Logger;

/**
 * 日志，受 Logger.enabled 控制
 */
public class LogUtil {

    public static final String TAG = "JDPaySDK";
    public static final String DEFAULT_TAG = "JDPay";
    public static final String TAG_ENVIRONMENT = "JDPayEnvironment";

    public static void d(String tag, String msg) {
        if (Logger.enabled) {
            // String.valueOf turns a null message into the text "null" before it is logged.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        if (Logger.enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (Logger.enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}
