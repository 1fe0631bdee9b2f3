package com.branorio.common.bury.commonutil;

import com.branorio.log.Logger;

/**
 * 错误日志。Part of the analytics service, which this module does not hold: a stand-in that writes
 * the error to the log.
 */
public class JDPayCommonSDKLog {

    public static void error(String msg) {
        Logger.error(msg);
    }
}
