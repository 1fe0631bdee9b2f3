// Part of the payment server's stand-in: the real-name certification actions (com.selroza.cert's
// CertProtocol): queryUserInfo, auth, authConfirm, authBindCard, authVerify and verifyCardNo on the
// real-name base, aucSendMsg and aucConfirm on the payment-code base. They answer from the
// account's identities and held cards, issue an SMS code with a sign token and check both on
// confirm; a certified account moves on to the set-password step.
package com.jd.lib.jdpaycode.server;

import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.selroza.bindcard.entity.BankCardType;
import com.selroza.cert.entity.AuthBindCardResultData;
import com.selroza.cert.entity.AuthVerifyResultData;
import com.selroza.cert.entity.BankCardReqVo;
import com.selroza.cert.entity.CertBankCardReqVo;
import com.selroza.cert.entity.CertInfo;
import com.selroza.cert.entity.CertTypeInfo;
import com.selroza.cert.entity.CheckErrorInfo;
import com.selroza.cert.entity.CreditInfo;
import com.selroza.cert.entity.H5Url;
import com.selroza.cert.entity.PayDisplayData;
import com.selroza.cert.entity.PayResultControl;
import com.selroza.cert.entity.PayResultData;
import com.selroza.cert.entity.PaySetInfo;
import com.selroza.cert.entity.QueryResultData;
import com.selroza.cert.entity.UserCardInfo;
import com.selroza.cert.entity.VerifyCardNoResultData;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class CertActions {

    /**
     * The key the client's list of identities (UserCardAdapter) and SMS tip decrypt with
     */
    static final String USER_INFO_KEY = "GU/lQAsAme";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A real-name record of the user: name, certificate and bank phone, the bank card it was
     * certified with, and the credit cards held under it
     */
    public static class Identity {
        public final String userInfoId = "U" + UUID.randomUUID().toString().substring(0, 8);
        public final String name;
        public final String certType;
        public final String certNo;
        public final String phone;
        public String cardId;
        public final List<Card> cards = new ArrayList<Card>();
        public boolean certified;

        public Identity(String name, String certType, String certNo, String phone) {
            this.name = name;
            this.certType = certType;
            this.certNo = certNo;
            this.phone = phone;
        }

        public Card addCard(String cardNo, String validMonth, String validYear, String cvv2) {
            Card card = new Card(this, cardNo, validMonth, validYear, cvv2);
            cards.add(card);
            return card;
        }

        Card card(String cardId) {
            for (Card card : cards) {
                if (card.cardId.equals(cardId)) {
                    return card;
                }
            }
            return null;
        }
    }

    /**
     * A bank card of an identity; a credit card carries its valid date and CVV
     */
    public static class Card {
        public final String cardId = "C" + UUID.randomUUID().toString().substring(0, 8);
        public final String signData = UUID.randomUUID().toString();
        public final Identity owner;
        public final String cardNo;
        public final String validMonth;
        public final String validYear;
        public final String cvv2;

        Card(Identity owner, String cardNo, String validMonth, String validYear, String cvv2) {
            this.owner = owner;
            this.cardNo = cardNo;
            this.validMonth = validMonth;
            this.validYear = validYear;
            this.cvv2 = cvv2;
        }

        boolean isCredit() {
            return cvv2 != null;
        }

        String desc() {
            return BindCardActions.bin(cardNo)[1] + (isCredit() ? "信用卡" : "储蓄卡") + "(" + cardNo.substring(cardNo.length() - 4) + ")";
        }
    }

    public static void install(final PayServer server) {
        server.register("realName/queryUserInfo", new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) {
                return queryUserInfo(Accounts.of(request));
            }
        });
        server.register("realName/authBindCard", new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) {
                return authBindCard(Accounts.of(request));
            }
        });
        server.register("realName/authVerify", new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) throws Exception {
                return authVerify(server, Accounts.of(request), request);
            }
        });
        server.register("realName/verifyCardNo", new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) throws Exception {
                return verifyCardNo(ServerRequest.decrypt(request.field("cardNo")));
            }
        });
        server.register("realName/auth", new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) {
                return auth(Accounts.of(request), JsonUtil.jsonToObject(String.valueOf(request.body.get("bankCard")), CertBankCardReqVo.class));
            }
        });
        server.register("realName/authConfirm", new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) throws Exception {
                return confirm(Accounts.of(request), request);
            }
        });
        server.register("paycode/aucSendMsg", new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) throws Exception {
                return sendMsg(Accounts.of(request), request);
            }
        });
        server.register("paycode/aucConfirm", new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) throws Exception {
                return confirm(Accounts.of(request), request);
            }
        });
    }

    static ServerReply queryUserInfo(Account account) {
        QueryResultData data = new QueryResultData();
        if (account.certified) {
            data.nextStep = QueryResultData.FINISH;
            return ServerReply.ok(data);
        }
        if (account.identities.isEmpty()) {
            data.nextStep = QueryResultData.NEEDAUTHBINDCARD;
            return ServerReply.ok(data);
        }
        data.title = "选择实名信息";
        data.commonTip = "请选择本人的身份信息完成实名认证";
        data.defaultUserInfo = account.identities.get(0).userInfoId;
        data.userCardInfos = new ArrayList<UserCardInfo>();
        for (Identity identity : account.identities) {
            UserCardInfo info = new UserCardInfo();
            info.userInfoId = identity.userInfoId;
            info.certType = identity.certType;
            info.cardId = identity.cardId;
            info.name = DesUtil.encrypt(identity.name, USER_INFO_KEY);
            info.certNo = DesUtil.encrypt(identity.certNo, USER_INFO_KEY);
            info.phone = DesUtil.encrypt(identity.phone, USER_INFO_KEY);
            info.needRealNameAuth = true;
            if (!identity.cards.isEmpty()) {
                info.creditList = new ArrayList<CreditInfo>();
                for (Card card : identity.cards) {
                    CreditInfo credit = new CreditInfo();
                    credit.cardId = card.cardId;
                    credit.userInfoId = identity.userInfoId;
                    credit.signData = card.signData;
                    credit.bankCardDesc = card.desc();
                    credit.canUse = true;
                    info.creditList.add(credit);
                }
                // the last entry is the client's "add a card" row
                CreditInfo add = new CreditInfo();
                add.bankCardDesc = "使用新卡认证";
                add.canUse = true;
                info.creditList.add(add);
                info.defaultCreditId = identity.cards.get(0).cardId;
            }
            data.userCardInfos.add(info);
        }
        return ServerReply.ok(data);
    }

    static ServerReply authBindCard(Account account) {
        AuthBindCardResultData data = new AuthBindCardResultData();
        data.title = "实名认证";
        data.pageDesc = "请填写您本人的身份信息";
        data.logoUrl = "";
        data.certInfo = new CertInfo();
        data.certInfo.defaultCertType = CertTypeInfo.CERT_TYPE_ID;
        data.certInfo.certTypeList = new ArrayList<CertTypeInfo>();
        String[][] types = {{CertTypeInfo.CERT_TYPE_ID, "身份证"}, {CertTypeInfo.CERT_TYPE_PA, "护照"}};
        for (String[] type : types) {
            CertTypeInfo info = new CertTypeInfo();
            info.setCertType(type[0]);
            info.setCertTypeDesc(type[1]);
            data.certInfo.certTypeList.add(info);
        }
        return ServerReply.ok(data);
    }

    static ServerReply authVerify(PayServer server, Account account, ServerRequest request) throws Exception {
        String name = ServerRequest.decrypt(request.field("fullName"));
        String certNo = ServerRequest.decrypt(request.field("certNum"));
        if (name == null || name.trim().isEmpty() || certNo == null || certNo.trim().isEmpty()) {
            return ServerReply.refuse("请填写姓名和证件号码", null);
        }
        // Any non-blank name and cert number are accepted and kept as the pending identity, with
        // no check against a real-name record as a real certification service would make. Only
        // later steps compare the cert number with this one.
        account.certPending = new Identity(name.trim(), request.field("certType"), certNo.trim().toUpperCase(), null);
        AuthVerifyResultData data = new AuthVerifyResultData();
        data.title = "填写银行卡信息";
        data.commonTip = "请使用" + name.trim() + "本人的银行卡";
        data.certInfo = new CertInfo();
        data.certInfo.certType = account.certPending.certType;
        data.sendMsgType = "AUTHBINDCARD";
        data.protocolName = "《实名认证服务协议》";
        data.protocolUrl = server.url("h5/realNameProtocol");
        data.bankProtocolName = "《银行卡快捷支付服务协议》";
        data.bankProtocolURL = server.url("h5/bankProtocol");
        data.url = new H5Url();
        data.url.supportBankUrl = server.url("h5/supportBank");
        return ServerReply.ok(data);
    }

    static ServerReply verifyCardNo(String cardNo) {
        VerifyCardNoResultData data = new VerifyCardNoResultData();
        String[] bin = BindCardActions.bin(cardNo);
        if (bin == null) {
            data.resultCtrl = control("卡号有误", "请核对银行卡号后重新输入", "重新输入");
            return ServerReply.ok(data);
        }
        boolean credit = isCredit(cardNo);
        data.bankName = bin[1];
        data.bankCodeEn = bin[2];
        data.bankCardType = bin[3];
        data.isCVV = credit;
        data.isValidate = credit;
        return ServerReply.ok(data);
    }

    /**
     * The real-name auth of an identity on record (SelectUserFragment, CreditCardInfoFragment):
     * a held credit card must come with its valid date and CVV
     */
    static ServerReply auth(Account account, CertBankCardReqVo bankCard) {
        Identity identity = null;
        for (Identity one : account.identities) {
            if (bankCard != null && one.userInfoId.equals(bankCard.userInfoId)) {
                identity = one;
            }
        }
        if (identity == null) {
            return ServerReply.refuse("身份信息不存在", null);
        }
        Card card = identity.card(bankCard.cardId);
        // Only a held credit card is checked, against the valid date and CVV stored in the stub; a
        // debit card or an unknown cardId passes straight to the SMS step without any bank check.
        if (card != null && card.isCredit() && !(card.cvv2.equals(bankCard.cvv2)
                && card.validMonth.equals(bankCard.validMonth) && card.validYear.equals(bankCard.validYear))) {
            return ServerReply.refuse("银行卡信息有误", control("银行卡信息有误", "有效期或安全码与银行预留信息不一致", "重新输入"));
        }
        account.certPending = identity;
        return issueSms(account, identity.phone);
    }

    /**
     * The bank-card certification's SMS: the card, the bank phone and the identity verified
     * in authVerify
     */
    static ServerReply sendMsg(Account account, ServerRequest request) throws Exception {
        BankCardReqVo bankCard = JsonUtil.jsonToObject(String.valueOf(request.body.get("bankCard")), BankCardReqVo.class);
        Identity pending = account.certPending;
        if (bankCard == null || pending == null || bankCard.certInfo == null) {
            return ServerReply.refuse("请先填写身份信息", null);
        }
        String certNo = ServerRequest.decrypt(bankCard.certInfo.certNum);
        if (!pending.certNo.equalsIgnoreCase(certNo)) {
            return ServerReply.refuse("身份信息与认证信息不一致", null);
        }
        String cardNo = ServerRequest.decrypt(bankCard.bankCardNum);
        String phone = ServerRequest.decrypt(bankCard.telephone);
        if (BindCardActions.bin(cardNo) == null) {
            return ServerReply.refuse("卡号有误", null);
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            return ServerReply.refuse("请输入正确的银行预留手机号", null);
        }
        if (isCredit(cardNo) && (isEmpty(bankCard.cvv2) || isEmpty(bankCard.validYear) || isEmpty(bankCard.validMonth))) {
            return ServerReply.refuse("请填写信用卡有效期和安全码", null);
        }
        Identity identity = new Identity(pending.name, pending.certType, pending.certNo, phone);
        Card card = identity.addCard(cardNo, bankCard.validMonth, bankCard.validYear,
                isCredit(cardNo) ? bankCard.cvv2 : null);
        identity.cardId = card.cardId;
        account.certPending = identity;
        return issueSms(account, phone);
    }

    /**
     * authConfirm and aucConfirm: the sign token and the SMS code the last step issued
     */
    static ServerReply confirm(Account account, ServerRequest request) throws Exception {
        if (account.certPending == null || account.certSignResult == null
                || !account.certSignResult.equals(request.field("signResult"))) {
            return ServerReply.refuse("请重新获取短信验证码", null);
        }
        if (!account.certSmsCode.equals(ServerRequest.decrypt(request.field("activeCode")))) {
            return ServerReply.refuse("短信验证码错误", control("短信验证码错误", "请核对短信验证码后重新输入", "重新输入"));
        }
        Identity identity = account.certPending;
        identity.certified = true;
        if (!account.identities.contains(identity)) {
            account.identities.add(identity);
        }
        account.certPending = null;
        account.certSmsCode = null;
        account.certSignResult = null;
        account.certified = true;

        PayResultData data = new PayResultData();
        data.fullSuccess = true;
        data.nextStep = "FINISH";
        com.selroza.paymentcode.entity.PaySetInfo step = BindCardActions.setPasswordStep(account);
        if (step != null) {
            // the same step in the cert module's own entity, as the client reads it
            data.paySetInfoList = Collections.singletonList(JsonUtil.jsonToObject(JsonUtil.objectToJson(step), PaySetInfo.class));
            data.nextStep = "NEEDGUIDE";
        }
        return ServerReply.ok(data);
    }

    private static ServerReply issueSms(Account account, String phone) {
        // The code is only stored on the account for confirm to compare; no SMS is sent to the
        // phone named in the tip.
        account.certSmsCode = String.format("%06d", RANDOM.nextInt(1000000));
        account.certSignResult = UUID.randomUUID().toString();
        PayResultData data = new PayResultData();
        data.nextStep = "NEEDINPUTSMS";
        data.signResult = account.certSignResult;
        data.displayData = new PayDisplayData();
        data.displayData.title = "短信验证";
        String tip = "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        data.displayData.commonTip = tip;
        data.displayData.pageDesc = tip;
        return ServerReply.ok(data);
    }

    private static PayResultControl control(String title, String content, String button) {
        PayResultControl control = new PayResultControl();
        control.msgTitle = title;
        control.msgContent = content;
        control.controlList = new ArrayList<CheckErrorInfo>();
        CheckErrorInfo retry = new CheckErrorInfo();
        retry.btnText = button;
        retry.btnLink = CheckErrorInfo.CONTROL_EMPTY;
        control.controlList.add(retry);
        return control;
    }

    /**
     * Credit cards ask for their valid date and CVV
     */
    static boolean isCredit(String cardNo) {
        return BankCardType.CREDIT.equals(BindCardActions.bin(cardNo)[3]);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
