/*
 * load receives the group into which an implementation registers its endpoints.
 */
package com.branorio.network.protocol;

/**
 * 协议：一组请求参数到接口的注册
 */
public interface CPProtocol {

    void load(CPProtocolGroup group);
}
