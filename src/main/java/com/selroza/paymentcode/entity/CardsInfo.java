/*
 * Serializable pay-channel selection data: usable channels in payChannelList, unusable ones in
 * unablePayChannels, with title and description texts and whether a new card may be added.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;
import java.util.List;

public class CardsInfo implements Serializable {

    /**
     * 用来在最近一次使用和支持的支付方式之间作为分割和解释，说明支付渠道传送过来的功能描述
     */
    public String supportInstruction;

    public String payChannelTitle;

    public List<PayChannel> payChannelList;

    public String payUseDesc;

    /** 不可用的支付渠道 */
    public List<PayChannel> unablePayChannels;
    /**
     * Defaults to true; nothing here derives it from the two lists.
     */
    public boolean ablePayChannels = true;

	//是否可添加新卡
	public boolean canAddNewCard;

    private static final long serialVersionUID = 1L;

}
