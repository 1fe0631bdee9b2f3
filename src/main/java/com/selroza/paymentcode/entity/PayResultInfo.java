/*
 * Serializable pay status with a fallback message.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

public class PayResultInfo implements Serializable {
    /**
     * 支付状态
     */
    public String payStatus;
    /**
     * 兜底信息
     */
    public String extraMsg;

    private static final long serialVersionUID = 1L;

}
