/*
 * Keys for passing jump parameters as JSON or as an object, plus a browser page title.
 */
package com.selroza.paymentcode.module;

/**
 * 跳转传参
 */

public class ParamKey {
    public static final String EXTRAKEY_JSONPARAM = "extrakey_jsonparam"; // 跳转参数key的名字
    public static final String EXTRAKEY_OBJECTPARAM = "extrakey_objectparam"; // 跳转参数key的名字
    public static final String EXTRAKEY_BROWSERTITLE = "title"; // 跳转参数key的名字
}
