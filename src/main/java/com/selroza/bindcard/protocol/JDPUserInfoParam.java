/*
 * Request parameter that adds a business token key to the fields inherited from RequestParam; its
 * encryption step defers entirely to the parent class.
 */
package com.selroza.bindcard.protocol;

import com.jd.pay.jdpaysdk.core.protocol.RequestParam;

public class JDPUserInfoParam extends RequestParam {

    @Override
    protected void onEncrypt() {
        super.onEncrypt();

    }

    public String getBizTokenKey() {
        return bizTokenKey;
    }

    public void setBizTokenKey(String bizTokenKey) {
        this.bizTokenKey = bizTokenKey;
    }

    private String bizTokenKey ;

}
