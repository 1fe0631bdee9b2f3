/*
 * Opens the bind-card screen after a few guard checks. It first drops repeated calls, then checks
 * for a missing activity and for no network when the host is a CPActivity. It then stores the
 * application context and the bind-card mode marker in the SDK's static fields. Last, it starts
 * JDPayBindCardActivity for a result, passing the card parameters and a JSON copy of a
 * BindCardPayModel built from them.
 */
package com.selroza.bindcard;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.JDPay;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.selroza.bindcard.bridge.BindCardPayModel;
import com.selroza.bindcard.entity.JDPBindCardParam;
import com.selroza.bindcard.ui.JDPayBindCardActivity;
import com.talrinor.maframe.bury.BuryModule;

public class JDPayBindCard {

    public static final String JDPAY_PAYCODE_BINDCAED = "JDPAY_PAYCODE_BINDCAED";
    public static final String JDPAY_COUNTER_PROCESSER = "jdpay_Processer";
    /**
     * Time in milliseconds of the last call that got past the debounce check. It is shared by
     * every caller in the process, and volatile makes each new value visible across threads.
     */
    private static volatile long lastOpenBrowserTs = 0;

    // 绑卡
    public static void bindCard(Activity activity, JDPBindCardParam jdpBindCardParam) {
        // Calls within 2000 ms of the last accepted call are ignored. For example, after a call at
        // 10000, a call at 11500 returns at once and does not move the timestamp, while a call at
        // 12001 goes through. The timestamp is updated before the null and network checks, so a
        // call rejected by those checks still starts a new 2000 ms window.
        long curTime = System.currentTimeMillis();
        if (curTime - lastOpenBrowserTs <= 2000) {
            return;
        } else {
            lastOpenBrowserTs = curTime;
        }

        if (activity == null) {
            return;
        }

        if (activity instanceof CPActivity) {
            if (!((CPActivity) activity).checkNetWork()) {
                Toast.makeText(activity, activity.getString(R.string.error_net_unconnect), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // These are process-wide statics, so they stay set after this call and are seen by later
        // SDK code.
        PayEnvironment.sAppContext = activity.getApplicationContext();
        JDPay.mUnify = JDPAY_PAYCODE_BINDCAED;
        BuryModule  module = new BuryModule();
        module.moduleId = "bindCardForAuth";
        module.moduleName = "绑卡实名";
        BindCardPayModel
                cpPayModel = new BindCardPayModel(jdpBindCardParam);
        String processerJson = JsonUtil.objectToJson(cpPayModel, BindCardPayModel.class);
        Intent intent = new Intent(activity, JDPayBindCardActivity.class);
        // The value 1051 is used three times: as the request mode string, as the extra key for the
        // card parameters, and as the request code. The receiving activity and onActivityResult
        // must use the same value.
        intent.putExtra("JDPRequestMode", String.valueOf(1051));
        intent.putExtra(String.valueOf(1051), jdpBindCardParam);
        intent.putExtra(JDPAY_COUNTER_PROCESSER, processerJson);
        activity.startActivityForResult(intent, 1051);
    }
}
