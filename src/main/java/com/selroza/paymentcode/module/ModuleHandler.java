/*
 * Opening a module copies title, type and url from the data into a BrowserParam, then calls
 * JDPay.openBrowser with the fixed request code.
 */
package com.selroza.paymentcode.module;

import android.app.Activity;

import com.jd.pay.jdpaysdk.JDPay;
import com.selroza.paymentcode.browser.entity.BrowserParam;

/**
 * 打开模块：在SDK浏览器页中展示模块地址（type为"DATA"时展示模块内容）
 */
public class ModuleHandler {

    /**
     * 浏览器页的请求码，返回时带回callbackParam
     */
    private static final int REQUEST_CODE_BROWSER = 100;

    public static void start(Activity activity, ModuleData data) {
        BrowserParam param = new BrowserParam();
        param.title = data.title;
        param.type = data.type;
        param.data = data.url;
        // Only the callbackParam string of extras is forwarded; null extras and a missing key both
        // give a null extraParam.
        param.extraParam = data.extras == null ? null : data.extras.getString("callbackParam");
        param.requestCode = REQUEST_CODE_BROWSER;
        JDPay.openBrowser(activity, param);
    }
}
