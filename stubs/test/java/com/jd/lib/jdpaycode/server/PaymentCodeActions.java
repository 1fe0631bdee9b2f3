// Part of the payment server's stand-in: the payment-code actions that open and show the code
// (entrance, getLatestCode), report what a merchant did with it (queryPayResult), and the
// merchant's own request that pays with a shown code (merchant/pay). Answers come from the
// account's kept state and what the request carries; seeds and codes are made fresh and sent
// encrypted with the client's session key, as the client reads them back.
package com.jd.lib.jdpaycode.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.selroza.paymentcode.entity.CheckErrorInfo;
import com.selroza.paymentcode.entity.H5Url;
import com.selroza.paymentcode.entity.PayCodeSeedControlInfo;
import com.selroza.paymentcode.entity.PayDisplayData;
import com.selroza.paymentcode.entity.PayIndexControl;
import com.selroza.paymentcode.entity.PayResultData;
import com.selroza.paymentcode.entity.PaySetInfo;
import com.selroza.paymentcode.entity.PausePageInfo;
import com.selroza.paymentcode.entity.SeedEncodeInfo;
import com.selroza.paymentcode.entity.TipInfo;
import com.selroza.paymentcode.entity.YLSeedData;
import com.talrinor.platform.CryptoUtils;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public class PaymentCodeActions {

    /**
     * Length of a code; the rate the client's generator is given
     */
    static final int CODE_LENGTH = 18;

    /**
     * A code stays payable this long after it was made or shown (the page renews it every 60 s)
     */
    static final long CODE_LIFE_SECONDS = 120;

    private static final SecureRandom RANDOM = new SecureRandom();

    public static void install(final PayServer server) {
        server.register("paycode/entrance", new AccountAction() {
            @Override
            ServerReply handle(ServerRequest request, Account account) throws Exception {
                return ServerReply.ok(entranceInfo(server, account));
            }
        });
        server.register("paycode/getLatestCode", new AccountAction() {
            @Override
            ServerReply handle(ServerRequest request, Account account) throws Exception {
                if (!"FINISH".equals(account.nextStep()) || account.paused) {
                    return ServerReply.fail(3, "付款码暂不可用");
                }
                String channelId = request.field("channelId");
                if (channelId != null && account.payChannel != null && !channelId.equals(account.payChannel.channelId)) {
                    return ServerReply.fail(4, "付款方式已变更，请刷新");
                }
                SeedEncodeInfo seed = new SeedEncodeInfo();
                seed.info = encryptedSeed(account);
                seed.respTime = System.currentTimeMillis() / 1000;
                return ServerReply.ok(seed);
            }
        });
        server.register("paycode/queryPayResult", new AccountAction() {
            @Override
            ServerReply handle(ServerRequest request, Account account) throws Exception {
                Account.Payment payment = account.payments.get(request.field("paymentCode"));
                if (payment == null || payment.reported) {
                    // nothing new for this code yet
                    return ServerReply.ok(null);
                }
                return ServerReply.ok(payResult(server, account, payment));
            }
        });
        server.register("merchant/pay", new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) throws Exception {
                return pay(request.field("code"), Long.parseLong(request.field("amount")), request.field("merchant"));
            }
        });
    }

    /**
     * An action for the account of the request's token
     */
    abstract static class AccountAction implements ServerAction {
        @Override
        public ServerReply handle(ServerRequest request) throws Exception {
            Account account = account(request);
            return account == null ? ServerReply.fail(401, "登录已失效，请重新登录") : handle(request, account);
        }

        abstract ServerReply handle(ServerRequest request, Account account) throws Exception;
    }

    /**
     * The account of the request; a request that carries the client's session key (data, in
     * EncryptTool's form) teaches it to the account
     */
    static Account account(ServerRequest request) throws Exception {
        Account account = Accounts.of(request);
        String data = request.field("data");
        if (account != null && data != null) {
            account.sessionKey = ServerRequest.decrypt(data);
        }
        return account;
    }

    /**
     * The entrance info of the account's state, with the seed when the code may be shown
     */
    static JsonObject entranceInfo(PayServer server, Account account) throws Exception {
        String nextStep = account.nextStep();
        JsonObject info = new JsonObject();
        info.addProperty("nextStep", nextStep);
        info.addProperty("bizTokenKey", "BTK" + Integer.toHexString(account.token.hashCode()));
        info.addProperty("respTime", System.currentTimeMillis() / 1000);
        info.addProperty("buryData", Integer.toHexString(account.token.hashCode()));
        info.add("codeTypes", tree(account.codeTypes));
        info.add("url", tree(urls(server)));
        if ("NEEDCHECKSMS".equals(nextStep) || "NEEDCHECKPWD".equals(nextStep)) {
            if (account.openResult == null) {
                account.openResult = newToken();
            }
            info.addProperty("openResult", account.openResult);
            info.addProperty("openTitleDesc", "NEEDCHECKSMS".equals(nextStep) ? "短信验证" : "验证支付密码");
            info.addProperty("commonTips", "为了您的账户安全，开通付款码前请先验证身份");
            info.addProperty("phoneDesc", "验证码已发送至您的手机");
        } else if ("NEEDGUIDE".equals(nextStep)) {
            if (account.setPasswordToken == null) {
                account.setPasswordToken = newToken();
            }
            PaySetInfo setInfo = new PaySetInfo();
            setInfo.bizTokenKeyValue = account.setPasswordToken;
            setInfo.needGuide = true;
            info.add("paySetInfoList", tree(Collections.singletonList(setInfo)));
            info.addProperty("openTitleDesc", "设置支付密码");
            info.addProperty("commonTips", "请设置6位数字支付密码，用于付款码付款验证");
        } else if ("NEEDAUTH".equals(nextStep)) {
            PayIndexControl control = new PayIndexControl();
            control.msgContent = "根据监管要求，使用付款码前请先完成实名认证";
            control.controlList = Arrays.asList(button("取消", "NONE"), button("去认证", "NEEDAUTH"));
            info.add("resultCtrl", tree(control));
        } else if ("FINISH".equals(nextStep)) {
            info.add("payChannel", tree(account.payChannel));
            info.addProperty("pattern", account.useServer ? "CODE" : "SEED");
            info.addProperty("info", encryptedSeed(account));
            info.addProperty("everyDaySaying", account.everyDaySaying);
            info.add("linkResourceList", tree(account.merchants));
            if (account.unfinishedOrderDesc != null) {
                TipInfo tip = new TipInfo();
                tip.unFinishedOrderDesc = account.unfinishedOrderDesc;
                info.add("tipInfo", tree(tip));
            }
            if (account.paused) {
                info.addProperty("pauseUse", true);
                PausePageInfo pause = new PausePageInfo();
                pause.text = "付款码已暂停使用，重新开启后即可付款";
                pause.buttonText = "重新开启";
                info.add("pausePageInfo", tree(pause));
            }
        }
        return info;
    }

    static H5Url urls(PayServer server) {
        H5Url url = new H5Url();
        url.protocolUrl = server.url("h5/protocol");
        url.modifyPwdUrl = server.url("h5/modifyPwd");
        url.payRecordUrl = server.url("h5/payRecord");
        url.helpUrl = server.url("h5/help");
        url.surveyUrl = server.url("h5/survey");
        url.unFinishedOrderUrl = server.url("h5/unFinishedOrder");
        return url;
    }

    /**
     * A fresh seed for the YL page, DES-encrypted with the client's session key: in server mode
     * a newly made code, in local mode the generator's inputs
     */
    static String encryptedSeed(Account account) throws Exception {
        if (account.sessionKey == null) {
            return null;
        }
        PayCodeSeedControlInfo seed = new PayCodeSeedControlInfo();
        seed.seedType = "YL";
        seed.useServer = account.useServer;
        seed.otpId = "OTP" + Integer.toHexString(account.token.hashCode());
        if (account.useServer) {
            seed.pattern = "CODE";
            seed.payCode = newCode(account);
        } else {
            seed.pattern = "SEED";
            seed.seedData = seedData(account);
            seed.seed = seed.seedData.seed;
        }
        return DesUtil.encrypt(JsonUtil.objectToJson(seed), account.sessionKey);
    }

    /**
     * The generator's inputs, made once per account
     */
    static YLSeedData seedData(Account account) {
        if (account.seed == null) {
            account.seed = String.valueOf(100000 + RANDOM.nextInt(900000));
            account.seedSessionKey = hex(16);
            account.fpeKey = hex(16);
        }
        YLSeedData data = new YLSeedData();
        data.seed = account.seed;
        data.rate = String.valueOf(CODE_LENGTH);
        data.verifyPin = "62";
        data.sessionKey = account.seedSessionKey;
        data.fpeKey = account.fpeKey;
        data.tweak = account.token;
        return data;
    }

    /**
     * The code the client's generator makes at the given second, as the YL page makes it
     */
    static String localCode(Account account, long seconds) {
        YLSeedData data = seedData(account);
        byte[] reply = CryptoUtils.newInstance(PayEnvironment.sAppContext).upGenPayCode(
                Long.parseLong(data.seed), CODE_LENGTH, data.verifyPin.getBytes(), unhex(data.sessionKey),
                unhex(data.fpeKey), data.tweak.getBytes(), seconds);
        String code = reply == null ? null : new String(reply);
        return code != null && code.startsWith("00000") ? code.substring(5) : null;
    }

    static String newCode(Account account) {
        StringBuilder code = new StringBuilder("62");
        while (code.length() < CODE_LENGTH) {
            code.append(RANDOM.nextInt(10));
        }
        account.issuedCodes.put(code.toString(), System.currentTimeMillis());
        return code.toString();
    }

    /**
     * The merchant's side: pays the amount (in fen) with a code that an account shows now. Above
     * the account's limit the payment waits for the pay password.
     */
    static synchronized ServerReply pay(String code, long amount, String merchant) {
        for (Account account : Accounts.all()) {
            if (account.paused || !"FINISH".equals(account.nextStep()) || !shows(account, code)) {
                continue;
            }
            if (account.payments.containsKey(code)) {
                return ServerReply.fail(5, "该付款码已使用");
            }
            String state = amount > account.balance ? "FAIL" : amount > account.pwdLimit ? "NEEDCHECKPWD" : "FINISH";
            Account.Payment payment = new Account.Payment(code, amount, merchant,
                    "PAY" + System.nanoTime(), state);
            if ("FINISH".equals(state)) {
                finish(account, payment);
            }
            account.payments.put(code, payment);
            if ("FAIL".equals(state)) {
                return ServerReply.fail(7, "余额不足，付款失败");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("state", state);
            reply.addProperty("paySequenseId", payment.sequenceId);
            return ServerReply.ok(reply);
        }
        return ServerReply.fail(6, "付款码无效或已过期");
    }

    /**
     * Pays the payment from the balance; the page's queryPayResult poll then tells its result
     */
    static void finish(Account account, Account.Payment payment) {
        payment.state = "FINISH";
        payment.reported = false;
        account.balance -= payment.amount;
    }

    /**
     * Whether the code is one the account may show now
     */
    static boolean shows(Account account, String code) {
        if (code == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (account.useServer) {
            Iterator<Map.Entry<String, Long>> issued = account.issuedCodes.entrySet().iterator();
            while (issued.hasNext()) {
                Map.Entry<String, Long> entry = issued.next();
                if (now - entry.getValue() > CODE_LIFE_SECONDS * 1000) {
                    issued.remove();
                } else if (entry.getKey().equals(code)) {
                    return true;
                }
            }
            return false;
        }
        if (account.seed == null) {
            return false;
        }
        // one code per time step of the generator
        for (long step = (now / 1000 - CODE_LIFE_SECONDS) / CryptoUtils.CODE_STEP_SECONDS;
             step <= (now / 1000 + 5) / CryptoUtils.CODE_STEP_SECONDS; step++) {
            if (code.equals(localCode(account, step * CryptoUtils.CODE_STEP_SECONDS))) {
                return true;
            }
        }
        return false;
    }

    /**
     * What queryPayResult tells of a payment: the password step once, the paid result once
     */
    static PayResultData payResult(PayServer server, Account account, Account.Payment payment) {
        PayResultData result = new PayResultData();
        result.nextStep = payment.state;
        result.paySequenseId = payment.sequenceId;
        result.payWayType = account.payChannel == null ? null : account.payChannel.channelType;
        // each state is told once: the paid result, or the password step that verifyPay finishes
        payment.reported = true;
        if ("FINISH".equals(payment.state)) {
            PayDisplayData display = new PayDisplayData();
            display.amount = String.format("%d.%02d", payment.amount / 100, payment.amount % 100);
            display.summary = "向" + payment.merchant + "付款" + display.amount + "元（" + payment.sequenceId + "）";
            display.h5DataType = account.resultPageType;
            display.h5PageData = "APPURL".equals(account.resultPageType)
                    ? server.url("h5/payResult?seq=" + payment.sequenceId)
                    : "<html><body><h3>付款成功</h3><p>" + display.summary + "</p></body></html>";
            result.displayData = display;
        } else if ("FAIL".equals(payment.state)) {
            PayIndexControl control = new PayIndexControl();
            control.msgContent = "账户余额不足，本次付款未成功，请更换付款方式";
            control.controlList = Arrays.asList(button("取消", "NONE"), button("更换付款方式", "SELECTPAYCHANNEL"));
            result.resultCtrl = control;
        }
        return result;
    }

    static CheckErrorInfo button(String text, String link) {
        CheckErrorInfo button = new CheckErrorInfo();
        button.btnText = text;
        button.btnLink = link;
        return button;
    }

    static JsonElement tree(Object object) {
        return JsonParser.parseString(JsonUtil.objectToJson(object));
    }

    static String newToken() {
        return hex(8);
    }

    static String hex(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            hex.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return hex.toString();
    }

    static byte[] unhex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
