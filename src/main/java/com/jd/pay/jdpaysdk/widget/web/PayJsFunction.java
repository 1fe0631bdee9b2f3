/*
 * Lets a web page register, through setJsCallback (exposed to script by @JavascriptInterface), the
 * function name native code later reads with getJsCallback. The name is static, so every instance
 * shares it until clearJsCallback resets it.
 */
package com.jd.pay.jdpaysdk.widget.web;

import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

/**
 * 网页调用的支付接口（注册名 JDPaySdk）：网页登记回调函数名，
 * 页面拿到支付结果后用它回调网页
 */
public class PayJsFunction {

    private static String sJsCallback = null;

    final WebView webView;

    public PayJsFunction(WebView webView) {
        this.webView = webView;
    }

    /**
     * 网页登记接收结果的函数名
     */
    @JavascriptInterface
    public void setJsCallback(String callback) {
        sJsCallback = callback;
    }

    public static String getJsCallback() {
        return sJsCallback;
    }

    public static void clearJsCallback() {
        sJsCallback = null;
    }
}
