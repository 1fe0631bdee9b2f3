/*
 * Plain serializable holder for a title, type, data string, extra parameter and integer request
 * code, with no behavior of its own.
 */
package com.selroza.paymentcode.browser.entity;

import java.io.Serializable;

public class BrowserParam implements Serializable {

    /**
     * 标题
     */
    public String title;

    /**
     * 业务类型
     */
    public String type;

    /**
     * 请求数据
     */
    public String data;

    /**
     * 附加参数
     */
    public String extraParam;

    /**
     * 请求码
     */
    public int requestCode;
}
