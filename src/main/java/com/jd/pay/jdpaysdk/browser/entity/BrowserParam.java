/*
 * Serializable parameters for opening a browser page: title, data, extra parameter, type and
 * request code.
 */
package com.jd.pay.jdpaysdk.browser.entity;

import java.io.Serializable;

public class BrowserParam implements Serializable {

    /**
     * 页面标题
     */
    public String title;

    public String data;

    public String extraParam;

    /**
     * 类型
     */
    public String type;

    public int requestCode;
}
