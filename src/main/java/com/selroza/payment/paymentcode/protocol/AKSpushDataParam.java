/*
 * Request body for uploading collected pay-code data, registered against the pushData endpoint
 * with no response payload (Void).
 */
package com.selroza.payment.paymentcode.protocol;

import com.selroza.payment.paymentcode.entity.AKSPayCodeData;

import java.util.List;

public class AKSpushDataParam extends CommonAccountRequestParam {

    /**
     * 采集类型
     */
    public String collectType;

    /**
     * 支付码
     */
    public List<AKSPayCodeData> payCodeList;
}
