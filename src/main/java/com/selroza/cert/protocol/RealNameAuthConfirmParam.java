package com.selroza.cert.protocol;

import com.selroza.cert.entity.CertBankCardReqVo;

/**
 * 实名认证确认请求
 */
public class RealNameAuthConfirmParam extends CertCommenParam {
    //用户标记
    public String pin;
    //银行卡基本信息
    public CertBankCardReqVo bankCard;
    //校验数据
    public String authParam;
    //软证书
    public String signData;
    //短信验证码
    public String activeCode;

}
