/*
 * Request body for the auth call; the activity fills bankCard and signData from the user card info
 * it queried earlier.
 */
package com.selroza.cert.protocol;

import com.selroza.cert.entity.CertBankCardReqVo;

public class RealNameAuthParam extends CertCommenParam {

    //用户标记
    public String pin;
    //银行卡基本信息
    public CertBankCardReqVo bankCard;
    //软证书
    public String signData;

}
