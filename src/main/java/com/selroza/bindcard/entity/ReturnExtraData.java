/*
 * Serializable type holding nothing but its serialVersionUID.
 */
package com.selroza.bindcard.entity;

import java.io.Serializable;

/**
 * 支付结果返回给调用方的额外数据
 */
public class ReturnExtraData implements Serializable {

    private static final long serialVersionUID = 1L;
}
