/*
 * Stand-in for the app's own API server, which is outside and can't be had. Built on the JDK's
 * com.sun.net.httpserver and Gson only; listens on 127.0.0.1; keeps its state in memory (Store),
 * seeded from seed.json; every answer is computed from that state and the request.
 * API answers use the envelope the app's ParsingCallback reads: {ret, code, msg, data}
 * (ret 0 and code "1" on success; ret other than 0 and a Chinese msg on failure).
 */
package local.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppServer {

    /** Header that carries the session id (config.RequestHeaders: blank in the anonymous headers). */
    static final String SESSION_HEADER = "Session-Id";
    /** Header that carries the device code (config.RequestHeaders: in both kinds of headers). */
    static final String DEVICE_HEADER = "Device-Code";

    interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A failure answered with ret != 0 (or code != "1" when ret is 0). */
    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int ret;
        final String code;

        ApiError(int ret, String code, String msg) {
            super(msg);
            this.ret = ret;
            this.code = code;
        }

        ApiError(String msg) {
            this(1, "0", msg);
        }
    }

    /** A reply that is not an API envelope (files, images, pages). */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw text(int status, String type, String body) {
            return new Raw(status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request as the routes see it. */
    class Call {
        final String method;
        final String path;
        final Map<String, String> query;
        final Headers headers;
        final byte[] raw;
        final JsonObject body;
        final String remote;

        Call(HttpExchange exchange, String path, byte[] raw) {
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
            this.headers = exchange.getRequestHeaders();
            this.raw = raw;
            this.body = parseBody(raw);
            this.remote = exchange.getRemoteAddress().getAddress().getHostAddress();
        }

        /** A body value; JSON null, absent and the text "null" all read as "". */
        String str(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) {
                String q = query.get(key);
                return q == null ? "" : q.trim();
            }
            String value = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return "null".equals(value) ? "" : value.trim();
        }

        int integer(String key, int fallback) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        int page() {
            return Math.max(1, integer("page", 1));
        }

        String header(String name) {
            String value = headers.getFirst(name);
            return value == null ? "" : value.trim();
        }

        /** Base address as the client reached this server, ending with "/". */
        String base() {
            String host = header("Host");
            if (host.isEmpty()) {
                host = "127.0.0.1:" + getPort();
            }
            return "http://" + host + "/";
        }

        /** Absolute address of something this server serves; seed text may use "{base}". */
        String url(String pathOrUrl) {
            if (pathOrUrl == null || pathOrUrl.isEmpty()) {
                return "";
            }
            if (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
                return pathOrUrl;
            }
            return base() + pathOrUrl.replace("{base}", "");
        }

        String resolve(String text) {
            return text == null ? "" : text.replace("{base}", base());
        }

        Store.Session session() {
            String id = header(SESSION_HEADER);
            return id.isEmpty() ? null : store.sessions.get(id);
        }

        /** The signed-in user, or null. */
        Store.User optionalUser() {
            Store.Session session = session();
            return session == null ? null : store.users.get(session.uid);
        }

        /** The signed-in user; a missing or ended session is a failure. */
        Store.User user() {
            Store.User user = optionalUser();
            if (user == null) {
                throw new ApiError(2, "0", "请先登录");
            }
            return user;
        }

        String device() {
            return header(DEVICE_HEADER);
        }
    }

    static {
        System.setProperty("java.awt.headless", "true");
    }

    final Store store;
    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    /** Paths asked for so far, in order (for the test-only countRequests). */
    private final List<String> requested = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    public AppServer() {
        this.store = Store.load();
        new AccountRoutes(this).register(routes);
        new ContentRoutes(this).register(routes);
        new RecordRoutes(this).register(routes);
        new CenterRoutes(this).register(routes);
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. Returns the port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        log("listening on " + getBaseUrl());
        return getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int getPort() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    // ---- test-only calls (no HTTP path reaches these) ----

    /** Marks an order paid, as only a test may. Returns false when there is no such order. */
    public boolean setOrderPaid(String orderId) {
        synchronized (store) {
            return new CenterRoutes(this).markPaid(orderId);
        }
    }

    /** Status of an order: 0 unpaid, 1 paid, -1 unknown. */
    public int getOrderStatus(String orderId) {
        synchronized (store) {
            Store.Order order = store.orders.get(orderId);
            return order == null ? -1 : order.status;
        }
    }

    /** Ids of the orders made so far, oldest first. */
    public List<String> getOrderIds() {
        synchronized (store) {
            return new ArrayList<>(store.orders.keySet());
        }
    }

    /** The last SMS code sent to a phone number (any purpose), or null. */
    public String getLastSmsCode(String phone) {
        synchronized (store) {
            String found = null;
            for (String line : store.smsLog) {
                String[] parts = line.split("\\|");
                if (parts[0].equals(phone)) {
                    found = parts[2];
                }
            }
            return found;
        }
    }

    /** The captcha text last issued to a device code, or null. */
    public String getCaptcha(String deviceCode) {
        synchronized (store) {
            return store.captchas.get(deviceCode);
        }
    }

    /** How many requests have asked for a path (e.g. "core/comment/add_good") so far. */
    public int countRequests(String path) {
        synchronized (store) {
            int n = 0;
            for (String p : requested) {
                if (p.equals(path)) {
                    n++;
                }
            }
            return n;
        }
    }

    /** Bytes stored under "bucket/key" by an upload, or null. */
    public byte[] getObject(String bucketAndKey) {
        synchronized (store) {
            Store.Stored stored = store.objects.get(bucketAndKey);
            return stored == null ? null : stored.bytes;
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            byte[] raw = readAll(exchange.getRequestBody());
            Call call = new Call(exchange, path, raw);
            Object result;
            synchronized (store) {
                requested.add(call.path);
                result = dispatch(call);
            }
            if (result instanceof Raw) {
                send(exchange, (Raw) result);
            } else {
                send(exchange, Raw.text(200, "application/json", gson.toJson(result)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, Raw.text(500, "application/json", gson.toJson(envelope(500, "0", "服务器错误", null))));
        } finally {
            exchange.close();
        }
    }

    private Object dispatch(Call call) {
        Route route = routes.get(call.path);
        if (route == null) {
            route = routes.get(call.path.toLowerCase());
        }
        if (route != null) {
            try {
                Object data = route.handle(call);
                if (data instanceof Raw) {
                    return data;
                }
                log(call.method + " /" + call.path + " " + logged(call.body) + " -> ok");
                return envelope(0, "1", "成功", data);
            } catch (ApiError e) {
                log(call.method + " /" + call.path + " " + logged(call.body) + " -> " + e.ret + " " + e.getMessage());
                return envelope(e.ret, e.code, e.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                return envelope(500, "0", "服务器错误", null);
            }
        }
        Raw raw = new FileRoutes(this).serve(call);
        log(call.method + " /" + call.path + " -> " + raw.status);
        return raw;
    }

    /** The body for the log, passwords left out. */
    private static JsonObject logged(JsonObject body) {
        JsonObject copy = body.deepCopy();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().contains("password")) {
                copy.addProperty(e.getKey(), "***");
            }
        }
        return copy;
    }

    static Map<String, Object> envelope(int ret, String code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ret", ret);
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        return map;
    }

    private static void send(HttpExchange exchange, Raw raw) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        for (Map.Entry<String, String> h : raw.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(raw.status, head || raw.body.length == 0 ? -1 : raw.body.length);
        if (!head && raw.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(raw.body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject parseBody(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                return JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON after all: read as a form below
            }
        }
        JsonObject form = new JsonObject();
        for (Map.Entry<String, String> e : parseQuery(text).entrySet()) {
            form.addProperty(e.getKey(), e.getValue());
        }
        return form;
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty() || query.startsWith("{")) {
            return map;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IOException | IllegalArgumentException ignored) {
                // skip a broken pair
            }
        }
        return map;
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    /**
     * Starts the server. Port: first argument, else -Dserver.port, else 8080.
     */
    public static void main(String[] args) throws IOException {
        String port = args.length > 0 ? args[0] : System.getProperty("server.port", "8080");
        AppServer server = new AppServer();
        server.start(Integer.parseInt(port.trim()));
    }
}
