package com.selroza.paymentcode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.branorio.handler.ScheduledTask;
import com.branorio.network.NetClient;
import com.jd.lib.jdpaycode.JDPayCodeActivity;
import com.jd.lib.jdpaycode.server.Account;
import com.jd.lib.jdpaycode.server.Accounts;
import com.jd.lib.jdpaycode.server.PayServer;
import com.jd.lib.jdpaycode.server.PaymentCodeActions;
import com.selroza.paymentcode.protocol.PaymentCodeProtocol;
import com.selroza.paymentcode.ui.PaymentCodeActivity;
import com.selroza.paymentcode.ui.UpdateCodeScheduler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The payment server's stand-in for the payment-code tests, and the host's part: open the code
 * through JDPayCodeActivity as a host app does, and pay with a shown code as a merchant does.
 */
public class StandIn {

    private static PayServer server;
    /** the payment-code pages of earlier tests: their result pollers go on until stopped */
    private static final List<PaymentCodeActivity> pages = new ArrayList<>();

    /**
     * Starts the server once, points the module at it and grants the permissions the page asks
     */
    public static PayServer start() throws Exception {
        if (server == null) {
            server = new PayServer();
            PaymentCodeActions.install(server);
        }
        server.pointPayEnvironment();
        PaymentCodeProtocol.reload();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // each test opens as a fresh launch in its own application (the 2 s guard counts from
        // the last launch; the module initializes once per process)
        JDPayCode.updateInfo(null);
        // a code update still queued by an earlier test's page (its end dropped the looper's tasks)
        Field queue = UpdateCodeScheduler.class.getDeclaredField("pendingQueue");
        queue.setAccessible(true);
        ((List<?>) queue.get(null)).clear();
        // the pages of earlier tests stay registered on the process's broadcast manager (a pay
        // result would reach them first); the module's new start takes a fresh one
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        setStatic("tsStart", 0L);
        setStatic("isInited", false);
        // an earlier test's page would query with its code inside this test's application
        Field poller = PaymentCodeActivity.class.getDeclaredField("codeRefreshTimer");
        poller.setAccessible(true);
        for (PaymentCodeActivity page : pages) {
            ((ScheduledTask) poller.get(page)).cancel();
        }
        pages.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new PageRecorder());
        return server;
    }

    /**
     * An account that has signed, set its password and has its default channel
     */
    public static Account readyAccount(String token) {
        Account account = Accounts.get(token);
        account.agreed = true;
        account.payPassword = "135790";
        return account;
    }

    public static String param(String pin, String token, String source) {
        return "{\"jdId\":\"" + pin + "\",\"token\":\"" + token + "\",\"source\":\"" + source + "\"}";
    }

    /**
     * The host's start: JDPayCodeActivity with the two extras; returns it (it finishes at once)
     */
    public static Activity launch(String param) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JDPayCodeActivity.class);
        intent.putExtra("businessType", "JDPayPaymentCode");
        intent.putExtra("param", param);
        return Robolectric.buildActivity(JDPayCodeActivity.class, intent).setup().get();
    }

    /**
     * Opens the code for the pin and token and follows to the payment-code page
     */
    public static PaymentCodeActivity open(String pin, String token) throws Exception {
        Activity host = launch(param(pin, token, "jdjr"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertTrue("PaymentCodeActivity started", next != null
                && PaymentCodeActivity.class.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(PaymentCodeActivity.class, next).setup().get();
    }

    /**
     * Runs main-thread callbacks until the condition holds (the requests run on other threads)
     */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // the main looper's clock goes on with the real one, so delayed tasks run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * The merchant's side: pays the amount (fen) with the code; returns the server's reply
     */
    public static String merchantPay(String code, long amount) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url("merchant/pay")).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(("{\"code\":\"" + code + "\",\"amount\":\"" + amount + "\",\"merchant\":\"便利店\"}").getBytes("UTF-8"));
        out.close();
        return new String(NetClient.read(connection.getInputStream()), "UTF-8");
    }

    static void setStatic(String name, Object value) throws Exception {
        Field field = JDPayCode.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static class PageRecorder implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof PaymentCodeActivity) {
                pages.add((PaymentCodeActivity) activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
