/*
 * Serializable response for the bind-card page: title, top description, bank logo URL and the
 * CertInfo that sets up the identity form.
 */
package com.selroza.cert.entity;

import java.io.Serializable;

public class AuthBindCardResultData implements Serializable
{
    private static final long serialVersionUID = -8936073124245105100L;
    /**
     * 标题
     */
    public String title;
    /**
     * 顶部描述
     */
    public String pageDesc;
    /**
     * 银行Logo
     */
    public String logoUrl;
    /**
     * 证件信息
     */
    public CertInfo certInfo;
}
