/*
 * Carries no fields; the fixed serialVersionUID keeps the serialized form stable across builds.
 */
package com.jd.pay.jdpaysdk.entity;

import java.io.Serializable;

/**
 * 支付结果（浏览器页带回）
 */
public class PayResultData implements Serializable {

    private static final long serialVersionUID = 1L;
}
