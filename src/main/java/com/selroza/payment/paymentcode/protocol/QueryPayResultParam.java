/*
 * Query for the outcome of a shown pay code, sent with its seed and a signature to queryPayResult.
 */
package com.selroza.payment.paymentcode.protocol;

/**
 * 查询用户App端返回结果
 */
public class QueryPayResultParam extends CommonAccountRequestParam {

    /**
     * 支付码
     */
    public String paymentCode;

    /**
     * 种子
     */
    public String seed;

    // 盾签名
    public String tdSignedData;

    public QueryPayResultParam() {
        super();
    }
}
