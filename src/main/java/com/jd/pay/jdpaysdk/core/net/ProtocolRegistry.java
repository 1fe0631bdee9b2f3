package com.jd.pay.jdpaysdk.core.net;

/**
 * 即 core.protocol.ProtocolRegistry
 */
public class ProtocolRegistry extends com.jd.pay.jdpaysdk.core.protocol.ProtocolRegistry {
}
