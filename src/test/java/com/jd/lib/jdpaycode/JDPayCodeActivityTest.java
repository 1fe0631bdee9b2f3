/*
 * Drives the payment-code entry activity under Robolectric through the StandIn helpers. One test
 * opens PaymentCodeActivity for a token and polls until the activity either starts the guide
 * activity or has built the pages wanted. The other two launch the host with parameter strings
 * built by StandIn.param, to check the toast for each missing value and the guard against a quick
 * relaunch. StandIn.start runs before each test and again between the two halves of the first
 * test, so the second open sees the account state set just before it.
 */
package com.jd.lib.jdpaycode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selroza.paymentcode.StandIn;
import com.selroza.paymentcode.ui.PaymentCodeActivity;
import com.selroza.paymentcode.ui.PaymentCodeGuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Opening the payment code from the host app's intent.
 */
@RunWith(RobolectricTestRunner.class)
public class JDPayCodeActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void opensTheAgreementForANewUserAndThePagesForAnOpenedOne() throws Exception {
        final PaymentCodeActivity fresh = StandIn.open("open_new", "tok-open-new");
        // A one-element array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        final Intent[] guide = new Intent[1];
        StandIn.waitFor("the guide", () -> (guide[0] = shadowOf(fresh).getNextStartedActivity()) != null);
        assertEquals(PaymentCodeGuideActivity.class.getName(), guide[0].getComponent().getClassName());

        // The code types are put on the account before the restart and open, so the activity
        // should build the YL and WL pages once the account loads.
        StandIn.readyAccount("tok-open-ready").codeTypes = new String[]{"YL", "WL"};
        StandIn.start();
        final PaymentCodeActivity opened = StandIn.open("open_ready", "tok-open-ready");
        StandIn.waitFor("both pages", () -> opened.findPageByType("YL") != null && opened.findPageByType("WL") != null);
        // An account that already has code types gets its pages without the guide, so no activity
        // is started.
        assertNull(shadowOf(opened).getNextStartedActivity());
    }

    @Test
    public void aMissingPinTokenOrSourceStopsWithItsToast() throws Exception {
        // Each row blanks one of the three values (pin, token, source) in turn and pairs it with
        // the toast text expected for that value.
        String[][] params = {
                {StandIn.param("", "tok-missing", "jdjr"), "JdPin为空"},
                {StandIn.param("missing_pin", "", "jdjr"), "token为空"},
                {StandIn.param("missing_pin", "tok-missing", ""), "来源为空"}};
        for (String[] param : params) {
            Activity host = StandIn.launch(param[0]);
            assertEquals(param[1], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(host).getNextStartedActivity());
        }
    }

    @Test
    public void aRelaunchWithinTwoSecondsIsIgnored() throws Exception {
        Activity first = StandIn.launch(StandIn.param("twice_pin", "tok-twice", "jdjr"));
        assertNotNull(shadowOf(first).getNextStartedActivity());
        // The same parameters are launched again at once, with no looper time advanced in between,
        // so the second launch falls inside the two-second window and starts nothing.
        Activity second = StandIn.launch(StandIn.param("twice_pin", "tok-twice", "jdjr"));
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
