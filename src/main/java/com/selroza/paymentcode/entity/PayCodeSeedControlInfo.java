/*
 * Serializable seed and code settings for generating payment codes. PaymentCodeEntranceInfo fills
 * one from its own fields, and copyFrom moves every field from another instance.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

public class PayCodeSeedControlInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * PaymentCodeEntranceInfo.decode copies each of these fields across.
     */
    public String seed = null;
    public String otpId = null;
    public String seedType;
    public String pattern;
    public boolean useServer;
    public String payCode;
    public YLSeedData seedData;

    @Override
    public String toString() {
        return "PayCodeSeedControlInfo{" +
                "seed='" + seed + '\'' +
                ", otpId='" + otpId + '\'' +
                ", seedType='" + seedType + '\'' +
                ", pattern='" + pattern + '\'' +
                ", useLocal=" + useServer +
                '}';
    }

    /**
     * Takes every field of info; a null info changes nothing.
     */
    public void copyFrom(PayCodeSeedControlInfo info) {
        if (info != null) {
            seed = info.seed;
            otpId = info.otpId;
            seedType = info.seedType;
            pattern = info.pattern;
            useServer = info.useServer;
            payCode = info.payCode;
            // The seedData reference is shared with info, not copied.
            seedData = info.seedData;
        }
    }
}
