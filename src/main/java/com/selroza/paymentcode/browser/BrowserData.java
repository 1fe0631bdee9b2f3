/*
 * Holds the launch settings of the in-app browser screen, filled from Intent extras in
 * BrowserActivity.onCreate. It also keeps a pending JavaScript callback name, whose flag decides
 * whether BrowserActivity's focus hook runs it.
 */
package com.selroza.paymentcode.browser;

import com.branorio.network.protocol.RequestParam;
import com.talrinor.maframe.UIData;

import java.util.HashMap;

/**
 * 内置浏览器启动 入参
 *
 */
public class BrowserData implements UIData {

    private static final long serialVersionUID = 1L;

    /**
     * 启动的url
     */
    public String mainUrl = null;

    /**
     * 页面标题
     */
    public String title = null;

    /**
     * 标题颜色，如果这里有设置，就用这里传入的值，不用h5提供的
     */
    public int titleBackgroundColor = 0;

    /**
     * 默认标题栏的返回按钮，是给js重写
     */
    public String goBackListener = null;

    /**
     * post方式跳转
     */
    public boolean isPost = false;

    /**
     * post方式跳转 请求参数
     */
    public RequestParam postParam = null;

    /**
     * 缓存html接口界面数据 key 为sdk暴露的url api value为实际访问的url api
     */
    public HashMap<String, String> cacheData = null;

    /**
     * "DATA" makes BrowserActivity pass mainUrl to loadData instead of loading it as a URL.
     */
    public String type = null;

    public String callBackParam = null;

    public String closeSDK = null;

    /**
     * 用于JS回调
     */
    private String callback = null;

    /**
     * True only after setCallbackForResult. While it is true, BrowserActivity.onWindowFocusChanged
     * leaves the callback pending; setCallback and releaseCallback reset it to false.
     */
    private boolean isCallbackForResult = false;

    public void releaseCallback() {
        callback = null;
        isCallbackForResult = false;
    }

    public boolean isCallbackForResult() {
        return isCallbackForResult;
    }

    public void setCallbackForResult(String callback) {
        this.callback = callback;
        isCallbackForResult = true;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
        isCallbackForResult = false;
    }
}
