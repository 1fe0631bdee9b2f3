/*
 * Registers one network action for each request parameter class, binding it to an endpoint URL
 * from UrlConfig and to the entity type that parses its response. The static block performs this
 * registration once, when the class is first initialized. reload runs it again so every action is
 * rebuilt from UrlConfig's current URLs. All registration goes through the static
 * CPProtocolGroup.addAction rather than the group passed to load.
 */
package com.selroza.paymentcode.protocol;

import com.google.gson.reflect.TypeToken;
import com.jd.pay.jdpaysdk.core.config.UrlConfig;
import com.selroza.paymentcode.entity.CardsInfo;
import com.selroza.paymentcode.entity.CheckErrorInfo;
import com.selroza.paymentcode.entity.ControlInfo;
import com.selroza.paymentcode.entity.DealH5UrlResultData;
import com.selroza.paymentcode.entity.PayResultData;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.selroza.paymentcode.entity.RepeatSmsCodeResultData;
import com.selroza.paymentcode.entity.SeedEncodeInfo;
import com.branorio.network.protocol.CPProtocol;
import com.branorio.network.protocol.CPProtocolAction;
import com.branorio.network.protocol.CPProtocolGroup;

import java.util.List;

public class PaymentCodeProtocol implements CPProtocol {

    /**
     * Leaves the passed group untouched. Registration happens statically instead.
     */
    @Override
    public void load(CPProtocolGroup group) {
    }

    static {
        // Runs once per class initialization, so touching the class registers every action.
        initProtocolGroupActions();
    }

    /**
     * Most actions pass the URL, false and a single result class. close adds String and a
     * TypeToken, whose anonymous subclass keeps List<CheckErrorInfo>'s element type through
     * erasure. open adds String and ControlInfo. setPayPassword alone uses getTimedUrl with null
     * as its only other argument. SetBizPayMethodParam and UpdatePaymentCodeSeedParam both parse
     * into SeedEncodeInfo.
     */
    private static void initProtocolGroupActions() {
        //关闭付款码
        CPProtocolGroup.addAction(SetPaymentcodeSwitchParam.class,
                new CPProtocolAction(UrlConfig.getUrl("close"), false, PaymentCodeEntranceInfo.class, String.class, new TypeToken<List<CheckErrorInfo>>(){}.getType()));
        //修改支付方式
        CPProtocolGroup.addAction(SetBizPayMethodParam.class,
                new CPProtocolAction(UrlConfig.getUrl("modifyPayWay"), false, SeedEncodeInfo.class));
        //获取银行卡列表
        CPProtocolGroup.addAction(GetUserCardListParam.class,
                new CPProtocolAction(UrlConfig.getUrl("getPayChannels"), false, CardsInfo.class));
        //付款码入口
        CPProtocolGroup.addAction(GetPaymentCodeInfoParam.class,
                new CPProtocolAction(UrlConfig.getUrl("entrance"), false, PaymentCodeEntranceInfo.class));
        //开通
        CPProtocolGroup.addAction(OpenPaymentcodeParam.class,
                new CPProtocolAction(UrlConfig.getUrl("open"), false, PaymentCodeEntranceInfo.class, String.class, ControlInfo.class));
        //签订协议
        CPProtocolGroup.addAction(SignAgreementParam.class,
                new CPProtocolAction(UrlConfig.getUrl("signAgreement"), false, PaymentCodeEntranceInfo.class));
        //重发短信
        CPProtocolGroup.addAction(RepeatSmsCodeParam.class,
                new CPProtocolAction(UrlConfig.getUrl("repeatSmsCode"), false, RepeatSmsCodeResultData.class));
        //查询支付结果
        CPProtocolGroup.addAction(QueryPayResultParam.class,
                new CPProtocolAction(UrlConfig.getUrl("queryPayResult"), false, PayResultData.class));
        //获取最新付款码
        CPProtocolGroup.addAction(UpdatePaymentCodeSeedParam.class,
                new CPProtocolAction(UrlConfig.getUrl("getLatestCode"), false, SeedEncodeInfo.class));
        //设置支付密码
        CPProtocolGroup.addAction(SetMobilePayPwdParam.class,
                new CPProtocolAction(UrlConfig.getTimedUrl("setPayPassword"), null));
        //验证支付
        CPProtocolGroup.addAction(VerifyPayParam.class,
                new CPProtocolAction(UrlConfig.getUrl("verifyPay"), false, PayResultData.class));
        //跳转H5
        CPProtocolGroup.addAction(DealH5UrlParam.class,
                new com.branorio.network.protocol.CPProtocolAction(UrlConfig.getUrl("dealH5Url"), false, DealH5UrlResultData.class));
        //暂停后重新开通
        CPProtocolGroup.addAction(OpenAfterPauseParam.class,
                new CPProtocolAction(UrlConfig.getUrl("openAfterPause"), false, PaymentCodeEntranceInfo.class));
    }
    /**
     * Rebuilds every action with URLs read from UrlConfig at the moment of the call, whereas the
     * static block read them only once.
     */
    public static void reload(){
        initProtocolGroupActions();
    }
}
