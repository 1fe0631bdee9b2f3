/*
 * Robolectric tests that open PaymentCodeActivity through StandIn against a PayServer, set Account
 * fields to choose which opening or payment check the server asks for, then drive the dialogs and
 * views and check both the UI and the state the Account records. Each test starts a fresh server
 * in setUp and installs it into PaymentCodeMoreActions before any page opens. The static helpers
 * showing, waitForDialog, message and shownPage are package-visible, and StopPauseAndMenuTest
 * reuses them. Most tests first give a wrong input and assert that the Account is unchanged, then
 * give the right one and wait for the Account to change.
 */
package com.selroza.paymentcode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branorio.entrance.channel.PayChannelDialog;
import com.jd.lib.jdpaycode.R;
import com.jd.lib.jdpaycode.server.Account;
import com.jd.lib.jdpaycode.server.Accounts;
import com.jd.lib.jdpaycode.server.PayServer;
import com.jd.lib.jdpaycode.server.PaymentCodeMoreActions;
import com.jd.pay.jdpaysdk.widget.dialog.CPDialog;
import com.selroza.paymentcode.StandIn;
import com.selroza.paymentcode.browser.BrowserActivity;
import com.selroza.paymentcode.entity.MotivateActiveInfo;
import com.selroza.paymentcode.entity.PayChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The steps the entrance leads to, from JDPayCodeActivity against the server's stand-in: the guide
 * and agreement, the opening checks, setting the pay password, switching the pay channel and
 * verifying a payment, with the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenAndPayChecksTest {

    /**
     * Kept so that tests can build the URLs they expect with server.url and compare them with the
     * started intents.
     */
    private PayServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so Account state set by one test does not carry into the
        // next.
        server = StandIn.start();
        // Runs before each test calls StandIn.open, so the install is already in place when the
        // first page starts.
        PaymentCodeMoreActions.install(server);
    }

    /**
     * The last shown dialog of the type that still shows, or null
     */
    static <T extends Dialog> T showing(Class<T> type) {
        // Robolectric keeps every dialog shown during the test, including dismissed ones, so the
        // loop also has to check isShowing.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest, so the most recently shown match wins. isInstance also
        // matches subclasses, so asking for CPDialog returns a MessageDialog that is still
        // showing.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        // Null means "not yet", which is what waitForDialog polls on.
        return null;
    }

    /**
     * Polls under the dialog's simple name until showing finds one, then looks it up again and
     * returns the newest match showing at that moment.
     */
    static <T extends Dialog> T waitForDialog(final Class<T> type) throws Exception {
        StandIn.waitFor(type.getSimpleName(), () -> showing(type) != null);
        return showing(type);
    }

    static String message(Dialog dialog) {
        // Expects a TextView with id txt_msg in the dialog's layout. A dialog without one makes
        // findViewById return null and this line throw a NullPointerException.
        return ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString();
    }

    static PaymentCodeBaseFragment shownPage(final PaymentCodeActivity activity) throws Exception {
        // All three must hold, because callers read the code and search the page's view straight
        // away. A page that has a code but no view yet would fail them.
        StandIn.waitFor("the code", () -> activity.getCurrentPage() != null && activity.getCurrentPage().getCode() != null
                && activity.getCurrentPage().getView() != null);
        return activity.getCurrentPage();
    }

    @Test
    public void theGuideSignsTheAgreementAndTheCodeOpens() throws Exception {
        // This account has a pay password but has not agreed, so opening leads to the guide
        // instead of the code.
        Account account = Accounts.get("tok-guide");
        account.payPassword = "135790";
        final PaymentCodeActivity activity = StandIn.open("guide_pin", "tok-guide");
        // A one-slot array, so the lambda can hand back the intent it consumed.
        final Intent[] next = new Intent[1];
        // Each getNextStartedActivity call takes the intent off the queue, so the one found is
        // saved at once rather than fetched again.
        StandIn.waitFor("the guide", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PaymentCodeGuideActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(server.url("h5/protocol"), next[0].getStringExtra("url"));

        // Robolectric does not start the next activity on its own, so the guide is built from the
        // captured intent.
        final PaymentCodeGuideActivity guide = Robolectric.buildActivity(PaymentCodeGuideActivity.class, next[0]).setup().get();
        guide.findViewById(R.id.btn_open).performClick();
        StandIn.waitFor("the signed guide to close", guide::isFinishing);
        assertTrue(account.agreed);
        // 1024 is the result code the guide sets after signing. The same code is handed back to
        // the activity on the next line.
        assertEquals(1024, shadowOf(guide).getResultCode());

        // Plays the guide's return into the code page, which then goes on to fetch a code the
        // server issued.
        shadowOf(activity).receiveResult(next[0], 1024, shadowOf(guide).getResultIntent());
        assertTrue(account.issuedCodes.containsKey(shownPage(activity).getCode()));
    }

    @Test
    public void backOnTheGuideAsksToStayWhenThereAreRetentionTexts() {
        MotivateActiveInfo motivate = new MotivateActiveInfo();
        motivate.tipsText = "开通即享立减优惠，确定离开吗？";
        motivate.leftBtnText = "离开";
        motivate.rightBtnText = "立即开通";
        // The MotivateActiveInfo rides in the KEY_WANLIU_INFO extra. With its texts present,
        // pressing back should hold the guide open.
        Intent intent = new Intent().putExtra("KEY_WANLIU_INFO", motivate);
        intent.setClassName("com.jd.lib.jdpaycode", PaymentCodeGuideActivity.class.getName());
        PaymentCodeGuideActivity guide = Robolectric.buildActivity(PaymentCodeGuideActivity.class, intent).setup().get();
        // Called directly on the activity; no key event is needed.
        guide.onBackPressed();
        // The guide keeps running and shows a CPDialog carrying the tips text.
        assertFalse(guide.isFinishing());
        assertEquals("开通即享立减优惠，确定离开吗？", message(showing(CPDialog.class)));
    }

    @Test
    public void thePasswordCheckOpensTheCodeAndAWrongOneGetsTheServersDialog() throws Exception {
        Account account = StandIn.readyAccount("tok-openpwd");
        // NEEDCHECKPWD makes the open step ask for the pay password before any code is shown.
        account.openCheck = "NEEDCHECKPWD";
        PaymentCodeActivity activity = StandIn.open("openpwd_pin", "tok-openpwd");
        CheckPwdDialog check = waitForDialog(CheckPwdDialog.class);

        // Filling all six digits submits the password with no tap; the test presses no button.
        check.pwdInput.setText("000000");
        CPDialog refused = waitForDialog(com.jd.pay.jdpaysdk.widget.dialog.MessageDialog.class);
        assertEquals("支付密码错误，请重新输入", message(refused));
        // A refused password leaves the account's open check in place.
        assertEquals("NEEDCHECKPWD", account.openCheck);

        // The password readyAccount gives the account, so this time the open check passes.
        check.pwdInput.setText("135790");
        // The server clears openCheck to null once the check passes.
        StandIn.waitFor("the code to open", () -> account.openCheck == null);
        assertTrue(account.issuedCodes.containsKey(shownPage(activity).getCode()));
    }

    @Test
    public void theSmsCheckOpensTheCodeResendsAndRefusesAWrongCode() throws Exception {
        final Account account = Accounts.get("tok-opensms");
        account.agreed = true;
        // NEEDCHECKSMS with a known smsCode makes the open step ask for an SMS code. The test can
        // then type the right one or a wrong one.
        account.openCheck = "NEEDCHECKSMS";
        account.smsCode = "246810";
        StandIn.open("opensms_pin", "tok-opensms");
        final SmsCheckDialog sms = waitForDialog(SmsCheckDialog.class);

        sms.smsCheckCode.getEdit().setText("111111");
        sms.sureButton.performClick();
        // A wrong SMS code is refused with a toast rather than a dialog.
        StandIn.waitFor("the refusal", () -> "短信验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("NEEDCHECKSMS", account.openCheck);

        // Saved so the wait below can tell a freshly sent code from the old one.
        final String sent = account.smsCode;
        // the countdown has run out: the send button sends again
        sms.smsCheckCode.cancelCountDown();
        sms.findViewById(R.id.btn_sms_send).performClick();
        // Both must change: the server's smsCode, and the dialog's info, whose btnLink has to
        // carry the account's openResult.
        StandIn.waitFor("a new code", () -> !sent.equals(account.smsCode) && account.openResult.equals(sms.info.btnLink));

        // Reads the account's current code, the one sent by the resend.
        sms.smsCheckCode.getEdit().setText(account.smsCode);
        // past the button's guard against repeated taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        sms.sureButton.performClick();
        // The account has agreed and passed the SMS check, but payPassword was never set.
        StandIn.waitFor("the code to open", () -> account.openCheck == null);
        // no pay password yet: the set-password step follows
        assertNotNull(waitForDialog(CheckPayPwdDialog.class));
    }

    @Test
    public void theNewPasswordIsEnteredTwiceAndAMismatchSendsNothing() throws Exception {
        Account account = Accounts.get("tok-setpwd");
        account.agreed = true;
        PaymentCodeActivity activity = StandIn.open("setpwd_pin", "tok-setpwd");
        CheckPayPwdDialog set = waitForDialog(CheckPayPwdDialog.class);
        // Saved to show that a mismatched entry never reaches the server.
        String token = account.setPasswordToken;

        set.pwdInput.setText("112233");
        // The second entry has to match the first; 112233 then 445566 differ.
        set.pwdInput.setText("445566");
        CPDialog mismatch = waitForDialog(CPDialog.class);
        assertEquals(activity.getString(R.string.payment_code_not_same_input), message(mismatch));
        // Confirming the mismatch dialog returns to the same CheckPayPwdDialog, where the next two
        // entries go.
        mismatch.findViewById(R.id.jdpay_cpdialog_btn_ok).performClick();
        assertNull(account.payPassword);
        // Nothing was sent: there is still no password, and the token is unchanged.
        assertEquals(token, account.setPasswordToken);

        set.pwdInput.setText("112233");
        set.pwdInput.setText("112233");
        StandIn.waitFor("the password to be set", () -> "112233".equals(account.payPassword));
        assertTrue(account.issuedCodes.containsKey(shownPage(activity).getCode()));
    }

    /**
     * Builds a usable bank-card channel. needInputInfo decides whether choosing it opens
     * CreditCardDialog first.
     */
    private static PayChannel channel(String id, String name, boolean needInputInfo) {
        PayChannel channel = new PayChannel();
        channel.channelId = id;
        channel.channelName = name;
        channel.channelType = "BANKCARD";
        channel.canUse = true;
        channel.needInputInfo = needInputInfo;
        return channel;
    }

    /**
     * Taps the pay mode, waits for the channel list and taps the row of the channel
     */
    private static void choose(PaymentCodeBaseFragment page, String channelId) throws Exception {
        page.getView().findViewById(R.id.paymode).performClick();
        PayChannelDialog dialog = waitForDialog(PayChannelDialog.class);
        RecyclerView list = dialog.findViewById(R.id.list);
        // A RecyclerView creates its rows only during measure and layout. Without these calls
        // getChildCount is 0 under Robolectric, and no row could be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows carry their PayChannel as the view tag, so the match goes by channelId, not by
            // the text shown.
            if (row.getTag() instanceof PayChannel && channelId.equals(((PayChannel) row.getTag()).channelId)) {
                row.performClick();
                return;
            }
        }
        // Fails loudly rather than carrying on with the old channel.
        throw new AssertionError("no row for " + channelId);
    }

    @Test
    public void choosingAChannelPaysWithItAndGetsANewSeed() throws Exception {
        final Account account = StandIn.readyAccount("tok-channel");
        account.payChannels.add(channel("BANK1", "招商银行储蓄卡(0123)", false));
        PaymentCodeActivity activity = StandIn.open("channel_pin", "tok-channel");
        final PaymentCodeBaseFragment page = shownPage(activity);
        // Saved to prove that a new seed produced a different code.
        final String before = page.getCode();

        choose(page, "BANK1");
        // All three must hold: the server's channel, the channel name the page shows, and a code
        // different from before.
        StandIn.waitFor("the new channel", () -> "BANK1".equals(account.payChannel.channelId)
                && "招商银行储蓄卡(0123)".equals(page.channelNameView.getText().toString())
                && !before.equals(page.getCode()));
        assertTrue(account.issuedCodes.containsKey(page.getCode()));
    }

    @Test
    public void aCardThatNeedsItsDetailsIsChosenOnlyWithValidDateAndCvv() throws Exception {
        final Account account = StandIn.readyAccount("tok-credit");
        account.payChannels.add(channel("CREDIT1", "浦发银行信用卡(4321)", true));
        PaymentCodeActivity activity = StandIn.open("credit_pin", "tok-credit");
        choose(shownPage(activity), "CREDIT1");
        CreditCardDialog card = waitForDialog(CreditCardDialog.class);
        assertEquals("请补充银行卡信息", ((TextView) card.findViewById(R.id.txt_main_title)).getText().toString());

        // an empty CVV or valid date is refused on the client
        card.validDateInput.setText("12/30");
        card.submitButton.performClick();
        // Then a CVV with an empty valid date; both submits should stay on the client.
        card.validDateInput.setText("");
        card.cvvInput.setText("123");
        // Moves the main looper past the submit button's guard against repeated taps, so the
        // second tap counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        card.submitButton.performClick();
        // Gives any request the refused submits might have sent time to land before the channel is
        // checked.
        Thread.sleep(300);
        StandIn.waitFor("idle", () -> true);
        // The channel is still BALANCE, the one readyAccount's account pays with, so neither
        // submit changed it.
        assertEquals("BALANCE", account.payChannel.channelId);
        // the inputs' own tips, not the server's refusal
        assertNotEquals("银行卡信息有误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(card.isShowing());

        // Both fields are now filled, so the submit goes to the server.
        card.validDateInput.setText("12/30");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        card.submitButton.performClick();
        StandIn.waitFor("the card to pay", () -> "CREDIT1".equals(account.payChannel.channelId) && !card.isShowing());
    }

    @Test
    public void aPaymentAboveTheLimitIsVerifiedWithThePassword() throws Exception {
        final Account account = StandIn.readyAccount("tok-verify");
        final PaymentCodeActivity activity = StandIn.open("verify_pin", "tok-verify");
        String code = shownPage(activity).getCode();
        // Saved to check the deduction at the end.
        final long balance = account.balance;
        // pwdLimit + 100 is above the limit, so the server holds the payment and asks for the pay
        // password.
        StandIn.merchantPay(code, account.pwdLimit + 100);
        final CheckPwdDialog check = waitForDialog(CheckPwdDialog.class);

        check.pwdInput.setText("999999");
        CPDialog refused = waitForDialog(com.jd.pay.jdpaysdk.widget.dialog.MessageDialog.class);
        assertEquals("支付密码错误，请重新输入", message(refused));
        // The wrong password leaves the payment waiting in NEEDCHECKPWD.
        assertEquals("NEEDCHECKPWD", account.payments.get(code).state);
        // Closes the refusal, so the next entry goes to the same CheckPwdDialog.
        refused.findViewById(R.id.jdpay_cpdialog_btn_cancel).performClick();

        check.pwdInput.setText("135790");
        StandIn.waitFor("the payment", () -> "FINISH".equals(account.payments.get(code).state) && !check.isShowing());
        // the page's poll brings the paid result
        final Intent[] page = new Intent[1];
        StandIn.waitFor("the result page", () -> (page[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(BrowserActivity.class.getName(), page[0].getComponent().getClassName());
        // Amounts are in cents: the result page shows 1001.00 for pwdLimit + 100, so 100100 cents
        // and a pwdLimit of 100000.
        assertTrue(page[0].getStringExtra("url").contains("向便利店付款1001.00元"));
        // The balance drops by exactly the amount paid.
        assertEquals(balance - account.pwdLimit - 100, account.balance);
    }
}
