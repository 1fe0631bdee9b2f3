/*
 * Card-list request mapped to getPayChannels, with data, bizData and codeType as plain fields.
 */
package com.selroza.paymentcode.protocol;

public class GetUserCardListParam extends CommonAccountRequestParam {
    public String data;
    public String bizData;
    public String codeType;
}
