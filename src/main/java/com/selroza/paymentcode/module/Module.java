/*
 * Serializable module description: its name, file URL, mac and version strings, plus flags for
 * what the module needs before it opens.
 */
package com.selroza.paymentcode.module;

import java.io.Serializable;

/**
 * 模块描述，以JSON随快捷方式或跳转参数传递
 */
public class Module implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 模块名称或地址
     */
    public String name;

    public String fileUrl;

    public String mac;

    public String version;

    /**
     * 以下三项为null时表示未指定，可由缓存补上
     */
    public Boolean needLogin;

    public Boolean needRealName;

    public Boolean needJDPin;

    /**
     * Unlike the three Boolean flags, needNetWork is primitive, so it defaults to false and can
     * never be null.
     */
    public boolean needNetWork;
}
