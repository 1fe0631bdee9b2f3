/*
 * Request body for setPayPassword. Its onEncrypt replaces mobilePwd with the EncryptTool-encrypted
 * form and does not call the parent hook.
 */
package com.selroza.cert.protocol;

import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;
import com.selroza.paymentcode.protocol.CommonAccountRequestParam;

public class SetMobilePayPwdParam extends CommonAccountRequestParam {

    /**
     * 手机支付密码，提交前加密
     */
    public String mobilePwd;

    @Override
    protected void onEncrypt() {
        mobilePwd = EncryptTool.encryptStr(mobilePwd);
    }
}
