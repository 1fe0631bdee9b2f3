/*
 * Request body for repeatSmsCode, adding a single openResult string to the common fields.
 */
package com.selroza.cert.protocol;

public class RepeatSmsCodeParam extends CertCommenParam {
    public String openResult;
}
