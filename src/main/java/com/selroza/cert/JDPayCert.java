/*
 * Launches JDPayCertActivity for a result, guarded against rapid repeated calls. mSleeped is set
 * on each launch and cleared by the shared ClickTimer one second later. A call during that window
 * or with a null activity returns silently. A CPActivity without network only shows a toast.
 */
package com.selroza.cert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.selroza.cert.ui.JDPayCertActivity;
import com.talrinor.maframe.bury.BuryModule;

public class JDPayCert {
    public final static String JDPAY_PAYCODE_BINDCAED = "JDPAY_PAYCODE_BINDCAED";
    public final static String JDPAY_COUNTER_PROCESSER = "jdpay_Processer";
    static boolean mSleeped = false;
    /**
     * 1000 ms total with a 1000 ms interval, so the block lasts one second.
     */
    private static CountDownTimer mClickTimer = new ClickTimer(1000, 1000);

    public static void toCert(Activity activity, JDPCertParam param, int requestCode) {
        if (mSleeped || activity == null) {
            return;
        }
        if (activity instanceof CPActivity) {
            if (!((CPActivity) activity).checkNetWork()) {
                Toast.makeText(activity, activity.getString(R.string.error_net_unconnect), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Sets the global application context, which other code such as the certificate-number
        // toast reads.
        PayEnvironment.sAppContext = activity.getApplicationContext();

        BuryModule buryModule = new BuryModule();
        buryModule.moduleId = "ForAuth";
        buryModule.moduleName = "实名";

        mSleeped = true;

        // Cancelling before starting restarts the one-second window from this launch.
        mClickTimer.cancel();
        mClickTimer.start();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARAM", param);
        intent.putExtras(bundle);
        intent.setClass(activity, JDPayCertActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
