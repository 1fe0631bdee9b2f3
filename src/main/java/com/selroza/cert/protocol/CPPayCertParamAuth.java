/*
 * Request body built directly on RequestParam rather than CertCommenParam, so its bizTokenKey has
 * no default and stays null unless the caller sets it.
 */
package com.selroza.cert.protocol;

import com.jd.pay.jdpaysdk.core.protocol.RequestParam;
import com.selroza.cert.entity.BankCardReqVo;

public class CPPayCertParamAuth extends RequestParam {
    //银行卡信息
    public BankCardReqVo bankCard;
    //软证书
    public String signData;
    //支付渠道ID
    public String payChannelId;
    //用户选择的发送支付短信的方式的唯一标识
    public String sendMsgType;
    //业务key
    public String bizTokenKey;
}
