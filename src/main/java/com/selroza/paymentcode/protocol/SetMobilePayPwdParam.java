/*
 * Password request for the timed setPayPassword URL. onEncrypt encrypts the password in place.
 */
package com.selroza.paymentcode.protocol;

import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;

public class SetMobilePayPwdParam extends CommonAccountRequestParam {

    public String mobilePwd;

    public String bizTokenKeyValue;

    @Override
    protected void onEncrypt() {
        // Overwrites in place, so a second call would encrypt the ciphertext again.
        mobilePwd = EncryptTool.encryptStr(mobilePwd);
    }
}
