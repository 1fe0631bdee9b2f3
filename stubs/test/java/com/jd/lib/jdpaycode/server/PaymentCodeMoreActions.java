// Part of the payment server's stand-in: the payment-code actions after the entrance: sign the
// agreement, the opening checks (pay password or SMS code) and the SMS resend, setting the pay
// password, the pay channels and switching them, verifying a payment with the password, stop use
// (close or pause), reopening after a pause, and the jump URL of an in-app page. Answers come from
// the account's kept state and what the request carries; wrong input gets the control answers the
// client shows.
package com.jd.lib.jdpaycode.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.selroza.paymentcode.entity.CardsInfo;
import com.selroza.paymentcode.entity.CheckErrorInfo;
import com.selroza.paymentcode.entity.ControlInfo;
import com.selroza.paymentcode.entity.DealH5UrlResultData;
import com.selroza.paymentcode.entity.PayChannel;
import com.selroza.paymentcode.entity.PayIndexControl;
import com.selroza.paymentcode.entity.PayResultData;
import com.selroza.paymentcode.entity.RepeatSmsCodeResultData;
import com.selroza.paymentcode.entity.SeedEncodeInfo;

import java.util.ArrayList;
import java.util.Arrays;

public class PaymentCodeMoreActions {

    public static void install(final PayServer server) {
        server.register("paycode/signAgreement", new Action() {
            @Override
            ServerReply handle(Account account, ServerRequest request) throws Exception {
                account.agreed = true;
                account.closed = false;
                return ServerReply.ok(PaymentCodeActions.entranceInfo(server, account));
            }
        });
        server.register("paycode/open", new Action() {
            @Override
            ServerReply handle(Account account, ServerRequest request) throws Exception {
                if (account.openCheck == null) {
                    return ServerReply.ok(PaymentCodeActions.entranceInfo(server, account));
                }
                if (account.openResult == null || !account.openResult.equals(request.field("openResult"))) {
                    return ServerReply.refuse("验证已失效，请重新进入付款码", control("验证已失效，请重新进入付款码",
                            button("确定", "FINISH", false)));
                }
                if ("NEEDCHECKPWD".equals(account.openCheck)) {
                    String password = ServerRequest.decrypt(request.field("password"));
                    if (account.payPassword == null || !account.payPassword.equals(password)) {
                        return ServerReply.refuse("支付密码错误", control("支付密码错误，请重新输入",
                                button("重新输入", "NONE", false),
                                button("忘记密码", server.url("h5/modifyPwd"), true)));
                    }
                } else {
                    String code = request.field("activeCode");
                    if (account.smsCode == null || !account.smsCode.equals(code)) {
                        return ServerReply.refuse("短信验证码错误，请重新输入", control("短信验证码错误，请重新输入",
                                button("确定", "NONE", false)));
                    }
                    account.smsCode = null;
                }
                account.openCheck = null;
                account.openResult = null;
                return ServerReply.ok(PaymentCodeActions.entranceInfo(server, account));
            }
        });
        server.register("paycode/repeatSmsCode", new Action() {
            @Override
            ServerReply handle(Account account, ServerRequest request) throws Exception {
                if (!"NEEDCHECKSMS".equals(account.openCheck) || account.openResult == null
                        || !account.openResult.equals(request.field("openResult"))) {
                    return ServerReply.fail(7, "验证已失效，请重新进入付款码");
                }
                account.smsCode = String.valueOf(100000 + (int) (Math.random() * 900000));
                account.openResult = PaymentCodeActions.newToken();
                RepeatSmsCodeResultData data = new RepeatSmsCodeResultData();
                data.openResult = account.openResult;
                return ServerReply.ok(data, "验证码已发送", null);
            }
        });
        server.register("password/setPayPassword", new Action() {
            @Override
            ServerReply handle(Account account, ServerRequest request) throws Exception {
                if (account.setPasswordToken == null || !account.setPasswordToken.equals(request.field("bizTokenKeyValue"))) {
                    return ServerReply.fail(8, "设置已失效，请重新进入付款码");
                }
                String password = ServerRequest.decrypt(request.field("mobilePwd"));
                if (password == null || !password.matches("\\d{6}")) {
                    return ServerReply.fail(9, "请设置6位数字支付密码");
                }
                account.payPassword = password;
                account.setPasswordToken = null;
                return ServerReply.ok(null, "支付密码设置成功", null);
            }
        });
        server.register("paycode/getPayChannels", new Action() {
            @Override
            ServerReply handle(Account account, ServerRequest request) throws Exception {
                CardsInfo cards = new CardsInfo();
                cards.payChannelTitle = "选择付款方式";
                cards.payUseDesc = "付款时优先使用所选付款方式";
                cards.payChannelList = new ArrayList<PayChannel>();
                cards.unablePayChannels = new ArrayList<PayChannel>();
                for (PayChannel channel : account.payChannels) {
                    (channel.canUse ? cards.payChannelList : cards.unablePayChannels).add(channel);
                }
                PayChannel addCard = new PayChannel();
                addCard.channelId = "JDP_ADD_NEWCARD";
                addCard.channelName = "添加银行卡付款";
                addCard.canUse = true;
                cards.payChannelList.add(addCard);
                cards.canAddNewCard = true;
                return ServerReply.ok(cards);
            }
        });
        server.register("paycode/modifyPayWay", new Action() {
            @Override
            ServerReply handle(Account account, ServerRequest request) throws Exception {
                PayChannel chosen = null;
                for (PayChannel channel : account.payChannels) {
                    if (channel.channelId != null && channel.channelId.equals(request.field("channelId"))) {
                        chosen = channel;
                    }
                }
                if (chosen == null || !chosen.canUse) {
                    return ServerReply.fail(10, "该付款方式暂不可用");
                }
                JsonObject bizData = account.sessionKey == null || request.field("bizData") == null ? new JsonObject()
                        : JsonParser.parseString(DesUtil.decrypt(request.field("bizData"), account.sessionKey)).getAsJsonObject();
                if (chosen.needInputInfo) {
                    JsonObject card = bizData.getAsJsonObject("bankCard");
                    if (card == null || !text(card, "cvv2").matches("\\d{3}")
                            || !text(card, "validMonth").matches("\\d{2}") || !text(card, "validYear").matches("\\d{2}")) {
                        return ServerReply.fail(11, "银行卡信息有误，请重新输入");
                    }
                }
                account.payChannel = chosen;
                SeedEncodeInfo seed = new SeedEncodeInfo();
                seed.info = PaymentCodeActions.encryptedSeed(account);
                seed.respTime = System.currentTimeMillis() / 1000;
                return ServerReply.ok(seed);
            }
        });
        server.register("paycode/verifyPay", new Action() {
            @Override
            ServerReply handle(Account account, ServerRequest request) throws Exception {
                Account.Payment payment = null;
                for (Account.Payment candidate : account.payments.values()) {
                    if (candidate.sequenceId.equals(request.field("paySequenseId"))) {
                        payment = candidate;
                    }
                }
                if (payment == null || !"NEEDCHECKPWD".equals(payment.state)) {
                    return ServerReply.fail(12, "该笔付款无需验证");
                }
                String password = ServerRequest.decrypt(request.field("password"));
                if (account.payPassword == null || !account.payPassword.equals(password)) {
                    PayResultData result = new PayResultData();
                    result.nextStep = "NEEDCHECKPWD";
                    result.paySequenseId = payment.sequenceId;
                    result.resultCtrl = new PayIndexControl();
                    result.resultCtrl.msgContent = "支付密码错误，请重新输入";
                    result.resultCtrl.controlList = Arrays.asList(button("重新输入", "NONE", false),
                            button("忘记密码", server.url("h5/modifyPwd"), true));
                    return ServerReply.ok(result);
                }
                PaymentCodeActions.finish(account, payment);
                return ServerReply.ok(null);
            }
        });
        server.register("paycode/close", new Action() {
            @Override
            ServerReply handle(Account account, ServerRequest request) throws Exception {
                if (account.pauseOnClose) {
                    account.paused = true;
                    JsonObject info = PaymentCodeActions.entranceInfo(server, account);
                    PayIndexControl tip = new PayIndexControl();
                    tip.msgContent = "付款码已暂停使用，可随时重新开启";
                    tip.controlList = Arrays.asList(button("知道了", "NONE", false));
                    info.add("resultCtrl", PaymentCodeActions.tree(tip));
                    return ServerReply.ok(info, "付款码已暂停使用", null);
                }
                account.closed = true;
                account.agreed = false;
                return ServerReply.ok(PaymentCodeActions.entranceInfo(server, account), "付款码已关闭", null);
            }
        });
        server.register("paycode/openAfterPause", new Action() {
            @Override
            ServerReply handle(Account account, ServerRequest request) throws Exception {
                account.paused = false;
                return ServerReply.ok(PaymentCodeActions.entranceInfo(server, account));
            }
        });
        server.register("paycode/dealH5Url", new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) throws Exception {
                // the page's session travels in sessionKey (the client's token)
                Account account = Accounts.get(request.field("sessionKey"));
                String url = request.field("url");
                if (account == null || url == null) {
                    return ServerReply.fail(401, "登录已失效，请重新登录");
                }
                DealH5UrlResultData data = new DealH5UrlResultData();
                data.jumpUrl = url + (url.contains("?") ? "&" : "?") + "ticket=" + PaymentCodeActions.newToken();
                return ServerReply.ok(data);
            }
        });
    }

    /**
     * An action on the account of the request's token
     */
    abstract static class Action implements ServerAction {

        @Override
        public ServerReply handle(ServerRequest request) throws Exception {
            Account account = PaymentCodeActions.account(request);
            if (account == null) {
                return ServerReply.fail(401, "登录已失效，请重新登录");
            }
            return handle(account, request);
        }

        abstract ServerReply handle(Account account, ServerRequest request) throws Exception;
    }

    static CheckErrorInfo button(String text, String link, boolean isUrl) {
        CheckErrorInfo button = new CheckErrorInfo();
        button.btnText = text;
        button.btnLink = link;
        button.isUrl = isUrl;
        return button;
    }

    static ControlInfo control(String message, CheckErrorInfo... buttons) {
        ControlInfo control = new ControlInfo();
        control.msgContent = message;
        control.controlList = Arrays.asList(buttons);
        return control;
    }

    static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }
}
