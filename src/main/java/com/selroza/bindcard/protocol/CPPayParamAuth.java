/*
 * After RequestParam's own encryption step, onEncrypt delegates to bankCard's onEncrypt.
 */
package com.selroza.bindcard.protocol;

import com.jd.pay.jdpaysdk.core.protocol.RequestParam;
import com.selroza.bindcard.entity.BankCardInfo;

/**
 * 绑卡鉴权（发送短信验证码）请求；银行卡信息在发送前加密
 */
public class CPPayParamAuth extends RequestParam {
    //银行卡信息
    public BankCardInfo bankCard;
    //支付渠道ID
    public String payChannelId;
    //业务key
    public String bizTokenKey;

    @Override
    protected void onEncrypt() {
        super.onEncrypt();
        // A null bankCard is skipped, so the request can still be built without card data.
        if (bankCard != null) {
            bankCard.onEncrypt();
        }
    }
}
