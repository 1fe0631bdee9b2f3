/*
 * Immutable endpoint description; the shorter constructors chain into the full one, defaulting
 * flag to false, the message type to String and the control type to null.
 */
package com.branorio.network.protocol;

import java.lang.reflect.Type;

/**
 * 一个接口：地址，以及回包 data / message / control 各部分解析成的类型（无回包数据时为 null）
 */
public class CPProtocolAction {

    public final String url;

    /**
     * 随注册给出的标记；树中的接口都给 false，请求层不读它
     */
    public final boolean flag;

    public final Type resultType;

    public final Type messageType;

    public final Type controlType;

    public CPProtocolAction(String url, Class<?> resultClass) {
        this(url, false, resultClass);
    }

    public CPProtocolAction(String url, boolean flag, Class<?> resultClass) {
        this(url, flag, resultClass, String.class, null);
    }

    /**
     * NetClient.parse reads resultType and controlType; a null one leaves that part of the reply
     * unparsed, as for an endpoint with no data.
     */
    public CPProtocolAction(String url, boolean flag, Class<?> resultClass, Class<?> messageClass, Type controlType) {
        this.url = url;
        this.flag = flag;
        this.resultType = resultClass;
        this.messageType = messageClass;
        this.controlType = controlType;
    }
}
