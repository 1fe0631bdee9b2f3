/*
 * Large-amount password verification request whose two password fields are replaced by encrypted
 * forms in onEncrypt.
 */
package com.selroza.payment.paymentcode.protocol;

import android.text.TextUtils;

import com.jd.pay.jdpaysdk.util.crypto.PwdEncryptUtil;

/**
 * 大额交易密码验证
 */
public class LargeAmountPwdVerifyParam extends CommonAccountRequestParam {

    /**
     * 交易凭证，服务端返回的
     */
    public String cpTradeNum;

    /**
     * 支付密码
     */
    public String payPwd;

    /**
     * 手机端的支付密码，用来判断是支付密码还是手机消费密码
     */
    public String mobilePayPwd;

    @Override
    protected void onEncrypt() {
        // A null or empty field is left as it is, so either password may be omitted. A set field
        // is overwritten in place, so each call encrypts the current value again.
        if (!TextUtils.isEmpty(this.payPwd)) {
            this.payPwd = PwdEncryptUtil.encrypt(payPwd);
        }
        if (!TextUtils.isEmpty(mobilePayPwd)) {
            this.mobilePayPwd = PwdEncryptUtil.encrypt(mobilePayPwd);
        }
    }
}
