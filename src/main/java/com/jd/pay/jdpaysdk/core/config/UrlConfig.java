/*
 * Both methods build endpoint URLs by plain concatenation, so the base must end with any needed
 * slash; a base ending in "/api/" plus "query" gives ".../api/query".
 */
package com.jd.pay.jdpaysdk.core.config;

import com.jd.pay.jdpaysdk.core.PayEnvironment;

/**
 * 接口地址：基础地址（PayEnvironment 中设置）加接口名，直接拼接
 */
public class UrlConfig {

    /**
     * 付款码接口
     */
    public static String getUrl(String name) {
        return PayEnvironment.paycodeUrl + name;
    }

    /**
     * 支付密码接口
     */
    public static String getTimedUrl(String name) {
        return PayEnvironment.passwordUrl + name;
    }
}
