package com.selroza.paymentcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.jd.lib.jdpaycode.server.Account;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.selroza.paymentcode.ui.PaymentCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * The pre-fetch of the entrance (JDPayCode.prepare) and the cached info the page shows first.
 */
@RunWith(RobolectricTestRunner.class)
public class JDPayCodeTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private static JDPayCodeParam param(String pin, String token) {
        JDPayCodeParam param = new JDPayCodeParam();
        param.jdId = pin;
        param.token = token;
        param.source = JDPayCodeParam.SOURCE_JRAPP;
        return param;
    }

    /**
     * Clearing the active network info makes the connectivity manager report no network, so the
     * page cannot fetch and has only the cache to draw on.
     */
    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void prepareCachesTheEntranceAndThePageShowsItBeforeAnyReply() throws Exception {
        Account account = StandIn.readyAccount("tok-prepare");
        account.useServer = false;
        JDPayCode.prepare(RuntimeEnvironment.getApplication(), param("prepare_pin", "tok-prepare"));
        StandIn.waitFor("the cached entrance", () -> JDPayCode.getInfo() != null);
        assertEquals("FINISH", JDPayCode.getInfo().getNextStep());
        assertNotNull(JDPayCode.getInfo().seedData);

        // offline, the page can only show what the cache holds
        offline();
        PaymentCodeActivity activity = StandIn.open("prepare_pin", "tok-prepare");
        assertNotNull(activity.findPageByType("YL"));
    }

    @Test
    public void anExpiredCacheIsNotShown() throws Exception {
        Account account = StandIn.readyAccount("tok-expired");
        account.useServer = false;
        JDPayCode.prepare(RuntimeEnvironment.getApplication(), param("expired_pin", "tok-expired"));
        StandIn.waitFor("the cached entrance", () -> JDPayCode.getInfo() != null);
        PaymentCodeEntranceInfo info = JDPayCode.getInfo();
        // Moves the response time back seven days (604800 seconds) to make the cached entry old,
        // and updateInfo writes the aged entry back in place of the fresh one.
        info.respTime -= TimeUnit.DAYS.toSeconds(7);
        JDPayCode.updateInfo(info);

        offline();
        PaymentCodeActivity activity = StandIn.open("expired_pin", "tok-expired");
        // With a stale cache and no network, no YL page is built, the opposite of the first test's
        // outcome.
        assertNull(activity.findPageByType("YL"));
    }
}
