/*
 * Input for starting card binding: a token and a business token key, both set directly.
 */
package com.selroza.bindcard.entity;

import java.io.Serializable;

/**
 * 绑卡入参数据实体类
 */
public class JDPBindCardParam implements Serializable {

    public String token;

    public String bizTokenKey;
}
