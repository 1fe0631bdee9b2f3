/*
 * Serializable guide entry for a password-free or small-amount setting, with its token field and a
 * guide flag.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

public class PaySetInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 免密或者小额开关
     */
    public String setType;

    /**
     * 设置小额开关时用来生成token的字段
     */
    public String bizTokenKeyValue;

    public boolean needGuide;


}
