/*
 * Serializable pair of a user id and a source string, public fields only.
 */
package com.selroza.payment.paymentcode.entity;

import java.io.Serializable;

public class AccountInfo implements Serializable {


	private static final long serialVersionUID = 1L;

    /**
     * 用户id
     */
    public String mJdpin;

    /**
     * 来源
     */
    public String source;

}
