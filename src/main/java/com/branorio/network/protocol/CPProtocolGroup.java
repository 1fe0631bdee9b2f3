/*
 * Static registry matched on the exact runtime class of a parameter, so a subclass of a registered
 * parameter type is not found unless it is registered itself.
 */
package com.branorio.network.protocol;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求参数类型到接口的注册表；请求层按 param.getClass() 查找接口
 */
public class CPProtocolGroup {

    /**
     * 为 true 时记录请求与回包
     */
    public static boolean ISDEBUG = false;

    /**
     * A concurrent map, so registration and lookup may run on different threads; it rejects null
     * keys and values with an exception.
     */
    private static final Map<Class<?>, CPProtocolAction> ACTIONS = new ConcurrentHashMap<Class<?>, CPProtocolAction>();

    /**
     * 同一参数类型再次注册时，后注册的接口生效
     */
    public static void addAction(Class<? extends RequestParam> paramClass, CPProtocolAction action) {
        ACTIONS.put(paramClass, action);
    }

    /**
     * 找到参数类型注册的接口，并执行参数的 onEncrypt；未注册时返回 null，不加密
     */
    public static CPProtocolAction prepare(RequestParam param) {
        CPProtocolAction action = ACTIONS.get(param.getClass());
        if (action != null) {
            param.onEncrypt();
        }
        return action;
    }
}
