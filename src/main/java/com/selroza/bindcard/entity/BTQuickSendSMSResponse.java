/*
 * Serializable response holding a token, a biz method name and authentication order info in
 * private fields.
 */
package com.selroza.bindcard.entity;

import java.io.Serializable;

public class BTQuickSendSMSResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private String token;
    private String bizMethod;
    private String authOrderInfo;// 认证订单信息
}
