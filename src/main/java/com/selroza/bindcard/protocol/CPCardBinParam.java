/*
 * Card-bin query request. onEncrypt first runs RequestParam's own step, then replaces the card
 * number and holder name with EncryptTool output, leaving appId and payParam as plain text.
 */
package com.selroza.bindcard.protocol;

import com.jd.pay.jdpaysdk.core.protocol.RequestParam;
import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;

/**
 * 查询卡bin请求
 */
public class CPCardBinParam extends RequestParam {
    //银行卡号
    public String cardNo;
    //持卡人姓名
    public String cardHolder;
    //商户应用ID
    public String appId;
    //支付参数
    public String payParam;

    @Override
    protected void onEncrypt() {
        super.onEncrypt();
        cardNo = EncryptTool.encryptStr(cardNo);
        cardHolder = EncryptTool.encryptStr(cardHolder);
    }
}
