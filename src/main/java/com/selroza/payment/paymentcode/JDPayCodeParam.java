/*
 * Holds the string values a caller passes to openPayCode. It is Serializable so it can travel in
 * intents, and cloneable so a copy can be kept statically.
 */
package com.selroza.payment.paymentcode;

import java.io.Serializable;

/**
 * 付款码对外传递参数
 */
public class JDPayCodeParam implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * Source value that the payment-code code compares against to pick behaviour.
     */
    public static final String JDMALL = "jdmall";

    public static final String SCAN_MODULE = "scan";

    public String jdId;
    public String extraInfo;
    public String sign;
    public String source;
    public String token;
    public String mode;

    /**
     * 模块名
     */
    public String fromModuleName;

    /**
     * The copy is shallow, which is enough because every field is an immutable String.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "JDPayCodeParam{jdId='" + jdId + "', extraInfo='" + extraInfo + "', sign='" + sign + "', source='" + source + "', token='" + token + "', mode='" + mode + "', fromModuleName='" + fromModuleName
                + "'}";
    }

}
