/*
 * Serializable action with a name, an H5 URL and an extra value, as plain fields.
 */
package com.selroza.paymentcode.entity;

import java.io.Serializable;

public class ActionInfo implements Serializable {

    public String name;

    public String H5Url;

    public String extraValue;

    private static final long serialVersionUID = 1L;

}
