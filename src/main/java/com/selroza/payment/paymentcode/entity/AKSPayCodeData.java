/*
 * Serializable holder for one payment code, its otp id and creation time, as public fields.
 */
package com.selroza.payment.paymentcode.entity;

import java.io.Serializable;

public class AKSPayCodeData implements Serializable{

	private static final long serialVersionUID = 1L;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * otpid
     */
	public String otpId;

    /**
     * 支付码
     */
	public String payCode;
}
