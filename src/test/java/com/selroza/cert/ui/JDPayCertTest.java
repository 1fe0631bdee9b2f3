/*
 * Runs the real-name certification flow started by JDPayCert.toCert under Robolectric, against a
 * PayServer with CertActions installed. setUp installs the actions, calls pointPayEnvironment and
 * then CertProtocol.getInstance in that order. It restores JDPayCode's parameters from a Bundle
 * and fetches the Account kept for TOKEN, on which tests seed identities and cards before
 * starting. Each test builds JDPayCertActivity from the intent the host started for result. It
 * waits with waitFor and waitUntil, which idle the main looper while requests answer on the SDK's
 * executor. It then checks the result intent and the account's flags, codes and pending records.
 * tearDown idles two seconds, clears accounts and stops the server.
 */
package com.selroza.cert.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.lib.jdpaycode.server.Account;
import com.jd.lib.jdpaycode.server.Accounts;
import com.jd.lib.jdpaycode.server.CertActions;
import com.jd.lib.jdpaycode.server.PayServer;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.widget.input.CPXInput;
import com.selroza.cert.JDPCertParam;
import com.selroza.cert.JDPayCert;
import com.selroza.cert.entity.PaySetInfo;
import com.selroza.cert.protocol.CertProtocol;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.JDPayCodeParam;
import com.selroza.paymentcode.browser.BrowserActivity;
import com.selroza.paymentcode.widget.dialog.HintDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Real-name certification from JDPayCert.toCert against the server's stand-in: each job from the
 * entry to its result, and the rules the steps rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class JDPayCertTest {

    /**
     * The token every JDPCertParam and the restored JDPayCodeParam carry, and the key of the
     * Account the tests seed.
     */
    private static final String TOKEN = "cert-user";
    /** A credit card number of an issuer the server knows: it asks for the CVV and valid date */
    private static final String CREDIT_CARD = "4367123456789014";

    /**
     * server, account and host are rebuilt in setUp for each test; tearDown stops the server.
     */
    private PayServer server;
    private Account account;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = new PayServer();
        CertActions.install(server);
        // Comes before CertProtocol.getInstance, so the protocol is created only once the
        // environment has been pointed.
        server.pointPayEnvironment();
        CertProtocol.getInstance();
        JDPayCodeParam param = new JDPayCodeParam();
        param.jdId = "pin-cert";
        param.token = TOKEN;
        param.source = "test";
        // The bundle carries the jdpay_code_params parcel and a three-string array whose first
        // entry, bizKey, matches the bizTokenKey of every JDPCertParam built by param.
        Bundle state = new Bundle();
        state.putParcelable("jdpay_code_params", param);
        state.putStringArray("jdpay_code_string_param", new String[]{"bizKey", "", ""});
        JDPayCode.onRestoreParams(state);
        // The account record the tests seed with identities and then read for codes, pending
        // records and the certified flag.
        account = Accounts.get(TOKEN);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // lets JDPayCert's one-second click window close
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Accounts.clear();
        server.stop();
    }

    @Test
    public void startQueriesTheUsersRecordsForNeedAuthAndDropsACallWithinOneSecond() throws Exception {
        account.identities.add(new CertActions.Identity("张三", "ID", "110101199003074514", "13812345678"));
        // 1503 is the request code passed to every toCert in these tests.
        JDPayCert.toCert(host, param("NEEDAUTH"), 1503);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        // the second call comes before the clock moves: setting up and drawing the activity
        // advances Robolectric's clock by a varying amount
        JDPayCert.toCert(host, param("NEEDAUTH"), 1503);
        assertNull(shadowOf(host).getNextStartedActivityForResult());

        JDPayCertActivity activity = Robolectric.buildActivity(JDPayCertActivity.class, intent).setup().get();
        // NEEDAUTH with a known identity shows the identity list: its row is named from the
        // identity, and next is already enabled.
        SelectUserFragment select = waitFor(activity, SelectUserFragment.class);
        TextView name = (TextView) select.userList.findViewById(R.id.txt_main);
        assertEquals("张三", name.getText().toString());
        assertTrue(select.nextButton.isEnabled());

        // One second of looper time moves past JDPayCert's click window, so this start works;
        // NEEDAUTHBINDCARD goes to the card input instead of the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        JDPayCertActivity bankCard = startCert("NEEDAUTHBINDCARD");
        waitFor(bankCard, CardInputFragment.class);
    }

    @Test
    public void chosenIdentityIsCertifiedBySmsAndTheSetPasswordStepIsReturned() throws Exception {
        account.identities.add(new CertActions.Identity("张三", "ID", "110101199003074514", "13812345678"));
        JDPayCertActivity activity = startCert("NEEDAUTH");
        // With a single identity, next leads straight to the SMS code screen.
        waitFor(activity, SelectUserFragment.class).nextButton.performClick();
        SmsCodeFragment sms = waitFor(activity, SmsCodeFragment.class);

        confirmSms(sms, account.certSmsCode);
        assertCertifiedWithSetPasswordStep(activity);
    }

    @Test
    public void bankCardCertificationVerifiesTheCardAndConfirmsBySms() throws Exception {
        JDPayCertActivity activity = startCert("NEEDAUTHBINDCARD");
        CardInfoFragment info = openCardInfo(activity, "110101199003074514");
        // After authVerify, the server holds a pending cert with the name that was typed.
        assertEquals("李四", account.certPending.name);

        text(info, R.id.jdpay_input_mobile).setText("13912345678");
        // The CVV and valid-date fields appear only after the server answers for this card number,
        // hence the wait.
        info.bankCardInput.setText(CREDIT_CARD);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return info.getView().findViewById(R.id.jdpay_cvv).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, info.getView().findViewById(R.id.jdpay_valid_date_layout).getVisibility());
        info.validDateInput.setText("12/30");
        info.cvvInput.setText("123");
        info.nextButton.performClick();
        SmsCodeFragment sms = waitFor(activity, SmsCodeFragment.class);

        confirmSms(sms, account.certSmsCode);
        assertCertifiedWithSetPasswordStep(activity);
        // Certifying records the identity and its card on the account.
        assertEquals("李四", account.identities.get(0).name);
        assertEquals(CREDIT_CARD, account.identities.get(0).cards.get(0).cardNo);
    }

    @Test
    public void heldCreditCardIsCertifiedWithItsValidDateAndCvv() throws Exception {
        CertActions.Identity identity = new CertActions.Identity("王五", "ID", "110101199003074514", "13712345678");
        // The held card has month 12, year 30 and CVV 123, so the 12/30 and 123 typed below match
        // it.
        identity.addCard(CREDIT_CARD, "12", "30", "123");
        account.identities.add(identity);
        JDPayCertActivity activity = startCert("NEEDAUTH");
        waitFor(activity, SelectUserFragment.class).nextButton.performClick();
        final CreditCardInfoFragment credit = waitFor(activity, CreditCardInfoFragment.class);

        credit.validDateInput.setText("12/30");
        credit.cvvInput.setText("123");
        // On this screen the SMS is sent from the credit-card fragment itself; lastPayResult being
        // set shows the send's reply has arrived and certSmsCode is filled.
        credit.smsCheckCode.findViewById(R.id.btn_sms_send).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return credit.flowData.lastPayResult != null;
            }
        });
        credit.smsCheckCode.getEdit().setText(account.certSmsCode);
        credit.nextButton.performClick();
        assertCertifiedWithSetPasswordStep(activity);
    }

    @Test
    public void resentSmsCodeReplacesTheFirst() throws Exception {
        account.identities.add(new CertActions.Identity("张三", "ID", "110101199003074514", "13812345678"));
        JDPayCertActivity activity = startCert("NEEDAUTH");
        waitFor(activity, SelectUserFragment.class).nextButton.performClick();
        SmsCodeFragment sms = waitFor(activity, SmsCodeFragment.class);
        // The first sign result is kept so the resend shows as a changed value.
        final String firstSign = account.certSignResult;

        // 收不到验证码？ explains instead of sending again
        TextView notReceived = (TextView) sms.getView().findViewById(R.id.jdpay_can_not_receive_sms_code);
        assertEquals("收不到验证码？", notReceived.getText().toString());
        notReceived.performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof HintDialog && hint.isShowing());
        assertEquals("收不到验证码？", ((TextView) hint.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(hasText(hint.getWindow().getDecorView(), "请确认当前手机号是否为银行预留手机号"));
        hint.findViewById(R.id.jdpay_cpdialog_btn_ok).performClick();
        assertFalse(hint.isShowing());

        // 61 seconds of looper time pass before the send button is clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        sms.smsCheckCode.findViewById(R.id.btn_sms_send).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !firstSign.equals(account.certSignResult);
            }
        });
        confirmSms(sms, account.certSmsCode);
        assertCertifiedWithSetPasswordStep(activity);
    }

    @Test
    public void protocolAndSupportedBankPagesOpenInTheBrowser() throws Exception {
        JDPayCertActivity activity = startCert("NEEDAUTHBINDCARD");
        CardInfoFragment info = openCardInfo(activity, "110101199003074514");

        info.getView().findViewById(R.id.jdpay_addbankcard_protocol_url).performClick();
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals(server.url("h5/realNameProtocol"), protocol.getStringExtra("url"));
        info.supportBankUrl.performClick();
        assertEquals(server.url("h5/supportBank"), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void backFromTheIdentityListEndsWithNoResult() throws Exception {
        account.identities.add(new CertActions.Identity("张三", "ID", "110101199003074514", "13812345678"));
        JDPayCertActivity activity = startCert("NEEDAUTH");
        SelectUserFragment select = waitFor(activity, SelectUserFragment.class);

        select.getView().findViewById(R.id.layout_paychannel_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
        assertFalse(account.certified);
    }

    @Test
    public void wrongSmsCodeGetsTheServersControlDialog() throws Exception {
        account.identities.add(new CertActions.Identity("张三", "ID", "110101199003074514", "13812345678"));
        JDPayCertActivity activity = startCert("NEEDAUTH");
        waitFor(activity, SelectUserFragment.class).nextButton.performClick();
        SmsCodeFragment sms = waitFor(activity, SmsCodeFragment.class);
        String wrong = "000000".equals(account.certSmsCode) ? "111111" : "000000";

        sms.smsCheckCode.getEdit().setText(wrong);
        sms.confirmButton.performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), "短信验证码错误");
            }
        });
        // the refusal shows once: one control dialog, no toast besides
        int shown = 0;
        // Counts every showing dialog with the message, so a second copy of the same refusal would
        // fail the count of one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), "短信验证码错误")) {
                shown++;
            }
        }
        assertEquals(1, shown);
        assertFalse(ShadowToast.showedToast("短信验证码错误"));
        assertFalse(activity.isFinishing());
        assertFalse(account.certified);
    }

    @Test
    public void certNumberThatItsInputRefusesSendsNoRequest() throws Exception {
        JDPayCertActivity activity = startCert("NEEDAUTHBINDCARD");
        CardInputFragment input = waitFor(activity, CardInputFragment.class);
        text(input, R.id.jdpay_caounter_carinput_nameinput).setText("李四");
        // A cert number of spaces only is refused by the input, so no request should be sent.
        text(input, R.id.jdpay_input_cert).setText("   ");

        input.nextButton.performClick();
        // Idle, a real 200 ms sleep and another idle, so that any request sent on the executor
        // would have reached the server before certPending is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(account.certPending);
        assertTrue(current(activity) instanceof CardInputFragment);
    }

    @Test
    public void aRefusedSmsSendIsToldAndCanBeSentAgain() throws Exception {
        CertActions.Identity identity = new CertActions.Identity("王五", "ID", "110101199003074514", "13712345678");
        identity.addCard(CREDIT_CARD, "12", "30", "123");
        account.identities.add(identity);
        JDPayCertActivity activity = startCert("NEEDAUTH");
        waitFor(activity, SelectUserFragment.class).nextButton.performClick();
        CreditCardInfoFragment credit = waitFor(activity, CreditCardInfoFragment.class);
        View send = credit.smsCheckCode.findViewById(R.id.btn_sms_send);

        send.performClick();
        // Each local check toasts its message and sends nothing, so the button stays enabled and
        // keeps its send label.
        assertEquals("请输入有效期", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // no code was asked for: the send button doesn't count down
        assertTrue(send.isEnabled());
        assertEquals("点击发送", ((TextView) send).getText().toString());
        credit.validDateInput.setText("12/30");
        send.performClick();
        assertEquals("请输入安全码", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(send.isEnabled());
        assertEquals("点击发送", ((TextView) send).getText().toString());
        // Neither refused send produced a code on the server.
        assertNull(account.certSmsCode);

        // a send that the server refuses with its message alone is told, and can be sent again
        account.identities.clear();
        credit.cvvInput.setText("123");
        send.performClick();
        waitUntil(() -> ShadowToast.showedToast("身份信息不存在"));
        assertTrue(send.isEnabled());
    }

    /**
     * bizTokenKey matches the first string restored into JDPayCode in setUp; type picks the job,
     * and NEEDAUTH and NEEDAUTHBINDCARD open different first screens.
     */
    private JDPCertParam param(String type) {
        JDPCertParam param = new JDPCertParam();
        param.token = TOKEN;
        param.bizTokenKey = "bizKey";
        param.bizSource = "FKM";
        param.type = type;
        return param;
    }

    /**
     * Needs the one-second click window to be closed; each test calls it once, right after setUp
     * or after idling past the window.
     */
    private JDPayCertActivity startCert(String type) {
        JDPayCert.toCert(host, param(type), 1503);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(JDPayCertActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(JDPayCertActivity.class, intent).setup().get();
    }

    /** Name and cert number, then authVerify, up to the card-info screen */
    private CardInfoFragment openCardInfo(JDPayCertActivity activity, String certNo) throws Exception {
        CardInputFragment input = waitFor(activity, CardInputFragment.class);
        text(input, R.id.jdpay_caounter_carinput_nameinput).setText("李四");
        text(input, R.id.jdpay_input_cert).setText(certNo);
        input.nextButton.performClick();
        return waitFor(activity, CardInfoFragment.class);
    }

    private void confirmSms(SmsCodeFragment sms, String code) {
        sms.smsCheckCode.getEdit().setText(code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sms.confirmButton.performClick();
    }

    private void assertCertifiedWithSetPasswordStep(final JDPayCertActivity activity) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(1024, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("NEEDGUIDE", result.getStringExtra("GIDETYPE"));
        PaySetInfo setInfo = JsonUtil.jsonToObject(result.getStringExtra("jdpay_Result"), PaySetInfo.class);
        // Checked for non-null first, so two null tokens can't pass the equality check.
        assertNotNull(account.setPasswordToken);
        assertEquals(account.setPasswordToken, setInfo.bizTokenKeyValue);
        assertTrue(account.certified);
    }

    private static CPXInput text(Fragment fragment, int id) {
        return (CPXInput) fragment.getView().findViewById(id);
    }

    private static Fragment current(JDPayCertActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.jdpay_fragment_container);
    }

    /**
     * Depth-first search for a TextView whose text contains the string, whatever its visibility.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static <T extends Fragment> T waitFor(final JDPayCertActivity activity, final Class<T> type) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requires the fragment's view to exist, so the caller can use the fragment's view
                // fields at once.
                return type.isInstance(current(activity)) && current(activity).getView() != null;
            }
        });
        return type.cast(current(activity));
    }

    /** The requests run on the SDK's executor; their answers come back on the main looper */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Up to 300 rounds of idle, check and a 20 ms real sleep, about six seconds, then the test
        // fails.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
