/*
 * Tests the order of HttpEngine's callbacks against a local HttpServer on a free port. The server
 * echoes the request body and answers 404 for /missing. Recorder logs each callback as a string,
 * and its latch opens on onRequestFinish. Each test then waits up to ten seconds and compares the
 * whole list, which proves that one of onResponse or onFailure comes first and onRequestFinish
 * last.
 */
package com.quadaren.auction.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadaren.auction.listener.RequestCallBack;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpEngineTest {
    private HttpServer server;
    private String base;

    /** Records each callback in order; the latch opens on onRequestFinish. */
    private static class Recorder implements RequestCallBack {
        /**
         * The list is filled on the callback thread and read only after await returns.
         * CountDownLatch makes writes made before countDown visible to that reader.
         */
        final List<String> events = new ArrayList<>();
        final CountDownLatch finished = new CountDownLatch(1);

        @Override
        public void onFailure(HttpTag tag, Call call, IOException e) {
            events.add("failure");
        }

        @Override
        public void onResponse(HttpTag tag, Call call, Response response) {
            try {
                // The body is read once here. An empty 404 body gives the string "response 404 "
                // with a trailing space.
                events.add("response " + response.code() + " " + response.body().string());
            } catch (IOException e) {
                events.add("unreadable");
            }
        }

        @Override
        public void onRequestFinish(HttpTag tag) {
            events.add("finish " + tag);
            finished.countDown();
        }

        List<String> await() throws InterruptedException {
            // A timeout fails the test instead of letting it hang.
            assertTrue(finished.await(10, TimeUnit.SECONDS));
            return events;
        }
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Echoes the request body; /missing answers 404.
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            int status = exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200;
            // HttpServer takes -1 as the length for a response with no body, so an empty echo is
            // sent with -1 rather than 0.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postSendsTheFormWithNullAsEmptyThenFinishes() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("a", "1");
        // The null value must be sent as an empty field, giving b= in the echoed form.
        params.put("b", null);
        Recorder recorder = new Recorder();
        HttpEngine.getInstance(null).asyncPost(HttpTag.TAG_LOGIN, base + "/api/login", params, recorder);
        assertEquals(List.of("response 200 a=1&b=", "finish TAG_LOGIN"), recorder.await());
    }

    @Test
    public void nonSuccessStatusGoesToOnResponseThenFinishes() throws Exception {
        Recorder recorder = new Recorder();
        HttpEngine.getInstance(null).asyncGetNormal(HttpTag.TAG_LOGIN, base + "/missing", recorder);
        assertEquals(List.of("response 404 ", "finish TAG_LOGIN"), recorder.await());
    }

    @Test
    public void networkFailureGoesToOnFailureThenFinishes() throws Exception {
        // The server is stopped before the request, so nothing listens on the port and the call
        // fails on the network, reaching onFailure instead of onResponse.
        server.stop(0);
        Recorder recorder = new Recorder();
        HttpEngine.getInstance(null).asyncGetNormal(HttpTag.TAG_LOGIN, base + "/", recorder);
        assertEquals(List.of("failure", "finish TAG_LOGIN"), recorder.await());
    }
}
