/*
 * Robolectric tests of PaymentCodeActivity's code page. Each test readies an Account through
 * StandIn, opens the page and waits in shownCode for a code that is really drawn. It then pays
 * that code with StandIn.merchantPay, or taps a control, and checks the page or the Account. setUp
 * only starts the server and does not install PaymentCodeMoreActions, unlike the other two test
 * classes. NO_CODE is treated as "no code", and shownCode waits past it and past any code it is
 * given, so passing the old code waits for a renewal.
 */
package com.selroza.paymentcode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.lib.jdpaycode.server.Account;
import com.jd.lib.jdpaycode.server.PayServer;
import com.jd.pay.jdpaysdk.widget.dialog.ConfirmDialog;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.StandIn;
import com.selroza.paymentcode.browser.BrowserActivity;
import com.selroza.paymentcode.entity.MerchantAndPromotion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The payment-code page against the server's stand-in: the codes, their refresh, the pay result
 * and what the page shows around the code.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCodeActivityTest {

    /**
     * Eighteen eights, the same length as a real code (checked at 362). The page shows it when it
     * has no code, and refreshIfEmpty renews from it.
     */
    private static final String NO_CODE = "888888888888888888";

    private PayServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    /**
     * other is the code to wait past, so a refresh counts only once the code changes; null accepts
     * any real code.
     */
    private static PaymentCodeBaseFragment shownCode(final PaymentCodeActivity activity, final String other) throws Exception {
        StandIn.waitFor("a code", () -> {
            PaymentCodeBaseFragment page = activity.getCurrentPage();
            // A non-null barcode drawable means the code has been drawn, not only stored.
            return page != null && page.getCode() != null && !NO_CODE.equals(page.getCode())
                    && !page.getCode().equals(other) && page.barcodeView.getDrawable() != null;
        });
        // the page takes half a second to close its request before it takes the next one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity.getCurrentPage();
    }

    @Test
    public void showsTheServersCodeInServerMode() throws Exception {
        Account account = StandIn.readyAccount("tok-server");
        // Server mode: the code has to be one the server issued and recorded.
        PaymentCodeBaseFragment page = shownCode(StandIn.open("server_pin", "tok-server"), null);
        assertTrue(account.issuedCodes.containsKey(page.getCode()));
        // The QR image is a rendered bitmap.
        assertTrue(page.qrcodeView.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void computesTheCodeFromTheSeedInLocalMode() throws Exception {
        Account account = StandIn.readyAccount("tok-local");
        // With useServer off the page works the code out itself from a seed.
        account.useServer = false;
        PaymentCodeBaseFragment page = shownCode(StandIn.open("local_pin", "tok-local"), null);
        // So the server issued no code at all.
        assertTrue(account.issuedCodes.isEmpty());
        // Same length as NO_CODE.
        assertEquals(18, page.getCode().length());
        // the server reproduces the code from the seed it sent
        assertTrue(StandIn.merchantPay(page.getCode(), 500).contains("\"state\":\"FINISH\""));
    }

    @Test
    public void theRefreshButtonAndTheMenuRenewTheCode() throws Exception {
        Account account = StandIn.readyAccount("tok-refresh");
        PaymentCodeActivity activity = StandIn.open("refresh_pin", "tok-refresh");
        String first = shownCode(activity, null).getCode();

        // The page's own refresh button.
        activity.getCurrentPage().refreshButton.performClick();
        // Passing first makes the wait last until a different code is drawn.
        String second = shownCode(activity, first).getCode();
        assertTrue(account.issuedCodes.containsKey(second));

        activity.findViewById(R.id.img_right_title).performClick();
        // The dialog opened by the title's right icon is the newest dialog shown, which is the
        // menu.
        Dialog menu = ShadowDialog.getLatestDialog();
        // The menu's refresh item renews the code in the same way.
        menu.findViewById(R.id.btn_pay_refrush).performClick();
        String third = shownCode(activity, second).getCode();
        assertTrue(account.issuedCodes.containsKey(third));
    }

    @Test
    public void aPaidCodeShowsTheResultPage() throws Exception {
        StandIn.readyAccount("tok-paid");
        final PaymentCodeActivity activity = StandIn.open("paid_pin", "tok-paid");
        String code = shownCode(activity, null).getCode();
        // merchantPay returns the server's JSON reply, so the state is checked as text.
        assertTrue(StandIn.merchantPay(code, 1250).contains("\"state\":\"FINISH\""));
        final Intent[] page = new Intent[1];
        StandIn.waitFor("the result page", () -> (page[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(BrowserActivity.class.getName(), page[0].getComponent().getClassName());
        // The in-app result page takes its data as the DATA type, with EXIT as the callback
        // parameter.
        assertEquals("DATA", page[0].getStringExtra("type"));
        assertEquals("EXIT", page[0].getStringExtra("callbackParam"));
        // 1250 cents is shown as 12.50.
        assertTrue(page[0].getStringExtra("url").contains("12.50"));

        // A second account whose result page is an APPURL. It is set before StandIn.start runs
        // again and the second page opens.
        StandIn.readyAccount("tok-paid-url").resultPageType = "APPURL";
        StandIn.start();
        final PaymentCodeActivity other = StandIn.open("paid_url_pin", "tok-paid-url");
        StandIn.merchantPay(shownCode(other, null).getCode(), 300);
        StandIn.waitFor("the host's browser", () -> (page[0] = shadowOf(other).getNextStartedActivity()) != null);
        // With APPURL the result goes to the host's browser as ACTION_VIEW on the payResult URL,
        // not to BrowserActivity.
        assertEquals(Intent.ACTION_VIEW, page[0].getAction());
        assertTrue(page[0].getDataString().startsWith(server.url("h5/payResult")));
    }

    @Test
    public void aboveTheLimitThePaymentWaitsForThePassword() throws Exception {
        Account account = StandIn.readyAccount("tok-limit");
        PaymentCodeActivity activity = StandIn.open("limit_pin", "tok-limit");
        String code = shownCode(activity, null).getCode();
        // pwdLimit + 1 is the smallest amount over the limit, and it already puts the payment in
        // NEEDCHECKPWD.
        assertTrue(StandIn.merchantPay(code, account.pwdLimit + 1).contains("\"state\":\"NEEDCHECKPWD\""));
        StandIn.waitFor("the password check", () -> ShadowDialog.getLatestDialog() instanceof CheckPwdDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPaymentAboveTheBalanceShowsTheControlDialog() throws Exception {
        Account account = StandIn.readyAccount("tok-balance");
        // A balance of 100 is below the payment of 500.
        account.balance = 100;
        PaymentCodeActivity activity = StandIn.open("balance_pin", "tok-balance");
        StandIn.merchantPay(shownCode(activity, null).getCode(), 500);
        StandIn.waitFor("the control dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The server's refusal appears as the ConfirmDialog's message.
        assertEquals("账户余额不足，本次付款未成功，请更换付款方式",
                ((ConfirmDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void showsTheMerchantsTheSayingAndTheUnfinishedOrder() throws Exception {
        Account account = StandIn.readyAccount("tok-extras");
        account.everyDaySaying = "今天也要好好吃饭";
        account.unfinishedOrderDesc = "您有1笔订单待支付";
        // Two merchants, in this order, both linking to the merchant page.
        for (String name : new String[]{"超市优惠", "咖啡立减"}) {
            MerchantAndPromotion merchant = new MerchantAndPromotion();
            merchant.linkText = name;
            merchant.linkUrl = server.url("h5/merchant");
            account.merchants.add(merchant);
        }
        PaymentCodeActivity activity = StandIn.open("extras_pin", "tok-extras");
        View page = shownCode(activity, null).getView();
        // The saying goes in the top tip.
        assertEquals("今天也要好好吃饭", ((TextView) page.findViewById(R.id.jdpay_pc_code_area_top_tip)).getText().toString());
        // The unfinished-order text goes in the overflow tip, which has to be made visible.
        TextView unfinished = page.findViewById(R.id.jdpay_pc_code_area_top_tip_overflow);
        assertEquals(View.VISIBLE, unfinished.getVisibility());
        assertEquals("您有1笔订单待支付", unfinished.getText().toString());
        android.view.ViewGroup merchants = page.findViewById(R.id.merchant_list);
        assertEquals(2, merchants.getChildCount());
        // Index 1 is the second merchant added, so the list keeps the order the server sent.
        assertEquals("咖啡立减", ((TextView) merchants.getChildAt(1).findViewById(R.id.txt_paymode_activity)).getText().toString());
    }

    @Test
    public void exitClosesThePage() throws Exception {
        StandIn.readyAccount("tok-exit");
        final PaymentCodeActivity activity = StandIn.open("exit_pin", "tok-exit");
        shownCode(activity, null);
        assertFalse(activity.isFinishing());
        // Closes the page from outside through the static entry point, with no view tapped.
        JDPayCode.exit();
        StandIn.waitFor("the page to close", activity::isFinishing);
    }

    @Test
    public void aCodeOfAllEightsCountsAsNoCode() throws Exception {
        Account account = StandIn.readyAccount("tok-eights");
        PaymentCodeActivity activity = StandIn.open("eights_pin", "tok-eights");
        PaymentCodeBaseFragment page = shownCode(activity, null);
        // Forces the placeholder onto a page that had a real code.
        page.updateCode(NO_CODE);
        StandIn.waitFor("the placeholder", () -> NO_CODE.equals(page.getCode()));
        // Only a page showing NO_CODE should renew here.
        page.refreshIfEmpty();
        // Waiting past NO_CODE means the renewal produced a real code.
        String renewed = shownCode(activity, NO_CODE).getCode();
        assertNotEquals(NO_CODE, renewed);
        assertNotNull(account.issuedCodes.get(renewed));
    }
}
