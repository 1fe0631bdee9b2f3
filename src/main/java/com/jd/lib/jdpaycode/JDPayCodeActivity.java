/*
 * Acts as a pass-through entry screen. onCreate reads the launching Intent, stores its
 * entrance-verify extra in the shared static JDPay.mUnify, parses the JSON "param" extra into a
 * JDPayCodeParam, hands it to JDPayCode.openPayCode with a PayCodeCallback, and then finishes. Any
 * rejected input finishes without opening anything: no application context, no Intent, a wrong
 * business type, or a param that is missing or does not parse.
 */
package com.jd.lib.jdpaycode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jd.pay.jdpaysdk.JDPay;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.util.LogUtil;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.JDPayCodeParam;
import com.branorio.network.protocol.CPProtocolGroup;

/**
 * 付款码入口，解析参数后打开付款码并关闭自身
 */

public class JDPayCodeActivity extends Activity {

    private static String businessTypeKey = "businessType";
    private static String paramKey = "param";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplicationContext() == null) {
            finish();
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        // This runs before the business-type check, so the static is overwritten even when the
        // launch is then rejected, and it becomes null if the extra is absent.
        JDPay.mUnify = intent.getStringExtra(JDPay.JDPAY_ENTRANCE_VERIFY);
        String businessType = intent.getStringExtra(businessTypeKey);
        String param = intent.getStringExtra(paramKey);

        // 设置日志开关
        CPProtocolGroup.ISDEBUG = PayEnvironment.isDebuggable();
        if (!"JDPayPaymentCode".equals(businessType) || param == null) {
            finish();
            return;
        }
        JDPayCodeParam codeParam = JsonUtil.jsonToObject(param, JDPayCodeParam.class);

        if (codeParam == null) {
            finish();
            return;
        }
        LogUtil.debug(LogUtil.TAG, codeParam.toString());

        JDPayCode.openPayCode(this, codeParam, new PayCodeCallback(this));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }
}
