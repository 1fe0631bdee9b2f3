// Part of the payment server's stand-in: the reply envelope of the wire protocol (see the main
// code's com.branorio.network.NetClient): {"code":int,"message":..., "data":..., "control":...}.
package com.jd.lib.jdpaycode.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jd.pay.jdpaysdk.util.JsonUtil;

public class ServerReply {

    public final int code;

    public final String message;

    public final Object data;

    public final Object control;

    public ServerReply(int code, String message, Object data, Object control) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.control = control;
    }

    public static ServerReply ok(Object data, String message, Object control) {
        return new ServerReply(0, message, data, control);
    }

    public static ServerReply ok(Object data) {
        return ok(data, null, null);
    }

    /**
     * A business refusal: the client calls onVerifyFailure with the control, or
     * onInternalVerifyFailure when there is none.
     */
    public static ServerReply refuse(String message, Object control) {
        return new ServerReply(1, message, null, control);
    }

    public static ServerReply sms(Object data, String message, Object control) {
        return new ServerReply(2, message, data, control);
    }

    public static ServerReply fail(int code, String message) {
        return new ServerReply(code, message, null, null);
    }

    String toJson() {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        if (data != null) {
            envelope.add("data", JsonParser.parseString(JsonUtil.objectToJson(data)));
        }
        if (control != null) {
            envelope.add("control", JsonParser.parseString(JsonUtil.objectToJson(control)));
        }
        return envelope.toString();
    }
}
