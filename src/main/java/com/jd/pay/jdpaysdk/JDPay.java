/*
 * Holds static state and Intent extra keys shared across the SDK, and provides openBrowser, which
 * starts BrowserActivity for a result. openBrowser is debounced: only a call more than 2000 ms
 * after the last accepted one does anything. The timestamp is recorded before the arguments are
 * checked, so a rejected call still uses up the window.
 */
package com.jd.pay.jdpaysdk;

import android.app.Activity;
import android.content.Intent;

import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.paymentcode.browser.BrowserActivity;
import com.selroza.paymentcode.browser.entity.BrowserParam;

/**
 * 保存SDK域中的互为依赖常量
 * 和 提供入口
 */
public class JDPay {
    /**
     * Epoch milliseconds of the last call that passed the debounce. It is volatile so that other
     * threads see the write, and it starts at 0, so the first call always passes.
     */
    private static volatile long lastOpenBrowserTs;

    /**
     * 打开浏览器
     * @param param 浏览器参数
     */
    public static void openBrowser(Activity activity, BrowserParam param) {
        long current = System.currentTimeMillis();
        // Example: a call at t=10000 is accepted, one at t=11500 is dropped silently because 1500
        // is not over 2000, and one at t=12001 is accepted.
        if (current - lastOpenBrowserTs > 2000L) {
            lastOpenBrowserTs = current;
            if (activity == null || param == null || param.data == null) {
                ToastUtil2.makeText("数据错误").show();
                return;
            }

            // BrowserActivity receives the title, url (taken from param.data), type and
            // callbackParam extras. The result returns to the given activity under
            // param.requestCode.
            Intent intent = new Intent();
            intent.putExtra("title", param.title);
            intent.putExtra("url", param.data);
            intent.putExtra("type", param.type);
            intent.putExtra("callbackParam", param.extraParam);
            intent.setClass(activity, BrowserActivity.class);
            activity.startActivityForResult(intent, param.requestCode);
        }

    }

    public static final String JDPAY_COUNTER = "JDPAY_COUNTER";
    public static final String JDPAY_CODE = "JDPAY_CODE";
    public static final String JDPAY_CODE_SOURCE = "JDPAY_CODE_SOURCE";
    public static final String JDPAY_COUNTER_PROCESSER = "jdpay_Processer";
    public static final String JDPAY_RESULT = "jdpay_Result";
    public static final String ACCOUNT_MODE = "ACCOUNT_MODE";
    public static final String ACCOUNT_PARAM = "ACCOUNT_PARAM";
    public static final String ACCOUNT_PIN = "ACCOUNT_PIN";
    public static final String JDPAY_ACCOUNT_SECURITY = "JDPAY_ACCOUNT_SECURITY";

    public static final String PARAM_APP_ID = "APP_ID";
    public static final String PARAM_PAY_PARAM = "PAY_PARAM";
    public static final String JDPAY_ENTRANCE_VERIFY = "JDPAY_ENTRANCE_VERIFY";
    public static final String JDPAY_SMALL_FREE = "JDPAY_SMALL_FREE";
    public static final String JDPAY_ACCESS = "JDPAY_ACCESS";
    public static final String JDPAY_PAYCODE_BINDCAED = "JDPAY_PAYCODE_BINDCAED";
    public static final String JDPAY_OPEN_PAY_VISITCONTROL = "JDPAY_OPEN_PAY_VISITCONTROL";
    public static final String JDPAY_COUNTER_CODE = "JDPAY_COUNTER_CODE";
    public static final int JDPAY_REQUESTCODE = 100;
    public static final String JDPAY_SIGNDATA = "SIGNDATA";
    public static final String JDPAY_SESSIONKEY = "SESSIONKEY";
    public static final String JDPAY_MERCHANT = "MERCHANT";
    public static final String JDPAY_ORDERID = "ORDERID";
    public static final String SCAN_STATUS_SUCCESS = "success";
    public static final String SCAN_STATUS_FAIL = "fail";
    /**
     * JDPayCodeActivity writes this from the entrance-verify extra on each launch, so it may be
     * null.
     */
    public static String mUnify;
    public static boolean isTwoDimentionPay = false;
    public static boolean isFrontPayChannel = false;
    public static boolean isOpenPay = false;
    public static boolean isAccess = false;

}
