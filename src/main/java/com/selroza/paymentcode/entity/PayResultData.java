package com.selroza.paymentcode.entity;

import java.io.Serializable;

public class PayResultData implements Serializable {

    public String payWayType; //页面种类
    /**
     * 支付结果展示的内容
     */
    public PayDisplayData displayData;
    /**
     * 下一步去向
     */
    public String nextStep;
    /**
     * 支付结果信息
     */
    public PayResultInfo payResultInfo;
    public String paySequenseId;
    public String tdSignedData;
    /**
     * Same type as PaymentCodeEntranceInfo.resultCtrl: title, content, error code and controls.
     */
    public PayIndexControl resultCtrl;

    private static final long serialVersionUID = 1L;

}
