/*
 * Builds full request URLs by prefixing a path with the shared configured base URL.
 */
package com.selroza.paymentcode.protocol;

import com.jd.pay.jdpaysdk.core.url.BaseUrl;
import com.selroza.paymentcode.PaymentCodeConfig;

public class PayMentCodeCPUrl extends BaseUrl {
    /**
     * Plain concatenation adds no slash and reads baseUrl at each call; a null path appends
     * "null".
     */
    public static String password(final String path) {
        return PaymentCodeConfig.baseUrl + path;
    }
}
