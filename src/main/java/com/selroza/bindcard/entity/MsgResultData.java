/*
 * Reply to an SMS code request: count, index and phone number, all kept as strings.
 */
package com.selroza.bindcard.entity;

import java.io.Serializable;

/**
 * 短信验证码返回实体
 */
public class MsgResultData implements Serializable {

    public String count;

    public String index;

    public String phoneNo;

}
