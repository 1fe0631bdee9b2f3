/*
 * Password-setup request sent to setPayPassword on the password base; mobilePwd is encrypted in
 * onEncrypt.
 */
package com.selroza.payment.paymentcode.protocol;

import com.jd.pay.jdpaysdk.util.crypto.PwdEncryptUtil;

/**
 * 设置支付密码参数
 */
public class SetMobilePayPwdParam extends CommonAccountRequestParam {

    /**
     * 支付密码
     */
    public String mobilePwd;

    /**
     * 支付密码的token key
     */
    public String bizTokenKeyValue;


    @Override
    protected void onEncrypt() {
        // There is no empty check here, so a null or empty mobilePwd is passed to the encryptor as
        // it is.
        this.mobilePwd = PwdEncryptUtil.encrypt(this.mobilePwd);
    }
}
