package com.selroza.paymentcode.entity;

import java.io.Serializable;

public class PayCodeSeedControlInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * PaymentcodeInfo.decode copies each of these fields across.
     */
    public String seed = null;
    public String otpId = null;
    public String seedType;
    public String pattern;
    public boolean useServer;
    public String payCode;
    public SeedData seedData;

    @Override
    public String toString() {
        // Omits payCode and seedData; useServer is printed under the label useLocal.
        return "PayCodeDecryptInfo{" +
                "seed='" + seed + '\'' +
                ", otpId='" + otpId + '\'' +
                ", seedType='" + seedType + '\'' +
                ", pattern='" + pattern + '\'' +
                ", useLocal=" + useServer +
                '}';
    }
}
