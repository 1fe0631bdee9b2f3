// Part of the payment server's stand-in: what the server keeps for one user (one token): the
// payment code's state, the pay channels, the pay password, the client's session key and the codes
// it has shown. Each module's actions read and change it; they add the fields they need here.
package com.jd.lib.jdpaycode.server;

import com.selroza.paymentcode.entity.MerchantAndPromotion;
import com.selroza.bindcard.entity.BankCardInfo;
import com.selroza.paymentcode.entity.PayChannel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Account {

    public final String token;

    /**
     * The user's pin, when a request or the host's set-up names it
     */
    public String pin;

    /**
     * Signed the payment-code agreement (signAgreement)
     */
    public boolean agreed;

    /**
     * Opening asks for this check first: "NEEDCHECKSMS", "NEEDCHECKPWD" or null; the open action
     * clears it
     */
    public String openCheck;

    /**
     * Token handed out with a check step and echoed back by open / repeatSmsCode
     */
    public String openResult;

    /**
     * SMS code last sent for the open check
     */
    public String smsCode;

    /**
     * Six-digit pay password, null until set
     */
    public String payPassword;

    /**
     * Token for setPayPassword (paySetInfoList[0].bizTokenKeyValue)
     */
    public String setPasswordToken;

    /**
     * Real-name certified
     */
    public boolean certified;

    /**
     * Real-name certification is asked before the code opens: the entrance answers NEEDAUTH
     * until the account is certified
     */
    public boolean needAuth;

    /**
     * Real-name certification: the identities the user has on record (with the cards held under
     * each), the one being certified now, and the SMS code and sign token the last step issued
     */
    public final List<CertActions.Identity> identities = new ArrayList<CertActions.Identity>();
    public CertActions.Identity certPending;
    public String certSmsCode;
    public String certSignResult;

    /**
     * Bind card: the holder's name and cert number, known once a card is bound (null until then),
     * and the card waiting for its SMS code, with the code sent and the sign token of that step
     */
    public String holderName;
    public String holderCertNum;
    public BankCardInfo bindCardPending;
    public String bindCardSmsCode;
    public String bindCardSignResult;

    /**
     * Paused by the user ("stop use" with pause); openAfterPause clears it
     */
    public boolean paused;

    /**
     * Closed by the user; the next entrance starts again with the agreement
     */
    public boolean closed;

    /**
     * "Stop use" pauses the code (close answers with the pause page) instead of closing it
     */
    public boolean pauseOnClose;

    /**
     * true: the server makes each code (payCode); false: the client computes it from the seed
     */
    public boolean useServer = true;

    /**
     * Pages the client shows
     */
    public String[] codeTypes = {"YL"};

    /**
     * Usable pay channels; a new account has one default channel
     */
    public final List<PayChannel> payChannels = new ArrayList<PayChannel>();

    /**
     * The channel the codes pay with
     */
    public PayChannel payChannel;

    /**
     * The client's DES session key, learnt from the request's data field
     */
    public String sessionKey;

    /**
     * Seed of the time-based codes (local mode): made once per account
     */
    public String seed;
    public String seedSessionKey;
    public String fpeKey;

    /**
     * Codes made by the server (server mode), by code, with the time they were made (ms)
     */
    public final Map<String, Long> issuedCodes = new LinkedHashMap<String, Long>();

    /**
     * Payments above this amount (in fen) ask for the pay password
     */
    public long pwdLimit = 100000;

    /**
     * What the account can pay (in fen); a payment above it is refused
     */
    public long balance = 10000000;

    /**
     * Payments by the shown code they were made with, in order
     */
    public final Map<String, Payment> payments = new LinkedHashMap<String, Payment>();

    /**
     * The every-day saying, the unfinished-order tip and the merchant list the pages show
     */
    public String everyDaySaying = "每一笔付款，都在守护你的安全";
    public String unfinishedOrderDesc;
    public final List<MerchantAndPromotion> merchants = new ArrayList<MerchantAndPromotion>();

    /**
     * How the pay result page is handed over: "DATA" (page content) or "APPURL" (a link)
     */
    public String resultPageType = "DATA";

    Account(String token) {
        this.token = token;
        PayChannel balance = new PayChannel();
        balance.channelId = "BALANCE";
        balance.channelName = "账户余额";
        balance.channelType = "BALANCE";
        balance.channelDesc = "余额支付";
        balance.channelSign = "BALANCE-" + token.hashCode();
        balance.canUse = true;
        payChannels.add(balance);
        payChannel = balance;
    }

    /**
     * The next step the client must take, from the kept state
     */
    public String nextStep() {
        if (closed || !agreed) {
            return "NEEDAGREE";
        }
        if (needAuth && !certified) {
            return "NEEDAUTH";
        }
        if (openCheck != null) {
            return openCheck;
        }
        if (payPassword == null) {
            return "NEEDGUIDE";
        }
        if (payChannel == null) {
            return "NEEDBINDCARD";
        }
        return "FINISH";
    }

    /**
     * A payment a merchant made with one of the account's codes
     */
    public static class Payment {
        public final String code;
        public final long amount;
        public final String merchant;
        public final String sequenceId;
        /**
         * "FINISH" when paid, "NEEDCHECKPWD" while it waits for the password, "FAIL" when refused
         */
        public String state;
        /**
         * The client has been told the final result
         */
        public boolean reported;

        public Payment(String code, long amount, String merchant, String sequenceId, String state) {
            this.code = code;
            this.amount = amount;
            this.merchant = merchant;
            this.sequenceId = sequenceId;
            this.state = state;
        }
    }
}
