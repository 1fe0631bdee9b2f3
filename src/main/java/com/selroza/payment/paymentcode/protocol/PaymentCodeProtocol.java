/*
 * Maps each request-parameter class to the endpoint and response types it uses. Callers only build
 * a parameter object, and the network layer finds its action through CPProtocolGroup by class.
 * Registration runs from the static initializer and again on every reload call. Each entry pairs a
 * class with a CPProtocolAction holding a URL and result types. Most entries pass false as the
 * second argument, while the password setter passes only its URL and null. Close and open also
 * list extra types. Most URLs use the pay-code base; server time uses the inherited base URL and
 * password setup uses the password base.
 */
package com.selroza.payment.paymentcode.protocol;

import com.google.gson.reflect.TypeToken;
import com.selroza.payment.paymentcode.entity.CardsInfo;
import com.selroza.payment.paymentcode.entity.CheckErrorInfo;
import com.selroza.payment.paymentcode.entity.ControlInfo;
import com.selroza.payment.paymentcode.entity.PayCodeCloseResultData;
import com.selroza.payment.paymentcode.entity.PayResultData;
import com.selroza.payment.paymentcode.entity.PaymentcodeInfo;
import com.selroza.payment.paymentcode.entity.RepeatSmsCodeResultData;
import com.selroza.payment.paymentcode.entity.SeedEncodeInfo;
import com.selroza.payment.paymentcode.entity.ServerTimeInfo;
import com.branorio.network.protocol.CPProtocol;
import com.branorio.network.protocol.CPProtocolAction;
import com.branorio.network.protocol.CPProtocolGroup;

import java.util.List;

/**
 * 支付码协议加载
 */
public class PaymentCodeProtocol implements CPProtocol {

    static {
        // Class initialization fills the table, so it happens the first time this class is loaded.
        // URLs are built at that moment, so PaymentCodeConfig must already hold its base URLs, and
        // later changes to them take effect only through reload.
        PaymentCodeProtocol.initProtocolGroupActions();
    }

    /**
     * 注册协议
     */
    private static void initProtocolGroupActions() {
        // 支付码关闭
        CPProtocolGroup.addAction(
                SetPaymentcodeSwitchParam.class,
                new CPProtocolAction(PayMentCodeCPUrl.paymentCode("close"), false,
                        PayCodeCloseResultData.class, String.class,
                        new TypeToken<List<CheckErrorInfo>>() {
                        }.getType()));

        // 绑定支付方式
        CPProtocolGroup
                .addAction(
                        SetBizPayMethodParam.class,
                        new CPProtocolAction(PayMentCodeCPUrl
                                .paymentCode("modifyPayWay"), false,
                                SeedEncodeInfo.class));

        // 服务器时间
        CPProtocolGroup.addAction(
                GetServerTimeInfoParam.class,
                new CPProtocolAction(PayMentCodeCPUrl
                        .baseUrl("getServerTime"), false, ServerTimeInfo.class));

        // 获取用户银行卡
        CPProtocolGroup.addAction(
                GetUserCardListParam.class,
                new CPProtocolAction(PayMentCodeCPUrl
                        .paymentCode("getPayChannels"), false, CardsInfo.class));

        // 获取用户信息
        CPProtocolGroup.addAction(
                GetPaymentcodeInfoParam.class,
                new CPProtocolAction(PayMentCodeCPUrl
                        .paymentCode("entrance"), false,
                        PaymentcodeInfo.class));

        // 开通支付码
        CPProtocolGroup.addAction(
                OpenPaymentcodeParam.class,
                new CPProtocolAction(PayMentCodeCPUrl
                        .paymentCode("open"), false, PaymentcodeInfo.class,
                        String.class, ControlInfo.class));

        // 开通免密支付
        CPProtocolGroup.addAction(
                SignAgreementParam.class,
                new CPProtocolAction(PayMentCodeCPUrl
                        .paymentCode("signAgreement"), false,
                        PaymentcodeInfo.class));

        // 下发验证码
        CPProtocolGroup.addAction(
                RepeatSmsCodeParam.class,
                new CPProtocolAction(PayMentCodeCPUrl
                        .paymentCode("repeatSmsCode"), false,
                        RepeatSmsCodeResultData.class));

        // 查询支付结果
        CPProtocolGroup.addAction(
                QueryPayResultParam.class,
                new CPProtocolAction(PayMentCodeCPUrl
                        .paymentCode("queryPayResult"), false,
                        PayResultData.class));

        // 上报POS数据
        CPProtocolGroup.addAction(
                AKSpushDataParam.class,
                new CPProtocolAction(PayMentCodeCPUrl
                        .paymentCode("pushData"), false, Void.class));

        // 更新支付码序列种子
        CPProtocolGroup.addAction(
                UpdatePaymentCodeSeedParam.class,
                new CPProtocolAction(PayMentCodeCPUrl
                        .paymentCode("getLatestCode"), false, SeedEncodeInfo.class)
        );

        // 设置支付密码
        CPProtocolGroup.addAction(SetMobilePayPwdParam.class, new CPProtocolAction(PayMentCodeCPUrl.password("setPayPassword"), null));

        // 支付验证
        CPProtocolGroup.addAction(VerifyPayParam.class,
                new CPProtocolAction(PayMentCodeCPUrl.paymentCode("verifyPay"), false, PayResultData.class));
    }

    /**
     * The given group is not used; registration happens through the static addAction calls made
     * when the class initializes.
     */
    @Override
    public void load(CPProtocolGroup g) {
    }

    /**
     * reload protocol groups.
     */
    public static void reload() {
        // Runs every addAction again with freshly built URLs, for example after
        // PaymentCodeConfig's base URLs change. How an existing entry for the same class is
        // treated is up to CPProtocolGroup.
        initProtocolGroupActions();
    }
}
