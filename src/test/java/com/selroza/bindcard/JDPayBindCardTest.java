/*
 * Runs the bind-card flow end to end under Robolectric against a PayServer started through
 * StandIn. The payment-code and bind-card actions are installed on it, and the card-bin action is
 * wrapped so its calls are counted. Each test calls JDPayBindCard.bindCard from a plain host
 * activity. It then builds JDPayBindCardActivity from the intent the host started for result, and
 * walks the fragments in jdpay_fragment_container by typing into CPXInput edits and clicking
 * buttons. Server replies come on other threads, so every step waits with waitFor until the
 * current fragment, a dialog or the activity's finishing shows the reply. Checks look both at the
 * views and result intent and at the Account records the server kept.
 */
package com.selroza.bindcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branorio.entrance.channel.PayChannelDialog;
import com.jd.lib.jdpaycode.R;
import com.jd.lib.jdpaycode.server.Account;
import com.jd.lib.jdpaycode.server.Accounts;
import com.jd.lib.jdpaycode.server.BindCardActions;
import com.jd.lib.jdpaycode.server.PayServer;
import com.jd.lib.jdpaycode.server.PaymentCodeMoreActions;
import com.jd.lib.jdpaycode.server.ServerAction;
import com.jd.lib.jdpaycode.server.ServerReply;
import com.jd.lib.jdpaycode.server.ServerRequest;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.widget.CPSmsCheckCode;
import com.jd.pay.jdpaysdk.widget.LoadingDialog;
import com.jd.pay.jdpaysdk.widget.dialog.EditTipDialog;
import com.jd.pay.jdpaysdk.widget.input.CPNameInput;
import com.jd.pay.jdpaysdk.widget.input.CPXInput;
import com.jd.pay.jdpaysdk.widget.picker.YearMonthPicker;
import com.selroza.bindcard.entity.CPPayResultInfo;
import com.selroza.bindcard.entity.JDPBindCardParam;
import com.selroza.bindcard.protocol.CounterProtocol;
import com.selroza.bindcard.ui.JDPayBindCardActivity;
import com.selroza.bindcard.ui.bankcard.CardInfoFragment;
import com.selroza.bindcard.ui.cardinput.CardInputFragment;
import com.selroza.bindcard.ui.presenter.NotReceiveSmsDialog;
import com.selroza.bindcard.ui.presenter.SmsCheckFragment;
import com.selroza.paymentcode.browser.BrowserActivity;
import com.selroza.paymentcode.entity.PayChannel;
import com.selroza.paymentcode.entity.PaySetInfo;
import com.selroza.paymentcode.StandIn;
import com.selroza.paymentcode.ui.PaymentCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Binding a card from JDPayBindCard.bindCard against the payment server's stand-in: the user's
 * info, the card bin, the card info with its pickers and tips, the SMS code and the result handed
 * back to the caller, and leaving on each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class JDPayBindCardTest {

    /**
     * The last four digits of DEBIT_CARD, 4565, are the ones the expected channel name shows in
     * brackets after a debit card is bound.
     */
    static final String DEBIT_CARD = "6222021000001234565";
    static final String CREDIT_CARD = "6225880000001231";
    /**
     * Compared with account.holderCertNum after binding; refusedCardOrCertNumberSendsNoRequest
     * types the same number with its last digit changed to 0.
     */
    static final String ID_NUMBER = "110105199003071239";
    /**
     * Typed by fillCardInfo; the SMS screen shows it masked as 138****1234, keeping the first
     * three and last four digits.
     */
    static final String PHONE = "13800001234";

    private PayServer server;
    /**
     * A per-instance field, so each test starts counting from zero, because JUnit makes a new test
     * instance for every test method.
     */
    private final AtomicInteger cardBinRequests = new AtomicInteger();
    /**
     * host is the caller activity bindCard starts from; activity is the bind-card activity built
     * from host's started intent, and current() and the fill helpers read it.
     */
    private Activity host;
    private JDPayBindCardActivity activity;

    @Before
    public void setUp() throws Exception {
        // Accounts are cleared before the server starts, so each test's tokens begin with no
        // records kept from another test.
        Accounts.clear();
        // the payment code's stand-in: one server, and a fresh start of the module for each test
        server = StandIn.start();
        PaymentCodeMoreActions.install(server);
        BindCardActions.install(server);
        // A final local copy of the field, so the anonymous action below can capture it.
        final PayServer payServer = server;
        // Registered after BindCardActions.install, this action counts each card-bin request and
        // then delegates to BindCardActions.cardBin. That lets a refusal by the input, which sends
        // nothing, be told apart from a refusal by the server.
        server.register("paycode/verifyCardBin", new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) throws Exception {
                cardBinRequests.incrementAndGet();
                return BindCardActions.cardBin(payServer, request);
            }
        });
        // the actions are registered on the base URL of the moment
        CounterProtocol.getInstance();
        // lastOpenBrowserTs is static and outlives each test; it is set to 0 by reflection so a
        // bindCard from an earlier test can't fall inside the two-second window and make this
        // test's first call open nothing.
        Field last = JDPayBindCard.class.getDeclaredField("lastOpenBrowserTs");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    @Test
    public void startLoadsTheUserIntoTheCardNumberScreen() {
        Accounts.get("t1").holderName = "张三";
        start("t1");
        // a second call within two seconds opens nothing
        JDPayBindCard.bindCard(host, param("t1"));
        // start already took the first started intent, so null here means the second call started
        // nothing.
        assertNull(shadowOf(host).getNextStartedActivityForResult());

        CardInputFragment page = (CardInputFragment) current();
        CPNameInput name = (CPNameInput) page.getView().findViewById(R.id.jdpay_caounter_carinput_nameinput);
        assertEquals("张三", name.getText());
        // The holder name comes from the account's holderName, and the field is disabled, so the
        // user can't edit it.
        assertFalse(name.isEnabled());
        assertTrue(texts(page.getView()).contains("添加银行卡"));
    }

    @Test
    public void cardBinLeadsToTheCardInfoScreenOrTheServersControlDialog() {
        start("t2");
        // passes the input's format but not the server's check
        submitCard("6222021000001234566", "李四");
        // The refusal arrives as a dialog carrying the server's message, while the card-number
        // fragment stays current.
        waitFor(dialogShown());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("卡号有误"));
        assertTrue(current() instanceof CardInputFragment);
        ShadowDialog.getLatestDialog().dismiss();

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        submitCard(DEBIT_CARD, "李四");
        waitFor(page(CardInfoFragment.class));
        // texts collects only visible TextViews, so the bank name and holder must actually be
        // shown on the card-info screen.
        List<String> shown = texts(current().getView());
        assertTrue(shown.contains("工商银行"));
        assertTrue(shown.contains("李四"));
    }

    @Test
    public void creditCardInfoWithPickerAndTipsSendsPayAuthAndOpensTheSmsScreen() {
        start("t3");
        submitCard(CREDIT_CARD, "王五");
        waitFor(page(CardInfoFragment.class));
        View page = current().getView();
        // an empty valid date opens the picker at once; its pick fills the date
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof YearMonthPicker);
        // Confirming without scrolling takes whatever month and year the picker starts on; the
        // test checks only the two-digit MM/YY shape, not which date.
        picker.findViewById(R.id.jdpay_date_picker_btn_ok).performClick();
        String date = ((CPXInput) page.findViewById(R.id.jdpay_input_validdata)).getText();
        assertTrue(date, date.matches("\\d{2}/\\d{2}"));
        // Each tip image opens its own dialog; the id-card tip's text is searched in that dialog's
        // decor view.
        page.findViewById(R.id.valid_date_tip_img).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof EditTipDialog);
        page.findViewById(R.id.id_card_tip_img).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("身份证号须与办理该银行卡时登记的一致"));
        ShadowDialog.getLatestDialog().dismiss();

        // The CVV is typed because a credit card was submitted; the debit-card path in toSmsScreen
        // types none.
        type(page, R.id.jdpay_input_cvv, "123");
        fillCardInfo(ID_NUMBER);
        waitFor(page(SmsCheckFragment.class));
        // The pay-auth request leaves a pending bind on the server's account: the SMS code it
        // generated, and the card number and holder name that were sent.
        Account account = Accounts.get("t3");
        assertNotNull(account.bindCardSmsCode);
        assertEquals(CREDIT_CARD, account.bindCardPending.bankCardNum);
        assertEquals("王五", account.bindCardPending.certInfo.fullName);
        // The phone typed by fillCardInfo appears masked in the sent-to line.
        assertTrue(texts(current().getView()).contains("验证码已发送至手机138****1234"));
    }

    @Test
    public void smsCodeConfirmsAndReturnsTheSetPasswordStepToTheCaller() {
        toSmsScreen("t4");
        Account account = Accounts.get("t4");
        // The code is read from the server's account record, so this confirm sends the code the
        // server expects.
        confirm(account.bindCardSmsCode);
        waitFor(finishing());

        ShadowActivity result = shadowOf(activity);
        assertEquals(1024, result.getResultCode());
        assertEquals("NEEDGUIDE", result.getResultIntent().getStringExtra("GIDETYPE"));
        PaySetInfo setInfo = JsonUtil.jsonToObject(result.getResultIntent().getStringExtra("jdpay_Result"), PaySetInfo.class);
        assertEquals(account.setPasswordToken, setInfo.bizTokenKeyValue);
        // The newly bound card is the last pay channel, named with the bank and the digits 4565
        // from DEBIT_CARD. The cert number typed in fillCardInfo has become the holder's.
        PayChannel card = account.payChannels.get(account.payChannels.size() - 1);
        assertEquals("工商银行储蓄卡(4565)", card.channelName);
        assertEquals(ID_NUMBER, account.holderCertNum);
    }

    @Test
    public void resendNotReceivedDialogAndProtocolPages() {
        toSmsScreen("t5");
        Account account = Accounts.get("t5");
        // The first send's sign result is kept, so the resend can be detected by the value
        // changing.
        String firstSign = account.bindCardSignResult;
        // the code can be asked again once the countdown is over
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        current().getView().findViewById(R.id.btn_sms_send).performClick();
        // signChanged waits for a sign that is non-null and differs from the first one.
        waitFor(signChanged(account, firstSign));
        // the new code starts the countdown again
        assertFalse(current().getView().findViewById(R.id.btn_sms_send).isEnabled());

        current().getView().findViewById(R.id.jdpay_can_not_receive_sms_code).performClick();
        Dialog notReceived = ShadowDialog.getLatestDialog();
        assertTrue(notReceived instanceof NotReceiveSmsDialog);
        // rebinding closes the SMS page too, back to the card info
        notReceived.findViewById(R.id.jdpay_can_not_receive_sms_code_rebinding).performClick();
        // Idling runs the queued dismiss and fragment pop before the dialog and the page are
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(notReceived.isShowing());
        assertTrue(current() instanceof CardInfoFragment);

        current().getView().findViewById(R.id.jdpay_bank_protocol_url).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The protocol link opens BrowserActivity with a url extra built from the server's base
        // URL and a path ending in the bank's code.
        assertEquals(server.url("bindcard/bankProtocol/ICBC"), browser.getStringExtra("url"));

        // Back from card info returns to the card-number screen, whose supported-bank link uses
        // another server path.
        activity.onBackPressed();
        waitFor(page(CardInputFragment.class));
        current().getView().findViewById(R.id.jdpay_addbankcard_supportbank_url).performClick();
        assertEquals(server.url("bindcard/supportBank"), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void backOnEachScreenEndsInTheCancelResult() {
        toSmsScreen("t6");
        // The SMS page's own title back button leaves that screen, not the activity's
        // onBackPressed.
        current().getView().findViewById(R.id.jdpay_sms_full_title).findViewById(R.id.img_back).performClick();
        waitFor(page(CardInfoFragment.class));
        activity.onBackPressed();
        waitFor(page(CardInputFragment.class));
        // Back on the first screen finishes the activity with result code 1024 and a
        // CPPayResultInfo whose payStatus is JDP_PAY_CANCEL, rather than an empty cancel.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(1024, shadowOf(activity).getResultCode());
        CPPayResultInfo info = JsonUtil.jsonToObject(shadowOf(activity).getResultIntent().getStringExtra("jdpay_Result"), CPPayResultInfo.class);
        assertEquals("JDP_PAY_CANCEL", info.payStatus);
        // The account still has its single pay channel, so leaving bound nothing.
        assertEquals(1, Accounts.get("t6").payChannels.size());
    }

    @Test
    public void refusedCardOrCertNumberSendsNoRequest() {
        start("t7");
        // An eight-digit number is refused by the input itself, so after two seconds of looper
        // time the card-bin count is still zero.
        submitCard("62220210", "赵六");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, cardBinRequests.get());
        assertTrue(current() instanceof CardInputFragment);

        submitCard(DEBIT_CARD, "赵六");
        waitFor(page(CardInfoFragment.class));
        assertEquals(1, cardBinRequests.get());
        // This cert number differs from ID_NUMBER only in the last digit; it is refused on the
        // card-info screen, and bindCardPending stays null, so no pay-auth reached the server.
        fillCardInfo("110105199003071230");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(current() instanceof CardInfoFragment);
        assertNull(Accounts.get("t7").bindCardPending);
    }

    @Test
    public void wrongSmsCodeGetsTheServersControlDialog() {
        toSmsScreen("t8");
        Account account = Accounts.get("t8");
        // Picks a six-digit code other than the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        confirm(account.bindCardSmsCode.equals("000000") ? "111111" : "000000");
        waitFor(dialogShown());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("验证码错误"));
        assertTrue(current() instanceof SmsCheckFragment);
        assertFalse(activity.isFinishing());
        // One pay channel means the wrong code bound nothing.
        assertEquals(1, account.payChannels.size());
    }

    @Test
    public void theAddCardChannelOfThePaymentCodeBindsACard() throws Exception {
        // The Account object returned here is the one later read for the SMS code and the new
        // channel.
        Account account = StandIn.readyAccount("t9");
        final PaymentCodeActivity payCode = StandIn.open("pin9", "t9");
        StandIn.waitFor("the code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return payCode.getCurrentPage() != null && payCode.getCurrentPage().getCode() != null;
            }
        });
        // The paymode view opens PayChannelDialog, so the test waits until that dialog is the
        // latest and is showing.
        payCode.getCurrentPage().getView().findViewById(R.id.paymode).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof PayChannelDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // The RecyclerView gets no window size in the test, so it is measured and laid out at 1080
        // by 1920 to create its child views; without this getChildCount is zero and no channel can
        // be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            Object channel = list.getChildAt(i).getTag();
            // Each child's tag holds its PayChannel; only the add-card entry is clicked.
            if (channel instanceof PayChannel && ((PayChannel) channel).isAddCard()) {
                list.getChildAt(i).performClick();
            }
        }

        // The payment code starts the bind-card activity for result with the same request code
        // 1051 that start checks. Robolectric doesn't launch it, so the test builds it from the
        // intent.
        ShadowActivity.IntentForResult started = shadowOf(payCode).getNextStartedActivityForResult();
        assertEquals(1051, started.requestCode);
        activity = Robolectric.buildActivity(JDPayBindCardActivity.class, started.intent).setup().get();
        waitFor(page(CardInputFragment.class));
        submitCard(DEBIT_CARD, "周八");
        waitFor(page(CardInfoFragment.class));
        fillCardInfo(ID_NUMBER);
        waitFor(page(SmsCheckFragment.class));
        confirm(account.bindCardSmsCode);
        waitFor(finishing());

        // The bind-card result is handed back to the payment-code activity by hand; receiving it
        // shows the success toast.
        shadowOf(payCode).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("银行卡添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("工商银行储蓄卡(4565)", account.payChannels.get(account.payChannels.size() - 1).channelName);
        // the payment code refreshes with the new card: its answer must land within this test
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Done once the latest dialog is not a LoadingDialog that is still showing.
                Dialog latest = ShadowDialog.getLatestDialog();
                return !(latest instanceof LoadingDialog) || !latest.isShowing();
            }
        });
    }

    /**
     * Builds the caller's parameters: the account token and the fixed bizTokenKey jdpay.
     */
    private static JDPBindCardParam param(String token) {
        JDPBindCardParam param = new JDPBindCardParam();
        param.token = token;
        param.bizTokenKey = "jdpay";
        return param;
    }

    /**
     * Opens the flow as a caller would and sets the host and activity fields that the other
     * helpers read. Robolectric only records the started intent, so the activity is built from it
     * here.
     */
    private void start(String token) {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        JDPayBindCard.bindCard(host, param(token));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1051, started.requestCode);
        activity = Robolectric.buildActivity(JDPayBindCardActivity.class, started.intent).setup().get();
        waitFor(page(CardInputFragment.class));
    }

    /**
     * Takes a debit card through the card-number and card-info screens to the SMS screen; the
     * pay-auth on the way leaves the SMS code on the account.
     */
    private void toSmsScreen(String token) {
        start(token);
        submitCard(DEBIT_CARD, "孙七");
        waitFor(page(CardInfoFragment.class));
        fillCardInfo(ID_NUMBER);
        waitFor(page(SmsCheckFragment.class));
    }

    /**
     * Works only while the current fragment holds the card-number and name inputs and a btn_next.
     */
    private void submitCard(String cardNo, String holder) {
        View page = current().getView();
        type(page, R.id.jdpay_input_counter_cardnum, cardNo);
        type(page, R.id.jdpay_caounter_carinput_nameinput, holder);
        page.findViewById(R.id.btn_next).performClick();
    }

    /**
     * Types the cert number and PHONE on the card-info screen and clicks next.
     */
    private void fillCardInfo(String certNum) {
        View page = current().getView();
        type(page, R.id.jdpay_input_cert, certNum);
        type(page, R.id.jdpay_input_mobile, PHONE);
        page.findViewById(R.id.btn_next).performClick();
    }

    /**
     * Fills the SMS code view and clicks confirm on the SMS screen.
     */
    private void confirm(String code) {
        View page = current().getView();
        ((CPSmsCheckCode) page.findViewById(R.id.cp_checkcode_sms)).setCheckCode(code);
        page.findViewById(R.id.jdpay_sms_sure_btn).performClick();
    }

    private static void type(View page, int id, String text) {
        ((CPXInput) page.findViewById(id)).getEdit().setText(text);
    }

    /**
     * Returns null before the first fragment has been added.
     */
    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.jdpay_fragment_container);
    }

    private Callable<Boolean> page(final Class<? extends Fragment> type) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requires resumed, not just present, so the fragment's view and listeners are in
                // place before the test types or clicks.
                return type.isInstance(current()) && current().isResumed();
            }
        };
    }

    private Callable<Boolean> finishing() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    private static Callable<Boolean> dialogShown() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        };
    }

    private static Callable<Boolean> signChanged(final Account account, final String sign) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A null sign counts as unchanged, so the wait continues until the resend's reply
                // has stored a new value.
                return account.bindCardSignResult != null && !account.bindCardSignResult.equals(sign);
            }
        };
    }

    /**
     * Runs the main looper until the condition holds; the requests answer on other threads.
     */
    private static void waitFor(Callable<Boolean> condition) {
        // Up to 500 rounds of idle, check and a 10 ms real sleep, about five seconds. The sleep
        // lets other threads post their replies, and the next idle runs them. An exception from
        // the condition fails the test as an AssertionError.
        try {
            for (int i = 0; i < 500; i++) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Depth-first walk that keeps a TextView's text only if it is visible itself; a hidden
     * ViewGroup is still descended into, so its visible children are counted.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
