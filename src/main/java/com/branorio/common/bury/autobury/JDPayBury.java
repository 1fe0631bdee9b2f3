package com.branorio.common.bury.autobury;

import android.content.Context;

import com.branorio.log.Logger;

import java.util.UUID;

/**
 * 埋点。The analytics service is not part of this module: this stand-in only writes each event to
 * the log.
 */
public class JDPayBury {

    private static final String UUID_VALUE = UUID.randomUUID().toString();

    private static String module;

    public static void initBury(Context context, String moduleName, String version) {
        module = moduleName + "/" + version;
        Logger.info("bury init " + module);
    }

    public static void initUserIdIdentifer(String userId) {
        Logger.info("bury user " + userId);
    }

    public static void initUserSessionKeyAndMode(String sessionKey, String mode) {
        Logger.info("bury mode " + mode);
    }

    public static String getUuid() {
        return UUID_VALUE;
    }

    public static void onEvent(String eventId) {
        Logger.info("bury " + module + " " + eventId);
    }
}
