/*
 * Serializable result of closing the payment code, carrying only a token key that is null until
 * set.
 */
package com.selroza.payment.paymentcode.entity;

import java.io.Serializable;

/**
 * 功能描述：关闭支付码返回参数
 */
public class PayCodeCloseResultData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * token key
     */
    public String bizTokenKey = null;

}
