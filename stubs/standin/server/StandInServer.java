// Stand-in for the maker's backend servers (which cannot be had): one small HTTP server on
// 127.0.0.1 that serves the endpoints the app calls, answering from an in-memory store seeded
// from store.json (next to this file) and from what the app posted to it.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app reaches it through the origin setting ({@code lingji.api.origin}): a URL
 * {@code https://api.example/v2/X} arrives here as path {@code /api.example/v2/X}. Answers are the
 * maker's envelope {@code {"status":1|0|-1,"message":...,"content":...}}.
 *
 * <p>Start with {@link #start(int)} (0 = any free port), learn the address with {@link #origin()},
 * end with {@link #stop()}; or run {@code main [port]}. Each area adds its endpoints with
 * {@link #route}.
 */
public final class StandInServer {

    /** One endpoint: computes the answer to a request. */
    public interface Endpoint {
        JsonObject answer(Request request, JsonObject store);
    }

    /**
     * A received request: method, path (without the leading '/') and params (query + form); a
     * multipart body is not parsed into params but kept whole in body, with its contentType.
     */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String contentType;
        public final byte[] body;

        Request(String method, String path, Map<String, String> params, String contentType, byte[] body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.contentType = contentType;
            this.body = body;
        }

        public String param(String name, String def) {
            String v = params.get(name);
            return v != null ? v : def;
        }

        public long longParam(String name, long def) {
            try {
                return Long.parseLong(param(name, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public static final String STORE_FILE = "stubs/standin/server/store.json";

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final JsonObject store;
    private final Map<String, Endpoint> routes = new HashMap<>();

    private StandInServer(int port, JsonObject store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        HomeEndpoints.register(this);
        LoginEndpoints.register(this);
        PayEndpoints.register(this);
        JibaiEndpoints.register(this);
        QifutaiEndpoints.register(this);
        HehunEndpoints.register(this);
        OrderEndpoints.register(this);
        WishwallEndpoints.register(this);
        OnlineEndpoints.register(this);
        ScoreEndpoints.register(this);
        PushEndpoints.register(this);
        VipEndpoints.register(this);
        WebEndpoints.register(this);
        BaoKuEndpoints.register(this);
        ZiweiEndpoints.register(this);
    }

    /** Starts a server on 127.0.0.1:{@code port} (0 = a free port), its store read from {@link #STORE_FILE}. */
    public static StandInServer start(int port) throws IOException {
        String file = System.getProperty("standin.store", STORE_FILE);
        String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        StandInServer s = new StandInServer(port, JsonParser.parseString(json).getAsJsonObject());
        s.server.start();
        return s;
    }

    /** {@code http://127.0.0.1:<port>}: the value for the app's origin setting. */
    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Serves {@code path} (e.g. "api.example/v2/X") with {@code endpoint}. */
    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    // envelope helpers

    public static JsonObject ok(JsonElement content) {
        return envelope(1, "", content);
    }

    public static JsonObject fail(int status, String message) {
        return envelope(status, message, JsonNull.INSTANCE);
    }

    private static JsonObject envelope(int status, String message, JsonElement content) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("content", content == null ? JsonNull.INSTANCE : content);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path.startsWith("/") ? path.substring(1) : path;
            Map<String, String> params = new LinkedHashMap<>();
            parseParams(ex.getRequestURI().getRawQuery(), params);
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = "POST".equals(ex.getRequestMethod()) ? readAll(ex.getRequestBody()) : new byte[0];
            if (!contentType.startsWith("multipart/")) {
                parseParams(new String(body, StandardCharsets.UTF_8), params);
            }
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                send(ex, 404, fail(-1, "no such endpoint: " + path));
                return;
            }
            JsonObject answer;
            synchronized (store) {
                answer = endpoint.answer(new Request(ex.getRequestMethod(), path, params, contentType, body), store);
            }
            send(ex, 200, answer);
        } catch (RuntimeException e) {
            send(ex, 500, fail(-1, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static void parseParams(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Sends JSON with every non-ASCII character escaped, so any single-byte reading keeps it. */
    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        String json = body.toString();
        StringBuilder sb = new StringBuilder(json.length());
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c < 0x80) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        byte[] bytes = sb.toString().getBytes(StandardCharsets.US_ASCII);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** Runs the server until the process ends: {@code main [port]} (default 8080). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer s = start(port);
        System.out.println("stand-in server at " + s.origin() + " (set -Dlingji.api.origin=" + s.origin() + ")");
        Thread.currentThread().join();
    }

    static JsonArray arrayOf(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    static JsonPrimitive str(String s) {
        return new JsonPrimitive(s);
    }
}
