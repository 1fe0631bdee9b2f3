/*
 * Final-field data for opening a module; the shorter constructors chain into the four-argument
 * one, which leaves title, type and extras null when they are not given.
 */
package com.selroza.paymentcode.module;

import android.os.Bundle;

/**
 * 打开一个模块（H5页面或数据页）所需的数据
 */
public class ModuleData {

    /**
     * 页面地址；type为"DATA"时是页面内容
     */
    public final String url;

    public final String title;

    public final String type;

    /**
     * 随页面传递的参数，如callbackParam
     */
    public final Bundle extras;

    private final Module module;

    public ModuleData(String url) {
        this(url, null);
    }

    public ModuleData(String url, String title) {
        this(url, title, null, null);
    }

    public ModuleData(String url, String title, String type, Bundle extras) {
        this.url = url;
        this.title = title;
        this.type = type;
        this.extras = extras;
        // Each instance gets its own Module with only name set to url, so its other fields keep
        // their defaults: the Boolean flags null and needNetWork false.
        module = new Module();
        module.name = url;
    }

    public Module getModule() {
        return module;
    }
}
