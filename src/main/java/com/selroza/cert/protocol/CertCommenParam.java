/*
 * Shared base for most certification requests. Its field initializers read JDPayCode when each
 * instance is constructed, so later changes there do not reach objects that already exist.
 */
package com.selroza.cert.protocol;

import com.jd.pay.jdpaysdk.core.protocol.RequestParam;
import com.selroza.paymentcode.JDPayCode;

public class CertCommenParam extends RequestParam {
    /**
     * bizTokenKey，默认取JDPayCode中的值
     */
    public String bizTokenKey = JDPayCode.getBizTokenKey() ;

    /**
     * 业务来源
     */
    public String bizSource ;
    /**
     * 环境模式，默认取JDPayCode中的值
     */
    public String mode = JDPayCode.getMode();

}
