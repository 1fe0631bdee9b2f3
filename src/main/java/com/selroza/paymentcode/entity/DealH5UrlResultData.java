/*
 * Serializable holder whose public jumpUrl field carries the redirect address from the response.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

/**
 * dealH5Url 的返回：带登录态的跳转地址
 */
public class DealH5UrlResultData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String jumpUrl;
}
