// Stand-in for the app's backend (the "ykse" JSON gateway), for tests and local runs.
// One route: POST /gw/{api}/{version}, JSON body = the request's fields, header x-sid = session.
// Answers {"ret","msg","t","data":{"bizCode","bizAlertMsg","bizValue"}}; state lives in memory,
// seeded from seed.json (stubs/server/data). Tests: StubServer.start(0), then baseUrl().
// On its own (port 8080 unless given):
//   mvn -q test-compile exec:java -Dexec.mainClass=stubserver.StubServer \
//       -Dexec.classpathScope=test -Dexec.args=8080
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    private final Map<String, Call.Handler> handlers = new HashMap<>();
    private final Set<String> needLogin = new HashSet<>();
    private final Db db;
    private final Orders orders;
    private final Cards cards;
    private HttpServer http;
    private ExecutorService pool;

    private StubServer(Db db) {
        this.db = db;
        Catalogue catalogue = new Catalogue(db);
        cards = new Cards(db, catalogue);
        orders = new Orders(db, catalogue, cards);
        new Accounts(db).register(this);
        catalogue.register(this);
        new Seats(db).register(this);
        cards.register(this);
        orders.register(this);
        new Content(db, orders).register(this);
    }

    /** Starts on the loopback interface; port 0 takes a free one. */
    public static StubServer start(int port) {
        StubServer server = new StubServer(Db.fromSeed());
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on port " + port, e);
        }
        server.pool = Executors.newFixedThreadPool(4);
        server.http.setExecutor(server.pool);
        server.http.createContext("/gw/", server::serve);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/gw";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued for this mobile (any purpose), or null; nothing is sent. */
    public String lastSmsCode(String mobile) {
        synchronized (db) {
            return db.lastSmsCode.get(mobile);
        }
    }

    /** Ends every session id (the tids stay), as if they had timed out. */
    public void expireSessions() {
        synchronized (db) {
            db.sessions.clear();
        }
    }

    /** Moves the server's clock forward, so seat locks, unpaid orders, SMS codes and sessions time out. */
    public void advanceClock(long millis) {
        synchronized (db) {
            db.clockShift += millis;
        }
    }

    /**
     * What Alipay or WeChat would tell the backend once the user paid: the unpaid order (ticket,
     * goods, card application or recharge) with that id is paid. False when there is none.
     */
    public boolean notifyPaid(String orderId) {
        synchronized (db) {
            db.sweep();
            Db.CardOrder cardOrder = db.cardOrders.get(orderId);
            return cardOrder != null ? cards.paid(cardOrder) : orders.channelPaid(orderId);
        }
    }

    /** Publishes a version of the app, for its channel, as the newest one. */
    public void publishVersion(int versionCode, String versionName, String description, String downloadUrl) {
        synchronized (db) {
            db.appVersion = Db.obj("channelCode", db.appVersion.get("channelCode").getAsString(),
                    "versionCode", versionCode, "versionName", versionName, "description", description,
                    "downloadUrl", downloadUrl);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub backend at " + server.baseUrl());
    }

    /** An API that needs no session. */
    void open(String api, Call.Handler handler) {
        handlers.put(api, handler);
    }

    /** An API that answers FAIL_SYS_SESSION_EXPIRED without a valid session. */
    void user(String api, Call.Handler handler) {
        handlers.put(api, handler);
        needLogin.add(api);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            // "", "gw", api, version
            String api = parts.length == 4 ? parts[2] : "";
            String body = read(exchange.getRequestBody());
            String sid = exchange.getRequestHeaders().getFirst("x-sid");
            answer = answer(api, body, sid);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = envelope("FAIL_SYS_ERROR", "系统错误", null);
        }
        byte[] bytes = Db.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String api, String body, String sid) {
        Call.Handler handler = handlers.get(api);
        if (handler == null) {
            return envelope("FAIL_SYS_SERVICE_NOT_EXIST", "服务不存在", null);
        }
        JsonElement parsed = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
        if (!parsed.isJsonObject()) {
            return envelope("FAIL_SYS_ERROR", "请求格式错误", null);
        }
        synchronized (db) {
            db.sweep();
            Db.Account account = db.accountOfSession(sid);
            if (account == null && needLogin.contains(api)) {
                return envelope("FAIL_SYS_SESSION_EXPIRED", "登录已过期", null);
            }
            JsonObject data = new JsonObject();
            try {
                Object value = handler.handle(new Call(api, parsed.getAsJsonObject(), sid, account));
                data.addProperty("bizCode", 0);
                data.addProperty("bizAlertMsg", "");
                data.add("bizValue", Db.GSON.toJsonTree(value));
            } catch (Call.Refused refused) {
                data.addProperty("bizCode", refused.code);
                data.addProperty("bizAlertMsg", refused.getMessage());
            }
            return envelope("SUCCESS", "调用成功", data);
        }
    }

    private JsonObject envelope(String ret, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("msg", msg);
        o.addProperty("t", db.now());
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
