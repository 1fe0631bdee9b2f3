/*
 * Verify-pay request with sequence id, pay way, password, active code and payment code, answered
 * with PayResultData.
 */
package com.selroza.paymentcode.protocol;

public class VerifyPayParam extends CommonAccountRequestParam {
    public String paySequenseId;
    public String payWayType;
    public String password;
    public String activeCode;
    public String paymentCode;
}
