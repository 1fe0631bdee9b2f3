/*
 * Pay-channel list request, mapped to getPayChannels and answered with CardsInfo.
 */
package com.selroza.payment.paymentcode.protocol;

/**
 * 获取用户银行卡信息列表
 */
public class GetUserCardListParam extends CommonAccountRequestParam {

    public GetUserCardListParam() {
        super();
    }
}
