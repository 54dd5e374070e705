/*
 * Robolectric tests running AnsynHttpRequest and BitmapUtil against a JDK HttpServer started for
 * each test on a free loopback port. /echo answers with the method, raw query and body, /fail
 * answers 500 with no body, and /pic.png serves the app's default avatar and counts requests.
 * Volley replies arrive on the main looper, so await idles it while polling.
 */
package com.dradatro.tagou;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.volley.toolbox.Volley;
import com.dradatro.tagou.agorapi.AnsynHttpRequest;
import com.dradatro.tagou.agorapi.BitmapUtil;
import com.dradatro.tagou.agorapi.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.dradatro.tagou.CallTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17 and 19: HTTP over Volley and pictures, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HttpAndImageTest {
    HttpServer server;
    String root;
    int pictureRequests;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; root is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            String query = exchange.getRequestURI().getRawQuery();
            // The reply is method, raw query and body joined by spaces, so a GET with no body ends
            // in a space and a POST without a query shows null.
            reply(exchange, 200, (exchange.getRequestMethod() + " " + query + " " + body.toString("UTF-8")).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/fail", exchange -> reply(exchange, 500, new byte[0]));
        server.createContext("/pic.png", exchange -> {
            pictureRequests++;
            // The path is relative to the working directory, so tests must run from the module
            // root.
            reply(exchange, 200, Files.readAllBytes(Paths.get("src/main/res/drawable/def_avatar.png")));
        });
        server.start();
        root = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static void reply(com.sun.net.httpserver.HttpExchange exchange, int code, byte[] body) throws java.io.IOException {
        // In HttpExchange a length of -1 means no body, while 0 would mean a chunked body of any
        // length.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    static void await(Callable<Boolean> condition) throws Exception {
        // 250 rounds of 20 ms give about five seconds.
        for (int waited = 0; !condition.call() && waited < 250; waited++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    @Test
    public void requestsReachTheServerAndBackRoutesTheResult() throws Exception {
        MainApplication app = MainApplication.getInstance();
        HttpCallActivity activity = Robolectric.buildActivity(HttpCallActivity.class).setup().get();
        // A new Volley queue is installed before any request is made.
        AnsynHttpRequest.initAsynHttpRequest(Volley.newRequestQueue(app), app);

        HashMap<String, String> query = new HashMap<>();
        query.put("k", "中");
        // getUrl appends the map to a URL that already has a query, so k becomes &k=%E4%B8%AD
        // after x=1; 7 is the tag echoed in the result.
        AnsynHttpRequest.requestGetOrPost(AnsynHttpRequest.GET, AnsynHttpRequest.getUrl(root + "/echo?x=1", query), null, activity, 7);
        await(() -> activity.results.size() == 1);
        assertEquals("success 7 GET x=1&k=%E4%B8%AD ", activity.results.get(0));

        Map<String, String> form = new HashMap<>();
        form.put("name", "中a");
        AnsynHttpRequest.requestGetOrPost(AnsynHttpRequest.POST, root + "/echo", form, activity, 8);
        await(() -> activity.results.size() == 2);
        // Form fields are UTF-8 percent-encoded, each followed by &, and sent in the body rather
        // than the query.
        assertEquals("success 8 POST null name=%E4%B8%ADa&", activity.results.get(1));

        AnsynHttpRequest.requestGetOrPost(AnsynHttpRequest.GET, root + "/fail", null, activity, 9);
        await(() -> activity.results.size() == 3);
        // A 500 is routed to the failure path with tag 9 and a null detail.
        assertEquals("failure 9 null", activity.results.get(2));
    }

    @Test
    public void urlsAreEncoded() {
        assertEquals("%E4%B8%ADa", AnsynHttpRequest.Utf8URLencode("中a"));
        // An empty map leaves the URL unchanged.
        assertEquals("a?x=1", AnsynHttpRequest.getUrl("a?x=1", new HashMap<>()));
    }

    @Test
    public void aNamedPictureIsSavedAndReusedAndAFailedHeaderShowsTheAvatar() throws Exception {
        MainApplication app = MainApplication.getInstance();
        // A picture named p1 is saved under the app dir's image folder as p1.jpg.
        File saved = new File(Utils.getAppDir(app) + "/image/p1.jpg");
        ImageView first = new ImageView(app);
        BitmapUtil.display(app, first, root + "/pic.png", "p1");
        await(saved::exists);
        assertEquals(1, pictureRequests);

        ImageView second = new ImageView(app);
        Drawable loading = second.getDrawable();
        // The same name loads from the saved file: the image changes to something other than the
        // avatar while the server count stays at 1.
        BitmapUtil.display(app, second, root + "/pic.png", "p1");
        await(() -> second.getDrawable() != loading && shadowOf(second.getDrawable()).getCreatedFromResId() != R.drawable.def_avatar);
        assertEquals(1, pictureRequests);

        ImageView header = new ImageView(app);
        // A path the server has no handler for fails, and the header falls back to def_avatar.
        BitmapUtil.displayHeader(app, header, root + "/missing.png");
        await(() -> header.getDrawable() != null && shadowOf(header.getDrawable()).getCreatedFromResId() == R.drawable.def_avatar);
    }
}
