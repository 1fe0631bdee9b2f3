package com.selroza.paymentcode.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Used as resultCtrl in both PayResultData and PaymentCodeEntranceInfo.
 */
public class PayIndexControl implements Serializable {

    private static final long serialVersionUID = 1L;
    public String msgTitle;
    public String msgContent;
    public String errorCode;
    public List<CheckErrorInfo> controlList;
}
