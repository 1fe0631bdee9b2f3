/*
 * Serializable response for the credit card step, with the same fields as AuthVerifyResultData:
 * page text, CertInfo, message type, protocol names and links, support-bank H5Url and a
 * PayResultControl.
 */
package com.selroza.cert.entity;

import java.io.Serializable;

public class CreditCardResultData implements Serializable {
    private static final long serialVersionUID = -8936073124245105100L;

    /**
     * 标题
     */
    public String title;
    /**
     * 顶部描述
     */
    public String commonTip;
    public CertInfo certInfo;
    public String sendMsgType;
    public String protocolName;
    public String protocolUrl;
    public String bankProtocolName;
    public String bankProtocolURL;
    public H5Url url;
    	/*
        * 跳过打款认证展示内容
    	*/
    public PayResultControl resultCtrl;
}
