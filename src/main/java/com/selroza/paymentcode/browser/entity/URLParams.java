/*
 * Wraps request parameters in one of two forms. The object constructor encodes the object to a
 * string with ObjectEncoder and stores its UTF-8 bytes as post data. The string constructor keeps
 * the string as-is for appending. Whichever form was not set stays null.
 */
package com.selroza.paymentcode.browser.entity;

import com.selroza.paymentcode.util.ObjectEncoder;

import java.io.Serializable;

import org.apache.http.util.EncodingUtils;

/**
 * POST提交加载的接口参数
 */
public final class URLParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 拼接的参数
     */
    private String getParam = null;

    /**
     * 提交的参数
     */
    private byte[] postParam = null;

    /**
     * 构造函数
     *
     * @param obj obj
     */
    public URLParams(Object obj) {
        String param = ObjectEncoder.encode(obj);
        this.postParam = EncodingUtils.getBytes(param, "UTF-8");
    }

    public URLParams(String param) {
        getParam = param;
    }

    /**
     * 获取拼接的参数
     *
     * @return
     */
    public String getParams() {
        return getParam;
    }

    /**
     * 获取提交的参数
     */
    public byte[] getPostData() {
        return postParam;
    }
}
