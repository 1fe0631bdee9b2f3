/*
 * Carries a payment outcome as a UIData value: trade number, optional error message and push info,
 * and a needRefresh flag that starts false.
 */
package com.selroza.paymentcode.ui;

import com.selroza.paymentcode.entity.ResultPushInfo;
import com.talrinor.maframe.UIData;

public class PaymentResultData
        implements UIData {
    private static final long serialVersionUID = 1L;
    public String tradeNo;
    public String errorMessage = null;
    public ResultPushInfo resultPushInfo = null;
    public boolean needRefresh = false;
}
