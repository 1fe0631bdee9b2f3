/*
 * Request carrying a single code on top of the common account and device fields.
 */
package com.selroza.paymentcode.protocol;

public class ActivityParam extends CommonAccountRequestParam{
    public String code;
}
