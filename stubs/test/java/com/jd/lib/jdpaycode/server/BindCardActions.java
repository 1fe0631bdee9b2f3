// Part of the payment server's stand-in: the bind-card actions of com.selroza.bindcard's
// CounterProtocol (user info, card bin, pay auth that sends an SMS code, confirm that checks it).
// A bound card joins the account's pay channels. Values the client decrypts with a DES key written
// in its code are encrypted here with that same key string.
package com.jd.lib.jdpaycode.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.selroza.bindcard.entity.BankCardInfo;
import com.selroza.bindcard.entity.BankCardType;
import com.selroza.bindcard.entity.CPCardBinInfo;
import com.selroza.bindcard.entity.CPPayResponse;
import com.selroza.bindcard.entity.CertInfo;
import com.selroza.bindcard.entity.CheckErrorInfo;
import com.selroza.bindcard.entity.ControlInfo;
import com.selroza.bindcard.entity.DisplayData;
import com.selroza.bindcard.entity.H5Url;
import com.selroza.bindcard.entity.JDPBindCardResultData;
import com.selroza.bindcard.entity.JDPCertTypeInfo;
import com.selroza.paymentcode.entity.PayChannel;
import com.selroza.paymentcode.entity.PaySetInfo;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BindCardActions {

    /**
     * The keys the client decrypts with: the holder's name (ui.BindCardResultHandler,
     * cardinput.CardBinResultHandler) and the cert number (bankcard.CardInfoModel)
     */
    static final String NAME_KEY = "YOUR_DES_KEY";
    static final String CERT_NUM_KEY = "GU/lQAsAme";

    /**
     * The issuers the server knows, by the card number's first four digits: bank name, bank code,
     * card type
     */
    static final String[][] BINS = {
            {"6222", "工商银行", "ICBC", BankCardType.DEBIT},
            {"6217", "中国银行", "BOC", BankCardType.DEBIT},
            {"6225", "招商银行", "CMB", BankCardType.CREDIT},
            {"4367", "建设银行", "CCB", BankCardType.CREDIT},
    };

    private static final SecureRandom RANDOM = new SecureRandom();

    public static void install(final PayServer server) {
        server.register("paycode/bindCardUserInfo", new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) {
                return userInfo(server, request);
            }
        });
        server.register("paycode/verifyCardBin", new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) throws Exception {
                return cardBin(server, request);
            }
        });
        server.register("paycode/queryCardBin", new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) throws Exception {
                return cardBin(server, request);
            }
        });
        server.register("paycode/bindCardSendMsg", new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) throws Exception {
                return sendMsg(request);
            }
        });
        server.register("paycode/bindCardConfirm", new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) throws Exception {
                return confirm(request);
            }
        });
    }

    static ServerReply userInfo(PayServer server, ServerRequest request) {
        Account account = Accounts.of(request);
        if (account == null) {
            return ServerReply.fail(401, "请先登录");
        }
        JDPBindCardResultData data = new JDPBindCardResultData();
        data.title = "添加银行卡";
        data.pageDesc = "请绑定持卡人本人的银行卡";
        H5Url url = new H5Url();
        url.supportBankUrl = server.url("bindcard/supportBank");
        data.setUrl(url);
        data.setShowCertInfo(true);
        data.setCertlevel(CertInfo.CERTLEVEL_STRONG);
        data.setEditIndexCardNo(true);
        // A holder already on record is shown and can't be changed
        data.setEditFullName(account.holderName == null);
        if (account.holderName != null) {
            data.setFullName(DesUtil.encrypt(account.holderName, NAME_KEY));
        }
        return ServerReply.ok(data);
    }

    public static ServerReply cardBin(PayServer server, ServerRequest request) throws Exception {
        Account account = Accounts.of(request);
        if (account == null) {
            return ServerReply.fail(401, "请先登录");
        }
        String cardNo = ServerRequest.decrypt(request.field("cardNo"));
        String holder = ServerRequest.decrypt(request.field("cardHolder"));
        String[] bin = bin(cardNo);
        if (bin == null) {
            return ServerReply.refuse("卡号有误", control("卡号有误", "暂不支持该银行卡，请核对卡号或更换其他银行卡",
                    button("重新输入", ControlInfo.TOADDCARDINDEX)));
        }
        if (holder == null || holder.trim().isEmpty()
                || (account.holderName != null && !account.holderName.equals(holder))) {
            return ServerReply.refuse("持卡人有误", control("持卡人有误", "请绑定账户实名本人的银行卡",
                    button("知道了", CheckErrorInfo.CONTROL_EMPTY)));
        }
        BankCardInfo card = new BankCardInfo();
        card.bankName = bin[1];
        card.bankCodeEn = bin[2];
        card.bankCardType = bin[3];
        card.bankCardNumMask = "**** **** **** " + cardNo.substring(cardNo.length() - 4);
        card.commonTip = "请填写该卡在" + bin[1] + "预留的信息";
        card.isCVV = BankCardType.isCreditCard(bin[3]);
        card.isValidate = BankCardType.isCreditCard(bin[3]);
        card.protocolName = "《绑卡服务协议》";
        card.protocolUrl = server.url("bindcard/protocol");
        card.bankProtocolName = "《" + bin[1] + "快捷支付协议》";
        card.bankProtocolURL = server.url("bindcard/bankProtocol/" + bin[2]);

        CertInfo cert = new CertInfo();
        cert.isShowCardNo = true;
        cert.isBankCardMask = true;
        cert.isEditCardNo = true;
        cert.defaultCertType = JDPCertTypeInfo.CERT_TYPE_ID;
        cert.isShowCertType = true;
        cert.isShowCertNumMask = true;
        if (account.holderCertNum != null) {
            // The cert number on record is sent whole for the client to show, and can't be changed
            cert.certTypeList = Collections.singletonList(certType(JDPCertTypeInfo.CERT_TYPE_ID, "身份证"));
            cert.certNum = DesUtil.encrypt(account.holderCertNum, CERT_NUM_KEY);
        } else {
            cert.certTypeList = new ArrayList<JDPCertTypeInfo>();
            cert.certTypeList.add(certType(JDPCertTypeInfo.CERT_TYPE_ID, "身份证"));
            cert.certTypeList.add(certType(JDPCertTypeInfo.CERT_TYPE_PA, "港澳通行证"));
            cert.certTypeList.add(certType(JDPCertTypeInfo.CERT_TYPE_TW, "台湾通行证"));
            cert.isEditCertType = true;
            cert.isCertNumMask = true;
            cert.certNumMask = "";
            cert.isEditCertNumMask = true;
        }
        cert.isShowNameMask = true;
        cert.fullName = DesUtil.encrypt(holder, NAME_KEY);
        card.certInfo = cert;

        CPCardBinInfo data = new CPCardBinInfo();
        data.bankCardInfo = card;
        data.token = request.field("token");
        return ServerReply.ok(data);
    }

    static ServerReply sendMsg(ServerRequest request) throws Exception {
        Account account = Accounts.of(request);
        if (account == null) {
            return ServerReply.fail(401, "请先登录");
        }
        BankCardInfo card = card(request.body.getAsJsonObject("bankCard"));
        String[] bin = bin(card.bankCardNum);
        if (bin == null) {
            return ServerReply.refuse("卡号有误", null);
        }
        card.bankName = bin[1];
        card.bankCodeEn = bin[2];
        card.bankCardType = bin[3];
        if (card.telephone == null || !card.telephone.matches("1\\d{10}")) {
            return ServerReply.refuse("请输入银行预留手机号", null);
        }
        if (BankCardType.isCreditCard(bin[3]) && (card.validMonth == null || card.validYear == null
                || card.cvv2 == null || !card.cvv2.matches("\\d{3}"))) {
            return ServerReply.refuse("请填写信用卡有效期和安全码", null);
        }
        if (account.holderCertNum == null && (card.certInfo == null || card.certInfo.certNum == null
                || card.certInfo.certNum.isEmpty())) {
            return ServerReply.refuse("请输入证件号", null);
        }
        if (account.holderName == null && (card.certInfo == null || card.certInfo.fullName == null)) {
            return ServerReply.refuse("请输入持卡人姓名", null);
        }
        account.bindCardPending = card;
        // This stub only keeps the six-digit code and sign token on the account and sends no SMS,
        // even though the reply tells the user a code went to their phone. A test must read
        // bindCardSmsCode to confirm, where a real server texts the code to the bank phone.
        account.bindCardSmsCode = String.format("%06d", RANDOM.nextInt(1000000));
        account.bindCardSignResult = UUID.randomUUID().toString();

        CPPayResponse data = new CPPayResponse();
        data.signResult = account.bindCardSignResult;
        data.displayData = new DisplayData();
        String phone = card.telephone;
        data.displayData.setCommonTip("验证码已发送至手机" + phone.substring(0, 3) + "****" + phone.substring(7));
        data.displayData.resultMsg = "请输入短信验证码";
        // the phone may be wrong: the SMS-not-received dialog offers to change it
        JsonObject reply = JsonParser.parseString(JsonUtil.objectToJson(data)).getAsJsonObject();
        reply.addProperty("reBindCardType", ControlInfo.CONTROL_CHANGEPHONE);
        return ServerReply.ok(reply);
    }

    static ServerReply confirm(ServerRequest request) throws Exception {
        Account account = Accounts.of(request);
        if (account == null) {
            return ServerReply.fail(401, "请先登录");
        }
        BankCardInfo pending = account.bindCardPending;
        BankCardInfo card = card(request.body.getAsJsonObject("bankCard"));
        if (pending == null || account.bindCardSignResult == null
                || !account.bindCardSignResult.equals(request.field("signResult"))
                || !pending.bankCardNum.equals(card.bankCardNum)) {
            return ServerReply.refuse("请重新获取验证码", null);
        }
        if (!account.bindCardSmsCode.equals(request.field("activeCode"))) {
            return ServerReply.refuse("验证码错误", control("验证码错误", "请输入手机收到的短信验证码",
                    button("重新输入", CheckErrorInfo.CONTROL_EMPTY), button("放弃绑卡", ControlInfo.CONTROL_PAY_CLOSE_COUNTER)));
        }
        // The bank is never asked here: a matching sign token, card number and SMS code are enough
        // for the card to join the pay channels, and the holder name and cert number are taken as
        // the client sent them.
        account.bindCardPending = null;
        account.bindCardSmsCode = null;
        account.bindCardSignResult = null;
        if (account.holderName == null) {
            account.holderName = pending.certInfo.fullName;
        }
        if (account.holderCertNum == null) {
            account.holderCertNum = pending.certInfo.certNum;
        }
        String last4 = pending.getLast4CardNo();
        PayChannel channel = new PayChannel();
        channel.channelId = pending.bankCodeEn + "-" + last4;
        channel.channelName = pending.bankName + (BankCardType.isCreditCard(pending.bankCardType) ? "信用卡" : "储蓄卡")
                + "(" + last4 + ")";
        channel.channelType = pending.bankCardType;
        channel.channelDesc = pending.bankName;
        channel.channelSign = pending.bankCodeEn + "-" + pending.bankCardNum.hashCode();
        channel.canUse = true;
        account.payChannels.add(channel);
        if (account.payChannel == null) {
            account.payChannel = channel;
        }

        CPPayResponse data = new CPPayResponse();
        data.resultInfo.payStatus = "JDP_PAY_SUCCESS";
        PaySetInfo setInfo = setPasswordStep(account);
        if (setInfo != null) {
            data.nextStep = "NEEDGUIDE";
            data.paySetInfoList = Collections.singletonList(setInfo);
        }
        return ServerReply.ok(data);
    }

    /**
     * The set-password step an account without a pay password moves on to, with the token
     * setPayPassword expects; null when the password is set
     */
    static PaySetInfo setPasswordStep(Account account) {
        if (account.payPassword != null) {
            return null;
        }
        if (account.setPasswordToken == null) {
            account.setPasswordToken = UUID.randomUUID().toString();
        }
        PaySetInfo setInfo = new PaySetInfo();
        setInfo.setType = "PAYPWD";
        setInfo.bizTokenKeyValue = account.setPasswordToken;
        setInfo.needGuide = true;
        return setInfo;
    }

    /**
     * The issuer of a card number that passes the Luhn check, or null
     */
    static String[] bin(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{12,19}")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int digit = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        if (sum % 10 != 0) {
            return null;
        }
        // Only the four prefixes in BINS are known here. Any other number that passes the Luhn
        // check is refused as a wrong card number, while a real card-bin lookup recognises every
        // supported issuer.
        for (String[] bin : BINS) {
            if (cardNo.startsWith(bin[0])) {
                return bin;
            }
        }
        return null;
    }

    /**
     * The request's bank card, its encrypted fields read back
     */
    static BankCardInfo card(JsonObject json) throws Exception {
        BankCardInfo card = new BankCardInfo();
        if (json == null) {
            return card;
        }
        card.bankCardNum = ServerRequest.decrypt(text(json, "bankCardNum"));
        card.telephone = ServerRequest.decrypt(text(json, "telephone"));
        card.cvv2 = text(json, "cvv2");
        card.validMonth = text(json, "validMonth");
        card.validYear = text(json, "validYear");
        JsonObject cert = json.getAsJsonObject("certInfo");
        if (cert != null) {
            card.certInfo = new CertInfo();
            card.certInfo.certType = text(cert, "certType");
            card.certInfo.certNum = ServerRequest.decrypt(text(cert, "certNum"));
            card.certInfo.fullName = ServerRequest.decrypt(text(cert, "fullName"));
        }
        return card;
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }

    private static JDPCertTypeInfo certType(String type, String desc) {
        JDPCertTypeInfo info = new JDPCertTypeInfo();
        info.setCertType(type);
        info.setCertTypeDesc(desc);
        return info;
    }

    private static CheckErrorInfo button(String text, String link) {
        CheckErrorInfo info = new CheckErrorInfo();
        info.btnText = text;
        info.btnLink = link;
        return info;
    }

    private static ControlInfo control(String title, String content, CheckErrorInfo... buttons) {
        ControlInfo control = new ControlInfo();
        control.msgTitle = title;
        control.msgContent = content;
        control.controlList = new ArrayList<CheckErrorInfo>();
        Collections.addAll(control.controlList, buttons);
        return control;
    }
}
