/*
 * Registered for modifyPayWay. It adds a channel token and a data/bizData pair to the three
 * channel fields.
 */
package com.selroza.paymentcode.protocol;

public class SetBizPayMethodParam extends CommonAccountRequestParam{
    public String channelType;

    public String channelId;

    public String channelSign;

    public String channelToken;


    public String bizData;

    public String data;
}
