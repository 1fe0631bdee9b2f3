/*
 * Static SDK state built on RunningEnvironment: setAppContext forwards to its init, and
 * getExecutor returns one cached thread pool shared by NetModel requests and NetClient image
 * loads.
 */
package com.jd.pay.jdpaysdk.core;

import android.app.Application;

import com.talrinor.maframe.are.RunningEnvironment;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * SDK 全局状态：应用上下文（与 RunningEnvironment.sAppContext 同一字段）、渠道、请求线程池
 */
public class PaySdkCore extends RunningEnvironment {

    /**
     * Cached pool: idle threads are reused, and new ones are created without an upper bound.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public static String channelName;

    /**
     * 为 true 时加载模拟协议
     */
    public static boolean mockEnabled;

    public static void setAppContext(Application application) {
        init(application);
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
