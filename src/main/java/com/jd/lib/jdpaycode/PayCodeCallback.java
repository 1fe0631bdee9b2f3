/*
 * Opens links for the payment-code bridge with a plain VIEW intent, started from the given
 * activity or, when that is null, from the one passed at construction.
 */
package com.jd.lib.jdpaycode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.selroza.paymentcode.JDPayCodeBridge;

/**
 * 付款码与宿主之间的桥接：宿主浏览器打开链接
 */
public class PayCodeCallback implements JDPayCodeBridge {

    private final Activity hostActivity;

    public PayCodeCallback(Activity activity) {
        this.hostActivity = activity;
    }

    /**
     * 以宿主的浏览器（系统默认的网页查看方式）打开链接，结果回到发起的页面
     */
    @Override
    public void startAPPBrowser(Activity activity, String url, int requestcode) {
        Activity starter = activity != null ? activity : hostActivity;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Throws ActivityNotFoundException when no installed app can view the URL.
        starter.startActivityForResult(intent, requestcode);
    }
}
