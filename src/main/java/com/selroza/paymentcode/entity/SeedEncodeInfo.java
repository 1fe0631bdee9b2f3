package com.selroza.paymentcode.entity;

import java.io.Serializable;

/**
 * Response body for updateSeed_1; the seed payload arrives in info.
 */
public class SeedEncodeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String info;
}
