/*
 * Serializable wrapper around a list of AKSPayCodeData; the list stays null until assigned.
 */
package com.selroza.payment.paymentcode.entity;

import java.io.Serializable;
import java.util.List;

public class AKSPayCodeDatas implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 支付码列表
     */
    public List<AKSPayCodeData> payCodeList;

}
