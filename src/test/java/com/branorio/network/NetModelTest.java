/*
 * Robolectric tests of BaseModel.onlineExecute against a local PayServer. route registers
 * CardParam with a CPProtocolAction that points at a server path and names CardData, String and
 * List<Hint> as the data, message and control types; answer installs the server-side reply and
 * logs each request it receives. Every test sends a param built by param(), waits in await until
 * the handler reports finish, then checks which handler hooks ran, in what order and on which
 * thread, and what reached the server. The outcomes covered are success, refusal with and without
 * control data, a server failure code, a reply that does not fit CardData, and a refused
 * connection.
 */
package com.branorio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.branorio.exclusion.Exclude;
import com.branorio.network.protocol.CPProtocolAction;
import com.branorio.network.protocol.CPProtocolGroup;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.jd.lib.jdpaycode.server.PayServer;
import com.jd.lib.jdpaycode.server.ServerAction;
import com.jd.lib.jdpaycode.server.ServerReply;
import com.jd.lib.jdpaycode.server.ServerRequest;
import com.jd.pay.jdpaysdk.core.model.BaseModel;
import com.jd.pay.jdpaysdk.core.protocol.RequestParam;
import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;
import com.talrinor.maframe.Result;
import com.talrinor.maframe.ResultHandler;
import com.talrinor.maframe.TypedResultHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The request layer against the payment server's stand-in: a param goes out as JSON to the action
 * registered for its class, and the reply comes back to the handler's hooks on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class NetModelTest {

    /** A request param as the modules write them. */
    public static class CardParam extends RequestParam {
        /**
         * The field goes out under the wire name user_name, the key the server reads back in the
         * success and refusal tests.
         */
        @SerializedName("user_name")
        public String name;
        public String cardNo;
        /**
         * Left out of the request body entirely; the success test checks both the JSON keys and
         * the raw text.
         */
        @Exclude
        public String localNote;

        /**
         * Replaces cardNo with its EncryptTool ciphertext; the success test shows the plain number
         * never appears in the raw body, and the server decrypts it back.
         */
        @Override
        protected void onEncrypt() {
            cardNo = EncryptTool.encryptStr(cardNo);
        }
    }

    public static class CardData {
        /**
         * The reply's card_tail key fills tail.
         */
        @SerializedName("card_tail")
        public String tail;
        public String owner;
    }

    /**
     * Element type of the control list; the tests read only tip.
     */
    public static class Hint {
        public String field;
        public String tip;
    }

    /** Writes down each hook it gets, and whether it ran on the main thread. */
    static class Recorder extends TypedResultHandler<CardData, String, List<Hint>> {
        /**
         * Hook names in call order, compared as a whole list, so a missing hook and an extra hook
         * both fail the test.
         */
        final List<String> events = new ArrayList<String>();
        boolean offMain;
        CardData data;
        String message;
        List<Hint> control;
        int code;

        private void record(String event) {
            // The |= keeps the flag set once any hook runs off the main thread, so a single stray
            // call is enough to fail the thread check.
            offMain |= Looper.myLooper() != Looper.getMainLooper();
            events.add(event);
        }

        @Override
        protected boolean onStart() {
            record("start");
            // Returns true, and every test that uses a Recorder expects start to be followed by an
            // outcome hook and finish.
            return true;
        }

        @Override
        protected void onSuccess(CardData data, String message, List<Hint> control) {
            record("success");
            this.data = data;
            this.message = message;
            this.control = control;
        }

        /**
         * Keeps code and message; the control argument is ignored here.
         */
        @Override
        protected void onFailure(int code, String message, List<Hint> control) {
            record("failure");
            this.code = code;
            this.message = message;
        }

        /**
         * A refusal with control keeps both message and control, so the test can read the tip.
         */
        @Override
        protected void onVerifyFailure(String message, List<Hint> control) {
            record("verify");
            this.message = message;
            this.control = control;
        }

        /**
         * A refusal without control arrives with only a message.
         */
        @Override
        protected void onInternalVerifyFailure(String message) {
            record("internalVerify");
            this.message = message;
        }

        @Override
        protected void onFinish() {
            record("finish");
        }
    }

    private PayServer server;
    private BaseModel model;
    /**
     * Synchronized because requests are added on the server's handling side while the test thread
     * reads them.
     */
    private final List<ServerRequest> received = Collections.synchronizedList(new ArrayList<ServerRequest>());

    @Before
    public void setUp() throws Exception {
        // A new server and model for each test, with CardParam routed to this server's URL before
        // any request is sent.
        server = new PayServer();
        model = new BaseModel(RuntimeEnvironment.getApplication());
        route("paycode/card");
    }

    @After
    public void tearDown() {
        // Frees the server after each test; the connection test also stops it early on its own.
        server.stop();
    }

    private void route(String path) {
        // The mapping is keyed by CardParam.class and set again in every setUp, so it points at
        // the current server's URL.
        CPProtocolGroup.addAction(CardParam.class, new CPProtocolAction(server.url(path), false, CardData.class,
                String.class, new TypeToken<List<Hint>>() {}.getType()));
    }

    private void answer(final ServerAction action) {
        // Wraps the test's action so that every request is logged in received before the reply is
        // built.
        server.register("paycode/card", new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) throws Exception {
                received.add(request);
                return action.handle(request);
            }
        });
    }

    private static CardParam param() {
        CardParam param = new CardParam();
        // token is inherited from RequestParam; the success reply echoes it into owner.
        param.token = "t-1";
        param.name = "张三";
        param.cardNo = "6222020200112233";
        // localNote must never reach the server, which the excluded-field checks confirm.
        param.localNote = "kept on the phone";
        return param;
    }

    private static void await(List<String> events) throws InterruptedException {
        // Up to 1000 rounds of 10 ms sleep, about 10 seconds, idling the main looper each round so
        // hooks posted there run; then asserts that finish arrived.
        for (int i = 0; i < 1000 && !events.contains("finish"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("request finished", events.contains("finish"));
    }

    private static Hint hint(String field, String tip) {
        Hint hint = new Hint();
        hint.field = field;
        hint.tip = tip;
        return hint;
    }

    @Test
    public void requestReachesOnSuccessWithItsDataAndControl() throws Exception {
        answer(new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) throws Exception {
                String cardNo = ServerRequest.decrypt(request.field("cardNo"));
                CardData data = new CardData();
                // For 6222020200112233, length 16, substring(12) gives the tail 2233.
                data.tail = cardNo.substring(cardNo.length() - 4);
                // owner joins the wire name and the token, so it reads 张三/t-1 and proves that both
                // arrived.
                data.owner = request.field("user_name") + "/" + request.field("token");
                return ServerReply.ok(data, "开通成功", Collections.singletonList(hint("cardNo", "尾号" + data.tail)));
            }
        });
        Recorder recorder = new Recorder();
        model.onlineExecute(param(), recorder);
        await(recorder.events);

        // Exactly start, success, finish, and offMain false shows every hook ran on the main
        // thread.
        assertEquals(Arrays.asList("start", "success", "finish"), recorder.events);
        assertFalse(recorder.offMain);
        assertEquals("2233", recorder.data.tail);
        assertEquals("张三/t-1", recorder.data.owner);
        assertEquals("开通成功", recorder.message);
        assertEquals(1, recorder.control.size());
        assertEquals("尾号2233", recorder.control.get(0).tip);
        // the card number went out encrypted, the @Exclude field not at all
        ServerRequest request = received.get(0);
        assertFalse(request.rawBody.contains("6222020200112233"));
        assertFalse(request.body.has("localNote"));
        assertFalse(request.rawBody.contains("kept on the phone"));
    }

    @Test
    public void refusalGoesToVerifyFailureWithControlElseToInternalVerifyFailure() throws Exception {
        answer(new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) {
                // The reply depends on user_name: null gives a refusal with null control,
                // otherwise a refusal with one hint.
                return request.field("user_name") == null
                        ? ServerReply.refuse("请输入姓名", null)
                        : ServerReply.refuse("卡号有误", Collections.singletonList(hint("cardNo", "请核对卡号")));
            }
        });
        Recorder withControl = new Recorder();
        model.onlineExecute(param(), withControl);
        await(withControl.events);
        // A refusal that carries control goes to onVerifyFailure with both the message and the
        // hints.
        assertEquals(Arrays.asList("start", "verify", "finish"), withControl.events);
        assertEquals("卡号有误", withControl.message);
        assertEquals("请核对卡号", withControl.control.get(0).tip);

        CardParam noName = param();
        // With name null the server finds no user_name and refuses without control.
        noName.name = null;
        Recorder without = new Recorder();
        model.onlineExecute(noName, without);
        await(without.events);
        // Without control the refusal lands in onInternalVerifyFailure instead, carrying only the
        // message.
        assertEquals(Arrays.asList("start", "internalVerify", "finish"), without.events);
        assertEquals("请输入姓名", without.message);
    }

    @Test
    public void serverFailureReachesOnFailureWithItsCodeAndMessage() throws Exception {
        answer(new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) {
                // The server's failure code and message reach onFailure unchanged: 7 and 余额不足.
                return ServerReply.fail(7, "余额不足");
            }
        });
        Recorder recorder = new Recorder();
        model.onlineExecute(param(), recorder);
        await(recorder.events);
        assertEquals(Arrays.asList("start", "failure", "finish"), recorder.events);
        assertEquals(7, recorder.code);
        assertEquals("余额不足", recorder.message);
    }

    @Test
    public void badReplyAndRefusedConnectionEndInOnFailure() throws Exception {
        // data that doesn't fit the action's result type
        answer(new ServerAction() {
            @Override
            public ServerReply handle(ServerRequest request) {
                // A bare string comes back where a CardData object is expected, so parsing the
                // reply fails.
                return ServerReply.ok("not a card");
            }
        });
        Recorder badReply = new Recorder();
        model.onlineExecute(param(), badReply);
        await(badReply.events);
        assertEquals(Arrays.asList("start", "failure", "finish"), badReply.events);
        // A reply that does not fit the result type is reported as Result.ERROR_DATA, with a
        // non-null message.
        assertEquals(Result.ERROR_DATA, badReply.code);
        assertNotNull(badReply.message);

        // nobody listens any more
        server.stop();
        // With the server stopped, the connection is refused.
        final List<String> events = new ArrayList<String>();
        // Array slots let the anonymous handler pass code and message back, since captured locals
        // cannot be reassigned.
        final Object[] failure = new Object[2];
        // A plain ResultHandler without onStart, so only failure and finish are logged.
        model.onlineExecute(param(), new ResultHandler<CardData>() {
            @Override
            protected void onSuccess(CardData data, String message) {
                events.add("success");
            }

            @Override
            protected void onFailure(int code, String message) {
                events.add("failure");
                failure[0] = code;
                failure[1] = message;
            }

            @Override
            protected void onFinish() {
                events.add("finish");
            }
        });
        await(events);
        assertEquals(Arrays.asList("failure", "finish"), events);
        // A failed connection maps to Result.ERROR_NET.
        assertEquals(Result.ERROR_NET, failure[0]);
        assertNotNull(failure[1]);
    }
}
