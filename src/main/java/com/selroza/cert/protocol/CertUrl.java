/*
 * Builds endpoint URLs by appending a method name to one of two PayEnvironment base URLs, which
 * are read at call time. Nothing is inserted between the two parts, so certUrl("auth") yields
 * realNameUrl immediately followed by auth.
 */
package com.selroza.cert.protocol;

import com.jd.pay.jdpaysdk.core.PayEnvironment;

public class CertUrl {

    //远程请求URL
    public static String payCodeUrl(String method) {
        StringBuilder result = new StringBuilder();

        result.append(PayEnvironment.paycodeUrl);

        result.append(method);

        return result.toString();

    }
    //远程请求URL
    public static String certUrl(String method) {
        StringBuilder result = new StringBuilder();

        result.append(PayEnvironment.realNameUrl);

        result.append(method);

        return result.toString();

    }
}
