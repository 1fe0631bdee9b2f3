/*
 * Adds two public string fields that are serialized with the rest of the parameter.
 */
package com.jd.pay.jdpaysdk.core.protocol;

/**
 * 带 token 的请求参数；signResult 为上一步返回的签名结果，下一步请求原样带回
 */
public class RequestParam extends com.branorio.network.protocol.RequestParam {

    private static final long serialVersionUID = 1L;

    public String token;

    public String signResult;
}
