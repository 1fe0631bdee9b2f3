/*
 * Serializable switch for one collect type, telling whether it is open.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

public class CollectControl implements Serializable{

    private static final long serialVersionUID = 1L;
    /**
     * 是否开启
     */
    public boolean isOpen ;
    /**
     * 收款类型
     */
    public String collectType;

}
