package com.branorio.log;

import android.util.Log;

public class Logger {

    public static boolean enabled = true;

    /**
     * Index 4 depends on the exact call depth, so getCaller must be called directly from info,
     * warn or error. Calling it from anywhere else or through another helper reports the wrong
     * frame.
     */
    private static StackTraceElement getCaller() {
        // 跳过栈帧，取调用 info/warn/error 的位置
        return Thread.currentThread().getStackTrace()[4];
    }

    public static void info(String msg) {
        if (enabled) {
            StackTraceElement caller = getCaller();
            Log.i(caller.getClassName(), "【" + caller.getMethodName() + ":" + caller.getLineNumber() + "】" + msg);
        }
    }

    public static void warn(String msg) {
        if (enabled) {
            StackTraceElement caller = getCaller();
            Log.w(caller.getClassName(), "【" + caller.getMethodName() + ":" + caller.getLineNumber() + "】" + msg);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            StackTraceElement caller = getCaller();
            Log.e(caller.getClassName(), "【" + caller.getMethodName() + ":" + caller.getLineNumber() + "】" + msg);
        }
    }

    public static void logThrowable(Throwable t) {
        // A null throwable is ignored.
        if (t != null) {
            t.printStackTrace();
        }
    }
}
