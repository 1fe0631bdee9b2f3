/*
 * Serializable carrier that CardInputPresenter.submit fills with the encrypted card number before
 * handing it to the card-bin query.
 */
package com.selroza.bindcard.protocol;

import java.io.Serializable;

/**
 * 订单支付参数：只提供查询卡bin所需的值，本身不作为请求发送
 */
public class CPOrderPayParam implements Serializable {

    private static final long serialVersionUID = 1L;
    //商户应用ID
    public String appId;
    //支付参数
    public String payParam;
    //加密后的银行卡号
    public String encryptCardNo;
}
