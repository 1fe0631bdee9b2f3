/*
 * Serializable label and description pair for one goods line.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

public class GoodsInfo implements Serializable {
    public String label;
    public String desc;

    private static final long serialVersionUID = 1L;
}
