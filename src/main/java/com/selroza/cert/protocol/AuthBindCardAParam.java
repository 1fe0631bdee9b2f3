/*
 * Request body for the authBindCard call; the activity fills defaultCreditId only when isCertOk is
 * true.
 */
package com.selroza.cert.protocol;

public class AuthBindCardAParam extends CertCommenParam {
    public String defaultCreditId;
}
