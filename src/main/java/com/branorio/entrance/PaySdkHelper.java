/*
 * Static helpers for the pay SDK: one opens the pay center through a deeplink and waits for a
 * result, the other creates a CryptoUtils instance for a context.
 */
package com.branorio.entrance;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.deeplinkhelper.DeeplinkJDpaySdkHelper;
import com.talrinor.platform.CryptoUtils;

/**
 * 支付sdk调用辅助工具
 *
 */
public class PaySdkHelper {

    /**
     * 启动支付中心DeepLink
     *
     * @param accountPin          用户pin
     * @param sessionKey          sessionKey
     * @param activity            发起的页面
     * @param startActivityCode   请求码
     */
    public static void startPayActivity(String accountPin, String sessionKey, Activity activity, int startActivityCode) {
        // Does nothing when the activity is null or the pin or session key is empty, so the
        // deeplink is only started with both values present.
        if (activity == null || TextUtils.isEmpty(accountPin) || TextUtils.isEmpty(sessionKey)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("JDPAY_ENTRANCE_VERIFY", "JDPAY_DIGITAL_CERT_INSTALL");
        bundle.putString("ACCOUNT_PIN", accountPin);
        bundle.putString("SESSIONKEY", sessionKey);
        // The result comes back to the calling activity under startActivityCode.
        DeeplinkJDpaySdkHelper.startJDPayActivityForResult(activity, bundle, startActivityCode);
    }

    /**
     * 生成CryptoUtils对象
     *
     * @param context 上下文
     * @return CryptoUtils 实例
     */
    public static CryptoUtils getCryptoUtils(Context context) {
        return CryptoUtils.newInstance(context);
    }
}
