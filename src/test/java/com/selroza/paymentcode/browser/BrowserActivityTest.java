/*
 * Exercises JDPay.openBrowser from a real payment-code page. The page starts BrowserActivity, and
 * the test builds that activity from the captured intent, then checks what its web view loads,
 * what back returns and how the page takes the result. JDPay keeps the time of the last call in a
 * static field and drops calls made within two seconds of it. setUp and the third test reset that
 * field through reflection so calls in one test don't block another.
 */
package com.selroza.paymentcode.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jd.lib.jdpaycode.server.PayServer;
import com.jd.lib.jdpaycode.server.PaymentCodeMoreActions;
import com.jd.pay.jdpaysdk.JDPay;
import com.selroza.paymentcode.StandIn;
import com.selroza.paymentcode.browser.entity.BrowserParam;
import com.selroza.paymentcode.ui.PaymentCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The in-app browser opened by JDPay.openBrowser against the server's stand-in, and the rules of
 * that public call.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /**
     * Set in setUp from StandIn.start and extended with more actions; tests use it to build the
     * URLs they expect the browser to load.
     */
    private PayServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        PaymentCodeMoreActions.install(server);
        // each test starts outside the previous call's two seconds
        lastOpenBrowser(0L);
    }

    /**
     * Writes JDPay's private static timestamp directly, and 0 puts the last call far in the past
     * so the next openBrowser passes the two-second guard.
     */
    private static void lastOpenBrowser(long time) throws Exception {
        Field field = JDPay.class.getDeclaredField("lastOpenBrowserTs");
        field.setAccessible(true);
        field.set(null, time);
    }

    /**
     * Every call shares the title and request code 100. A null type with a URL in data loads that
     * URL, the DATA type loads the string as HTML, and extraParam comes back as the callback
     * param.
     */
    private static BrowserParam param(String data, String type, String extraParam) {
        BrowserParam param = new BrowserParam();
        param.title = "帮助";
        param.data = data;
        param.type = type;
        param.extraParam = extraParam;
        param.requestCode = 100;
        return param;
    }

    @Test
    public void opensTheJumpUrlAndBackReturnsTheCallbackParamThatExits() throws Exception {
        StandIn.readyAccount("tok-browser");
        PaymentCodeActivity activity = StandIn.open("browser_pin", "tok-browser");
        JDPay.openBrowser(activity, param(server.url("h5/help"), null, "EXIT"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());

        final BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
        StandIn.waitFor("the jump URL", () -> {
            String loaded = shadowOf(browser.mWebView.getWebView()).getLastLoadedUrl();
            // The browser appends a ticket query to the help URL, so the check matches the prefix
            // and leaves the ticket's value open.
            return loaded != null && loaded.startsWith(server.url("h5/help") + "?ticket=");
        });

        browser.onBackPressed();
        StandIn.waitFor("the browser to close", browser::isFinishing);
        assertEquals(BrowserActivity.ACTIVITY_CODE, shadowOf(browser).getResultCode());
        Intent result = shadowOf(browser).getResultIntent();
        assertEquals("EXIT", result.getStringExtra(BrowserActivity.CALL_BACK_PARAM));

        // Feeding a result whose callback param is EXIT to the page finishes the page as well.
        shadowOf(activity).receiveResult(started, BrowserActivity.ACTIVITY_CODE, result);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dataIsShownAsTheGivenPage() throws Exception {
        StandIn.readyAccount("tok-data");
        PaymentCodeActivity activity = StandIn.open("data_pin", "tok-data");
        JDPay.openBrowser(activity, param("<html><body>付款成功</body></html>", "DATA", null));
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("<html><body>付款成功</body></html>",
                shadowOf(browser.mWebView.getWebView()).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aSecondCallWithinTwoSecondsIsDroppedAndEmptyDataToasts() throws Exception {
        StandIn.readyAccount("tok-twice");
        PaymentCodeActivity activity = StandIn.open("twice_pin", "tok-twice");
        // The second call comes at once, inside the two-second window, so only the first URL is
        // started and the queue is empty after it.
        JDPay.openBrowser(activity, param(server.url("h5/help"), null, null));
        JDPay.openBrowser(activity, param(server.url("h5/survey"), null, null));
        assertEquals(server.url("h5/help"), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The guard is reset so that this call is judged on its null data alone: it toasts "数据错误"
        // and starts nothing.
        lastOpenBrowser(0L);
        JDPay.openBrowser(activity, param(null, null, null));
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
