/*
 * Serializable holder for one tip string shown on the payment-code page, readable through the
 * getter as well as the public field.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

/**
 * 付款码页面的提示信息
 */
public class TipInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 未完成订单提醒文案，为空时不展示
     */
    public String unFinishedOrderDesc;

    public String getUnFinishedOrderDesc() {
        return unFinishedOrderDesc;
    }
}
