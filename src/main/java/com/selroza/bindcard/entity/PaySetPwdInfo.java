/*
 * Serializable type with no fields besides its serialVersionUID.
 */
package com.selroza.bindcard.entity;

import java.io.Serializable;

/**
 * 设置支付密码的信息
 */
public class PaySetPwdInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
