/*
 * Serializable base; onEncrypt does nothing until a subclass overrides it, and
 * CPProtocolGroup.prepare calls it before serialization.
 */
package com.branorio.network.protocol;

import java.io.Serializable;

/**
 * 请求参数基类；发送前先执行 onEncrypt，再把参数转成 JSON 上送
 */
public class RequestParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 发送前加密敏感字段
     */
    protected void onEncrypt() {
    }
}
