/*
 * Seed refresh request for getLatestCode, answered with SeedEncodeInfo; the channel fields select
 * the channel.
 */
package com.selroza.payment.paymentcode.protocol;

import com.selroza.payment.paymentcode.JDPayCode;

public class UpdatePaymentCodeSeedParam extends CommonAccountRequestParam {
    public String data; // 随机因子
    /**
     * 签名字段
     */
    public String channelSign;
    /**
     * 渠道ID
     */
    public String channelId;
    /**
     * 渠道类型，银行：BANK，福卡：GIFT_CARD
     */
    public String channelType;

    public UpdatePaymentCodeSeedParam() {
        // The implicit super() fills the account fields first; data then takes a snapshot of
        // JDPayCode.randomEncodeData, which must already be set.
        this.data = JDPayCode.randomEncodeData;
    }
}
