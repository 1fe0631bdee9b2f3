/*
 * Serializable record of one transaction: merchant and ledger order ids, merchant number, success
 * time, detail and amount, all kept as strings.
 */
package com.selroza.payment.paymentcode.entity;

import java.io.Serializable;

public class PayRecord implements Serializable{

    private static final long serialVersionUID = 1L;

    public String merchantOrderId;//商户订单号

    public String successTime;//交易成功时间

    public String tradeDetail;//交易详情

    public String tradeAmount;//交易金额

    public String merchantNo;//商户号

    public String orderId;//台账订单号
}
