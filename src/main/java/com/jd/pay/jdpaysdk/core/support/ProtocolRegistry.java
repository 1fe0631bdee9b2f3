package com.jd.pay.jdpaysdk.core.support;

/**
 * 即 core.protocol.ProtocolRegistry
 */
public class ProtocolRegistry extends com.jd.pay.jdpaysdk.core.protocol.ProtocolRegistry {
}
