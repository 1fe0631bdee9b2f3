/*
 * Request to the entrance endpoint, answered with PaymentcodeInfo, adding a random factor to the
 * account fields.
 */
package com.selroza.payment.paymentcode.protocol;

/**
 * 获取用户支/禁付信息/用户支付码开通状态
 */
public class GetPaymentcodeInfoParam extends CommonAccountRequestParam {

    public String data; // 随机因子

    public GetPaymentcodeInfoParam() {
        super();
    }

}
