package com.selroza.cert.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.lib.jdpaycode.server.Account;
import com.jd.lib.jdpaycode.server.Accounts;
import com.jd.lib.jdpaycode.server.CertActions;
import com.jd.lib.jdpaycode.server.PayServer;
import com.jd.pay.jdpaysdk.widget.dialog.ConfirmDialog;
import com.selroza.cert.protocol.CertProtocol;
import com.selroza.paymentcode.StandIn;
import com.selroza.paymentcode.ui.CheckPayPwdFragment;
import com.selroza.paymentcode.ui.PaymentCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Certification as the payment code starts it: the entrance's NEEDAUTH control dialog, its
 * button to JDPayCert.toCert (request 1503) and the result back to the payment code's page.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCodeNeedAuthTest {

    @Before
    public void setUp() throws Exception {
        // Accounts is shared by the whole process, so an account left under the same key by an
        // earlier test would carry its flags into this one.
        Accounts.clear();
        // the payment code's stand-in: one server, and a fresh start of the module for each test
        PayServer server = StandIn.start();
        CertActions.install(server);
        // the actions are registered on the base URL of the moment
        CertProtocol.getInstance();
    }

    @After
    public void tearDown() {
        // lets JDPayCert's one-second click window close
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Accounts.clear();
    }

    @Test
    public void theNeedAuthButtonOfThePaymentCodeCertifiesAndLeadsToSetPassword() throws Exception {
        // The account is marked signed but needing authentication, with one identity on record for
        // the selection step to offer.
        final Account account = Accounts.get("auth1");
        account.agreed = true;
        account.needAuth = true;
        account.identities.add(new CertActions.Identity("张三", "ID", "110101199003074514", "13812345678"));
        final PaymentCodeActivity payCode = StandIn.open("pin-auth1", "auth1");
        // The dialog appears only after the page's entrance request returns on another thread,
        // hence polling instead of a direct check.
        StandIn.waitFor("the NEEDAUTH control dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        TextView toCert = ShadowDialog.getLatestDialog().findViewById(R.id.jdpay_cpdialog_btn_ok);
        assertEquals("去认证", toCert.getText().toString());
        toCert.performClick();

        // The captured intent is used twice: the certification activity is built from it, and
        // receiveResult below finds request 1503 by this same intent.
        ShadowActivity.IntentForResult started = shadowOf(payCode).getNextStartedActivityForResult();
        assertEquals(1503, started.requestCode);
        // Robolectric records started activities without launching them, so the certification
        // activity is built by hand from the intent.
        final JDPayCertActivity cert = Robolectric.buildActivity(JDPayCertActivity.class, started.intent).setup().get();
        // NEEDAUTH: the user's identities on record
        waitFor(cert, SelectUserFragment.class).nextButton.performClick();
        SmsCodeFragment sms = waitFor(cert, SmsCodeFragment.class);
        sms.smsCheckCode.getEdit().setText(account.certSmsCode);
        // Advances the main looper by one second so that tasks delayed by the typing run before
        // the confirm click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sms.confirmButton.performClick();
        // The certification activity finishes once its request has returned, and only then are its
        // result code and intent ready to read back.
        StandIn.waitFor("the certification's result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cert.isFinishing();
            }
        });
        // Checks the server-side account record, not just the screen, so a UI that finished
        // without reaching the server would fail here.
        assertTrue(account.certified);

        // Hands the certification's result to the payment-code page as the system would on return.
        shadowOf(payCode).receiveResult(started.intent, shadowOf(cert).getResultCode(), shadowOf(cert).getResultIntent());
        StandIn.waitFor("the set-password step", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof CheckPayPwdFragment && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // After certification the entrance's next step is NEEDGUIDE, and its first pay-set entry
        // carries this account's set-password token.
        assertEquals("NEEDGUIDE", payCode.getCurrentEntranceInfo().getNextStep());
        assertEquals(account.setPasswordToken, payCode.getCurrentEntranceInfo().getPaySetInfoList().get(0).bizTokenKeyValue);
    }

    /**
     * Polls until the container's current fragment is of the given type and has created its view,
     * so that its buttons and fields exist before the test touches them, then returns it cast.
     */
    private static <T extends Fragment> T waitFor(final JDPayCertActivity activity, final Class<T> type) throws Exception {
        StandIn.waitFor(type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(current(activity)) && current(activity).getView() != null;
            }
        });
        return type.cast(current(activity));
    }

    /**
     * Returns null while no fragment has been added, which isInstance treats as false, so the wait
     * simply goes on.
     */
    private static Fragment current(JDPayCertActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.jdpay_fragment_container);
    }
}
