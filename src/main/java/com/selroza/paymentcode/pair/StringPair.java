/*
 * A serializable holder for one string key and its string value.
 */
package com.selroza.paymentcode.pair;

import java.io.Serializable;

/**
 *
 * 用于保存健值对的数据结构
 */
public  class StringPair implements Serializable {

    private static final long serialVersionUID = 1L;

    public String key;

    public String value;


}
