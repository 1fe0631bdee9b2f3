/*
 * Request body for the authVerify call, carrying name and certificate fields; its encryption adds
 * nothing beyond the parent's.
 */
package com.selroza.cert.protocol;

public class AuthVerifyParam extends CertCommenParam {
    public String fullName;
    public String certNum;
    public String certType;
    public String defaultCreditId;

    @Override
    protected void onEncrypt() {
        super.onEncrypt();
    }
}
