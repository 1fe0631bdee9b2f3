/*
 * Sends one request on the calling thread. payExecute finds the endpoint through CPProtocolGroup,
 * which also runs the parameter's onEncrypt, then serializes the parameter, sends it with post and
 * turns the reply envelope into a Result with parse. I/O failures and unparsable replies come back
 * as a Result, not an exception. loadImage is the asynchronous path: it checks the image cache
 * before the network and hands its Result to the callback on an executor thread.
 */
package com.branorio.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.branorio.network.protocol.CPProtocolAction;
import com.branorio.network.protocol.CPProtocolGroup;
import com.branorio.network.protocol.RequestParam;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jd.pay.jdpaysdk.core.PaySdkCore;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.util.LogUtil;
import com.jd.pay.jdpaysdk.widget.image.ImageCache;
import com.talrinor.maframe.Result;
import com.talrinor.maframe.concurrent.Callbackable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求。
 * <p>
 * 协议：请求按 param.getClass() 找到 CPProtocolGroup 中注册的 CPProtocolAction，先执行参数的
 * onEncrypt()，再把参数转成 JSON（JsonUtil：不带 @Exclude 字段，字段名取 @SerializedName）作为请求体，
 * 以 HTTP POST（Content-Type: application/json; charset=utf-8）发到接口地址。服务端以 HTTP 200 回一个
 * JSON 信封：
 * <pre>
 * {"code": int, "message": String, "data": {...}, "control": {...}}
 * </pre>
 * code 为 0 成功；1 业务校验未通过（有 control 时交 onVerifyFailure，否则 onInternalVerifyFailure）；
 * 2 需短信验证（onSMS）；其他值为失败（onFailure，带服务端的 code 和 message）。data 按接口的结果类型解析，
 * control 按接口的 control 类型解析（可为 List 等泛型类型）。连不上、非 200 的回应记为
 * Result.ERROR_NET，回包无法解析记为 Result.ERROR_DATA，都以 onFailure 结束。
 */
public class NetClient {

    /**
     * Milliseconds, applied separately as the connect timeout and as the read timeout, so it is
     * not a limit on the whole request.
     */
    private static final int TIMEOUT = 15000;

    /**
     * 同步请求，在调用线程上执行
     */
    public <T> Result<T> payExecute(RequestParam param) {
        // prepare runs onEncrypt on every call, so a parameter object sent twice runs it twice.
        CPProtocolAction action = CPProtocolGroup.prepare(param);
        if (action == null) {
            return new Result<T>(Result.ERROR_DATA, "未注册的请求: " + param.getClass().getName());
        }
        String reply;
        try {
            // Serialized after prepare, so the body carries whatever values onEncrypt left in the
            // fields.
            String body = JsonUtil.objectToJson(param, param.getClass());
            if (CPProtocolGroup.ISDEBUG) {
                LogUtil.d(LogUtil.TAG, action.url + " <- " + body);
            }
            // A status other than 200 also surfaces as IOException here and shares the ERROR_NET
            // result with connection failures.
            reply = post(action.url, body);
            if (CPProtocolGroup.ISDEBUG) {
                LogUtil.d(LogUtil.TAG, action.url + " -> " + reply);
            }
        } catch (IOException e) {
            return new Result<T>(Result.ERROR_NET, "网络连接失败，请稍后再试");
        }
        try {
            // Malformed JSON, a reply that is not an object or a missing code field make parse
            // throw unchecked exceptions, which end as ERROR_DATA below.
            return parse(reply, action);
        } catch (RuntimeException e) {
            LogUtil.e(LogUtil.TAG, action.url + ": " + e);
            return new Result<T>(Result.ERROR_DATA, "服务返回数据有误");
        }
    }

    /**
     * Copies code as is without judging success. Message, data and control are set only when
     * present and not JSON null, and data and control also need a type on the action. Example:
     * {"code":3,"message":"x"} yields code 3, message "x", and no obj or control.
     */
    @SuppressWarnings("unchecked")
    private static <T> Result<T> parse(String reply, CPProtocolAction action) {
        JsonObject envelope = JsonParser.parseString(reply).getAsJsonObject();
        Result<T> result = new Result<T>(envelope.get("code").getAsInt(), null);
        JsonElement message = envelope.get("message");
        if (message != null && !message.isJsonNull()) {
            result.message = message.getAsString();
        }
        JsonElement data = envelope.get("data");
        if (action.resultType != null && data != null && !data.isJsonNull()) {
            // Re-serialized to text because JsonUtil parses from a string; the cast to T is
            // unchecked, so the caller's T must match resultType.
            result.obj = (T) JsonUtil.jsonToObject(data.toString(), action.resultType);
        }
        JsonElement control = envelope.get("control");
        if (action.controlType != null && control != null && !control.isJsonNull()) {
            result.control = JsonUtil.jsonToObject(control.toString(), action.controlType);
        }
        return result;
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            // Only exactly 200 counts; other success codes such as 204 are also rejected as
            // IOException.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            return new String(read(connection.getInputStream()), "UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * 读完并关闭流
     */
    public static byte[] read(InputStream in) throws IOException {
        // Buffers the whole stream in memory 4 KB at a time and closes it even when a read throws;
        // an empty stream yields a zero-length array.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * 取图片，先查内存缓存；在后台执行，结果的 message 为图片的 Last-Modified
     */
    public void loadImage(final String url, final Callbackable<Bitmap> callback) {
        PaySdkCore.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Result<Bitmap> result = new Result<Bitmap>(Result.SUCCESS, null);
                // A cache hit skips the network, so message stays null with no Last-Modified
                // value.
                result.obj = loadImageFromCache(url);
                if (result.obj == null) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setConnectTimeout(TIMEOUT);
                        connection.setReadTimeout(TIMEOUT);
                        byte[] bytes;
                        try {
                            // getInputStream throws IOException for error statuses, which lands in
                            // the ERROR_NET branch.
                            bytes = read(connection.getInputStream());
                            result.message = connection.getHeaderField("Last-Modified");
                        } finally {
                            connection.disconnect();
                        }
                        // decodeByteArray returns null for bytes that are not an image, so a
                        // SUCCESS result can still carry a null obj.
                        result.obj = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        ImageCache.getInstance().saveBitmap(url, result.obj);
                    } catch (IOException e) {
                        result = new Result<Bitmap>(Result.ERROR_NET, "图片加载失败");
                    }
                }
                callback.callback(result);
            }
        });
    }

    public Bitmap loadImageFromCache(String url) {
        return ImageCache.getInstance().getBitmap(url);
    }
}
