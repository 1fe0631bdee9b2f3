/*
 * Robolectric tests for the code page's menu jobs and for a payment that asks for a certificate,
 * run through StandIn against a PayServer set up as in OpenAndPayChecksTest. The helpers chain
 * together: menu waits for a shown code, then taps the title icon and waits for
 * PaymentCodeMenuDialog. stopUse opens that menu and confirms the stop dialog. pausePage finds the
 * pause fragment once its view exists. The class sits in the same package as OpenAndPayChecksTest
 * to reuse its package-visible dialog helpers.
 */
package com.selroza.paymentcode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.lib.jdpaycode.server.Account;
import com.jd.lib.jdpaycode.server.PayServer;
import com.jd.lib.jdpaycode.server.PaymentCodeMoreActions;
import com.jd.pay.jdpaysdk.widget.dialog.CPDialog;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The menu's jobs from JDPayCodeActivity against the server's stand-in: stop use, the pause page
 * and reopening, the links, the home-screen shortcut; and installing the certificate a payment
 * asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class StopPauseAndMenuTest {

    /**
     * Used to build the expected link URLs.
     */
    private PayServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // Installed before each test's page opens, as in OpenAndPayChecksTest.
        PaymentCodeMoreActions.install(server);
    }

    private static Dialog menu(PaymentCodeActivity activity) throws Exception {
        // The menu icon is tapped only once a code page is fully shown.
        OpenAndPayChecksTest.shownPage(activity);
        activity.findViewById(R.id.img_right_title).performClick();
        // Each call opens a new menu, which the links test relies on when it loops.
        return OpenAndPayChecksTest.waitForDialog(PaymentCodeMenuDialog.class);
    }

    private static void stopUse(PaymentCodeActivity activity) throws Exception {
        menu(activity).findViewById(R.id.btn_stop_use).performClick();
        CPDialog confirm = OpenAndPayChecksTest.waitForDialog(CPDialog.class);
        // Checks the confirmation's texts before confirming, so a wrong dialog is not confirmed by
        // mistake.
        assertEquals(activity.getString(R.string.stop_use_tip), OpenAndPayChecksTest.message(confirm));
        assertEquals(activity.getString(R.string.cancel),
                ((TextView) confirm.findViewById(R.id.jdpay_cpdialog_btn_cancel)).getText().toString());
        confirm.findViewById(R.id.jdpay_cpdialog_btn_ok).performClick();
    }

    static PauseFragment pausePage(PaymentCodeActivity activity) {
        // Searches the activity's fragments; a PauseFragment whose view does not exist yet counts
        // as absent.
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PauseFragment && fragment.getView() != null) {
                return (PauseFragment) fragment;
            }
        }
        // Null means no pause page is shown, which the waits below poll on.
        return null;
    }

    @Test
    public void stopUseClosesTheCodeAndExits() throws Exception {
        final Account account = StandIn.readyAccount("tok-stop");
        final PaymentCodeActivity activity = StandIn.open("stop_pin", "tok-stop");
        stopUse(activity);
        // Both must hold: the server marked the account closed, and the page is finishing.
        StandIn.waitFor("the page to close", () -> account.closed && activity.isFinishing());
        assertEquals("付款码已关闭", ShadowToast.getTextOfLatestToast());
        // After a full close, JDPayCode keeps no info.
        assertNull(JDPayCode.getInfo());
    }

    @Test
    public void stopUseThatPausesShowsThePausePageAndItsButtonReopens() throws Exception {
        final Account account = StandIn.readyAccount("tok-pause");
        // pauseOnClose makes stop use pause the account instead of closing it.
        account.pauseOnClose = true;
        // The system brightness the window should return to once the code no longer shows.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        final PaymentCodeActivity activity = StandIn.open("pause_pin", "tok-pause");
        stopUse(activity);
        StandIn.waitFor("the pause page", () -> pausePage(activity) != null);
        assertTrue(account.paused);
        // the closed code gives the window back the user's brightness (102 of 255)
        assertEquals(0.4f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // The toast, and then a CPDialog, both tell the user the code is paused.
        assertEquals("付款码已暂停使用", ShadowToast.getTextOfLatestToast());
        assertEquals("付款码已暂停使用，可随时重新开启",
                OpenAndPayChecksTest.message(OpenAndPayChecksTest.waitForDialog(CPDialog.class)));

        PauseFragment pause = pausePage(activity);
        assertEquals("重新开启", ((TextView) pause.getView().findViewById(R.id.jdpay_code_pause_btn)).getText().toString());
        // The pause page's button reopens the code.
        pause.getView().findViewById(R.id.jdpay_code_pause_btn).performClick();
        // All of these must hold: the account is unpaused, the pause page is gone, and the page
        // shows a code the server issued.
        StandIn.waitFor("the code page back", () -> !account.paused && pausePage(activity) == null
                && activity.getCurrentPage() != null && account.issuedCodes.containsKey(activity.getCurrentPage().getCode()));
        // the menu icon is back, and a later launch opens on the code
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_right_title).getVisibility());
        assertFalse(JDPayCode.getInfo().isPauseUse());
    }

    @Test
    public void aPausedAccountOpensOnThePausePage() throws Exception {
        Account account = StandIn.readyAccount("tok-paused");
        account.paused = true;
        // launch returns the activity that starts PaymentCodeActivity. Its intent is captured and
        // the page built by hand, so the controller can recreate it.
        Intent start = shadowOf(StandIn.launch(StandIn.param("paused_pin", "tok-paused", "jdjr"))).getNextStartedActivity();
        ActivityController<PaymentCodeActivity> controller = Robolectric.buildActivity(PaymentCodeActivity.class, start).setup();
        StandIn.waitFor("the pause page", () -> pausePage(controller.get()) != null);
        PauseFragment pause = pausePage(controller.get());
        // An account already paused opens straight onto the pause page, showing this text.
        assertEquals("付款码已暂停使用，重新开启后即可付款", pause.pauseText.getText().toString());
        // a page rebuilt from its saved state (rotation) shows the pause page again
        controller.recreate();
        // The pause page has to come back on the recreated activity, not only on the first one.
        StandIn.waitFor("the pause page after a recreate", () -> pausePage(controller.get()) != null);
    }

    @Test
    public void theMenuLinksOpenTheEntrancesPagesInTheHostsBrowser() throws Exception {
        StandIn.readyAccount("tok-links");
        PaymentCodeActivity activity = StandIn.open("links_pin", "tok-links");
        // Parallel arrays: button i should open pages[i].
        int[] buttons = {R.id.btn_pay_trade_record, R.id.btn_use_explain, R.id.btn_feed_back};
        String[] pages = {"h5/payRecord", "h5/help", "h5/survey"};
        for (int i = 0; i < buttons.length; i++) {
            menu(activity).findViewById(buttons[i]).performClick();
            // Each call takes the newest intent started for a result off the queue, so each pass
            // sees only its own button's intent.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
            assertEquals(server.url(pages[i]), started.intent.getDataString());
            // Every link starts the host's browser with request code 101.
            assertEquals(101, started.requestCode);
        }
    }

    @Test
    public void buildIconPinsAHomeScreenShortcut() throws Exception {
        StandIn.readyAccount("tok-icon");
        PaymentCodeActivity activity = StandIn.open("icon_pin", "tok-icon");
        menu(activity).findViewById(R.id.btn_build_icon).performClick();
        // The shortcut is read back from the ShortcutManager's pinned list.
        List<ShortcutInfo> pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        // Exactly one shortcut, labelled with the app shortcut name.
        assertEquals(1, pinned.size());
        assertEquals(activity.getString(R.string.jdpay_app_shortcut_name), pinned.get(0).getShortLabel().toString());
        Intent intent = pinned.get(0).getIntent();
        assertEquals("jdmobile://share?jumpType=5&jumpUrl=120", intent.getDataString());
        // The shortcut's module parameter names JDPayCode.
        assertTrue(intent.getStringExtra("moduleParam").contains("\"name\":\"JDPayCode\""));
    }

    @Test
    public void aPaymentThatNeedsTheCertificateInstallsItAndRefreshes() throws Exception {
        final Account account = StandIn.readyAccount("tok-cert");
        final PaymentCodeActivity activity = StandIn.open("cert_pin", "tok-cert");
        final String code = OpenAndPayChecksTest.shownPage(activity).getCode();
        // Puts a payment that needs the certificate straight into the account. The page finds it
        // on its own, with no merchantPay call.
        account.payments.put(code, new Account.Payment(code, 100, "便利店", "PAY-CERT", "NEEDINSTALLCERT"));
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Keeps taking started intents until one carries request code 1507, so any other activity
        // started earlier for a result is skipped.
        StandIn.waitFor("the certificate install", () -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
                && started[0].requestCode == 1507);
        assertEquals(1507, started[0].requestCode);
        assertEquals("JDPAY_DIGITAL_CERT_INSTALL", started[0].intent.getStringExtra("JDPAY_ENTRANCE_VERIFY"));
        // The certificate step gets the account's session token.
        assertEquals("tok-cert", started[0].intent.getStringExtra("SESSIONKEY"));

        // Reports the install as successful, and the page refreshes its code.
        shadowOf(activity).receiveResult(started[0].intent, android.app.Activity.RESULT_OK, null);
        StandIn.waitFor("the refreshed code", () -> activity.getCurrentPage() != null
                && activity.getCurrentPage().getCode() != null && !code.equals(activity.getCurrentPage().getCode()));
        // The refreshed code is one the server issued.
        assertNotNull(account.issuedCodes.get(activity.getCurrentPage().getCode()));
    }
}
