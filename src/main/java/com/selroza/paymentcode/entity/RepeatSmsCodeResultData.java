/*
 * Serializable result of resending the SMS code, holding only openResult.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

public class RepeatSmsCodeResultData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String openResult;

}
