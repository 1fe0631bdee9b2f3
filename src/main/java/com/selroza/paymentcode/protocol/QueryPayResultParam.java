/*
 * Polled request with the payment code and signed data, answered with PayResultData.
 */
package com.selroza.paymentcode.protocol;

/**
 * 查询支付结果 轮询接口
 */

public class QueryPayResultParam extends CommonAccountRequestParam {
    public String paymentCode;
    public String tdSignedData;
}
