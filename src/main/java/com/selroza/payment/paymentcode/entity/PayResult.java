/*
 * Serializable synchronous pay result pairing a next-step string with the PayDisplayData to show.
 */
package com.selroza.payment.paymentcode.entity;

import com.selroza.paymentcode.entity.PayDisplayData;

import java.io.Serializable;

/**
 * 同步的支付结果
 */
public class PayResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public String nextStep;
    public PayDisplayData resultData;

}
