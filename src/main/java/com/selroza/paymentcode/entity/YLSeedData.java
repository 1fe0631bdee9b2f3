/*
 * Serializable holder of six public strings that travel with a payment-code seed; nothing here
 * validates or converts them, and toString renders every field as name='value' in declaration
 * order, printing a null field as 'null' inside the quotes.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

public class YLSeedData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * PaymentCodeEntranceInfo.decode uses this seed when the top-level seed is empty.
     */
    public String seed;
    public String rate;
    public String verifyPin;
    public String sessionKey;
    public String fpeKey;
    public String tweak;


    @Override
    public String toString() {
        return "YLSeedData{" +
                "seed='" + seed + '\'' +
                ", rate='" + rate + '\'' +
                ", verifyPin='" + verifyPin + '\'' +
                ", sessionKey='" + sessionKey + '\'' +
                ", fpeKey='" + fpeKey + '\'' +
                ", tweak='" + tweak + '\'' +
                '}';
    }
}
