/*
 * Request body for the aucSendMsg call: it inherits the bizTokenKey and mode defaults from
 * CertCommenParam and adds card, signature and channel fields.
 */
package com.selroza.cert.protocol;

import com.selroza.cert.entity.BankCardReqVo;

public class CPPayParamAuthParam extends CertCommenParam {
    //银行卡信息
    public BankCardReqVo bankCard;
    //软证书
    public String signData;
    //用户选择的发送支付短信的方式的唯一标识
    public String sendMsgType;
    //支付渠道ID
    public String payChannelId;
}
