/*
 * Server-time request, registered under the inherited base URL rather than the pay-code URL.
 */
package com.selroza.payment.paymentcode.protocol;

/**
 * 获取时间
 */
public class GetServerTimeInfoParam extends CommonAccountRequestParam {

    public GetServerTimeInfoParam() {
        super();
    }
}
