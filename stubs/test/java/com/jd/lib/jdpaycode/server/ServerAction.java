// Part of the payment server's stand-in: one action of the server, answering one request path.
package com.jd.lib.jdpaycode.server;

public interface ServerAction {

    /**
     * An exception thrown here makes the server answer HTTP 500.
     */
    ServerReply handle(ServerRequest request) throws Exception;
}
