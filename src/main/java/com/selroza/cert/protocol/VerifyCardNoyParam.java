/*
 * Request body for verifyCardNo, carrying only a card number beyond the common fields.
 */
package com.selroza.cert.protocol;

public class VerifyCardNoyParam extends CertCommenParam {
    public String cardNo;
}
