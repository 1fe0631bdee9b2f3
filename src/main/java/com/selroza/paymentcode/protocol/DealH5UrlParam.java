/*
 * Carries a session key and url for the dealH5Url endpoint action.
 */
package com.selroza.paymentcode.protocol;

public class DealH5UrlParam extends CommonAccountRequestParam {
    public String sessionKey;
    public String url;
}
