package com.jd.pay.jdpaysdk.core.protocol;

/**
 * 带 token 的请求参数
 */
public class RequestParam extends com.branorio.network.protocol.RequestParam {

    private static final long serialVersionUID = 1L;

    public String token;
}
