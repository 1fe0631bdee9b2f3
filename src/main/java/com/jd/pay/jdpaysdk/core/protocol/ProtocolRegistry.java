/*
 * Loads protocols into one shared group instance; since CPProtocolGroup keeps its endpoints in
 * static fields, the instance serves only as the argument to load.
 */
package com.jd.pay.jdpaysdk.core.protocol;

import com.branorio.network.protocol.CPProtocol;
import com.branorio.network.protocol.CPProtocolGroup;
import com.jd.pay.jdpaysdk.util.LogUtil;

/**
 * 协议注册
 */
public class ProtocolRegistry {

    private static final CPProtocolGroup GROUP = new CPProtocolGroup();

    public static void addProtocol(CPProtocol protocol) {
        // What gets registered, and whether it replaces earlier entries, depends entirely on the
        // protocol's load.
        protocol.load(GROUP);
    }

    /**
     * 模拟协议在真实协议之后加载，同一参数的接口以模拟的为准
     */
    public static void addMockProtocol(String name, CPProtocol mock, CPProtocol real) {
        LogUtil.d(LogUtil.TAG, "mock protocol: " + name);
        addProtocol(real);
        addProtocol(mock);
    }
}
