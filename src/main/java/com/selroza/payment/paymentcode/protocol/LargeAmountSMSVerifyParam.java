package com.selroza.payment.paymentcode.protocol;

/**
 * 大额短信验证
 */
public class LargeAmountSMSVerifyParam extends CommonAccountRequestParam {

    /**
     * 交易凭证，服务端返回的
     */
    public String cpTradeNum;

    /**
     * 短信验证码
     */
    public String code;
}
