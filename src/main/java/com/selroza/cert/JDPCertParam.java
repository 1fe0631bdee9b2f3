/*
 * Serializable set of request strings that JDPayCert.toCert places under key "PARAM" for
 * JDPayCertActivity.
 */
package com.selroza.cert;

import java.io.Serializable;

public class JDPCertParam implements Serializable {

    public static final String NEED_AUTH = "NEEDAUTH";
    public static final String NEEDAUTHBINDCARD = "NEEDAUTHBINDCARD";
    /**
     * Fixed so a serialized instance passed through the Bundle keeps a stable identity.
     */
    private static final long serialVersionUID = -8936073124245105100L;
    public String token;
    public String bizTokenKey;
    public String bizSource;
    public String type;
    public String mode;
    public String openResult;
}
