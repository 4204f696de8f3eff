// Stand-in for the app's server (the hosts that ServerClient and ReportingTracker name), which
// can't be had: a small HTTP server on loopback with the endpoints that the app calls. The app
// reaches it when the system property app.server.url (ServerClient.SERVER_URL_PROPERTY) holds
// url(). The shuffle info it serves is read from its data file, shuffle_info.json beside this
// file (or the file named by the system property app.server.data); a purchase is never found, so
// verification answers "not VIP"; every report is recorded.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import security.Crypto;
import security.HashUtil;

public final class StandInServer {
    /** The sign key that PurchaseApiImpl derives its body key from. */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final String ZONE = "/zone/1.0.1";
    private static final String ANALYTICS = "/vsAnalytics/1.0.1";

    /** One request as received: its path and its body, decrypted where the app encrypts it. */
    public static final class Received {
        public final String path;
        public final JsonObject body;

        Received(String path, JsonObject body) {
            this.path = path;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final List<Received> received = new ArrayList<>();
    private final Gson gson = new Gson();

    private StandInServer(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free loopback port. */
    public static StandInServer start() throws IOException {
        return new StandInServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests received so far, oldest first. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String reply;
        int status = 200;
        try {
            if (path.equals(ZONE + "/shuffleClient/getShuffleInfo.htm")) {
                record(path, decrypt(raw));
                reply = new String(Files.readAllBytes(Paths.get(System.getProperty("app.server.data",
                        "stubs/appserver/shuffle_info.json"))), StandardCharsets.UTF_8);
            } else if (path.equals(ZONE + "/googlePay/verifyPurchaseVip.html")) {
                JsonObject body = decrypt(raw);
                record(path, body);
                reply = notVip(body);
            } else if (path.startsWith(ANALYTICS + "/") || path.startsWith(ZONE + "/googlePay/")) {
                JsonObject body = gson.fromJson(new String(raw, StandardCharsets.UTF_8), JsonObject.class);
                record(path, body);
                JsonObject answer = new JsonObject();
                answer.addProperty("code", 1);
                if (path.endsWith("/clientDevice/registerNewDevice.html")) {
                    answer.add("uuid", body.get("uuId"));
                }
                reply = answer.toString();
            } else {
                status = 404;
                reply = "{}";
            }
        } catch (RuntimeException e) {
            status = 400;
            reply = "{\"retMsg\":\"bad request\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void record(String path, JsonObject body) {
        synchronized (received) {
            received.add(new Received(path, body));
        }
    }

    private JsonObject decrypt(byte[] raw) {
        byte[] key = HashUtil.INSTANCE.sign(SIGN_KEY).getBytes(StandardCharsets.UTF_8);
        byte[] plain = Crypto.INSTANCE.decrypt(raw, key);
        if (plain == null) {
            throw new IllegalArgumentException("body does not decrypt");
        }
        return gson.fromJson(new String(plain, StandardCharsets.UTF_8), JsonObject.class);
    }

    /** No order is on record here, so the subscription is reported as lapsed: not VIP. */
    private String notVip(JsonObject request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("retCode", 1);
        answer.addProperty("retMsg", "not vip");
        answer.addProperty("failStatus", 0);
        answer.addProperty("serverTime", System.currentTimeMillis());
        answer.addProperty("vip_status", 2);
        answer.addProperty("notification_type", 5);
        answer.add("product_id", request.get("productId"));
        answer.addProperty("product_type", 2);
        return answer.toString();
    }
}
