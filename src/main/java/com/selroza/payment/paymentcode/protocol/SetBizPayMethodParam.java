/*
 * Bind-pay-method request sent to modifyPayWay and answered with SeedEncodeInfo. It carries a
 * random factor, channel identity and signature, a channel token, and business data from the
 * password check.
 */
package com.selroza.payment.paymentcode.protocol;

/**
 * 绑定支付方式
 */
public class SetBizPayMethodParam extends CommonAccountRequestParam {

    public String data; // 随机因子
    /**
     * 签名字段
     */
    public String channelSign;
    /**
     * 渠道ID
     */
    public String channelId;
    public String channelToken;
    /**
     * 卡类型:银行类：BANK
     */
    public String channelType;
    /**
     * 通过密码键盘+复杂密码后验证通过的业务数据
     */
    public String bizData;

    public SetBizPayMethodParam() {
        super();
    }
}
