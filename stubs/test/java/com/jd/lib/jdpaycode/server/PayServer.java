// The payment server's stand-in: a small HTTP server on 127.0.0.1 and a free port, started in
// process, that routes each action path (e.g. "paycode/entrance") to the ServerAction registered
// for it and answers in the envelope of the wire protocol. Later helpers register their module's
// actions on it; pointPayEnvironment() points the module's base URLs at it.
package com.jd.lib.jdpaycode.server;

import com.branorio.network.NetClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class PayServer {

    private final HttpServer server;

    private final Map<String, ServerAction> actions = new ConcurrentHashMap<String, ServerAction>();

    public PayServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * @param path the action's path below the server root, e.g. "paycode/entrance"
     */
    public PayServer register(String path, ServerAction action) {
        actions.put(path, action);
        return this;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    /**
     * Sets PayEnvironment's base URLs (paycodeUrl, passwordUrl, realNameUrl) to "paycode/",
     * "password/" and "realName/" on this server. By name, as PayEnvironment joins the build with
     * the module's JDPayCode.
     */
    public void pointPayEnvironment() throws ReflectiveOperationException {
        Class<?> environment = Class.forName("com.jd.pay.jdpaysdk.core.PayEnvironment");
        environment.getField("paycodeUrl").set(null, url("paycode/"));
        environment.getField("passwordUrl").set(null, url("password/"));
        environment.getField("realNameUrl").set(null, url("realName/"));
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        ServerAction action = actions.get(exchange.getRequestURI().getPath().substring(1));
        if (action == null) {
            status = 404;
            reply = "no action";
        } else {
            try {
                String raw = new String(NetClient.read(exchange.getRequestBody()), StandardCharsets.UTF_8);
                JsonObject body = raw.isEmpty() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
                ServerReply result = action.handle(new ServerRequest(exchange.getRequestURI().getPath(), raw, body));
                reply = result.toJson();
            } catch (Exception e) {
                status = 500;
                reply = String.valueOf(e);
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
