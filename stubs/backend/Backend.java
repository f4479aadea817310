/*
 * Stand-in for the app's server, which can't be had here. A small HTTP server on a port of this machine that keeps in
 * memory what the app sends and answers from it, seeded from the seed files beside it, with the envelopes and field names
 * the app's beans read. Codes a real server would send by SMS are kept in codes, where a test or the start example
 * reads them. Started in-process (Backend.start) or on its own (main).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {

    public static final String TOKEN_EXPIRED = "token超时失效";
    /** The seed files beside this class, one per area of the app; each adds its own top-level lists. */
    private static final String[] SEEDS = {"seed.json", "seed-account.json", "seed-home.json", "seed-hall.json",
            "seed-publish.json", "seed-orders.json", "seed-mine.json", "seed-service.json"};

    /** One request as the handlers see it: the query and the JSON or form body merged into params. */
    public static class Request {
        public final String path;
        public final JsonObject params = new JsonObject();
        public JsonObject user;
        public byte[] body;

        Request(String path) {
            this.path = path;
        }

        public String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** The path segment after the route's prefix, for paths that end in an id. */
        public String tail(String prefix) {
            String p = path.startsWith("/") ? path.substring(1) : path;
            String q = prefix.startsWith("/") ? prefix.substring(1) : prefix;
            return p.length() > q.length() ? p.substring(q.length()).replaceFirst("^/", "") : "";
        }
    }

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Boolean> open = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private HttpServer server;

    /** The store: seed.json as loaded, then changed by what the app sends. */
    public final JsonObject data;
    /** token -> mobile of the logged-in user. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** mobile -> the last SMS code sent to it. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();

    public Backend() {
        data = new JsonObject();
        for (String area : SEEDS) {
            InputStream in = Backend.class.getResourceAsStream(area);
            if (in == null) continue;
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) data.add(e.getKey(), e.getValue());
        }
        Routes.register(this);
    }

    /** A route; a path ending in "/" also takes a trailing id. Open routes need no token. */
    public void route(String path, boolean needsToken, Handler handler) {
        String key = path.startsWith("/") ? path : "/" + path;
        routes.put(key, handler);
        open.put(key, !needsToken);
    }

    public static Backend start(int port) throws IOException {
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in backend at " + backend.url());
    }

    // ---- helpers for the routes ----

    public static JsonObject ok(Object data) {
        JsonObject o = envelope(0, "success");
        o.add("data", new Gson().toJsonTree(data));
        return o;
    }

    public static JsonObject envelope(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public JsonObject find(String listName, String key, String value) {
        for (JsonElement e : list(listName)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** One page of a list, as {list, total} for the page and limit the app asks. */
    public static JsonObject page(JsonArray all, Request request) {
        int page = request.str("page") == null ? 1 : (int) Double.parseDouble(request.str("page"));
        int limit = request.str("limit") == null ? 10 : (int) Double.parseDouble(request.str("limit"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) list.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", all.size());
        o.addProperty("pages", (all.size() + limit - 1) / limit);
        return o;
    }

    public String newCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        return code;
    }

    /** True when code is the last one sent to mobile; a code is good once. */
    public boolean takeCode(String mobile, String code) {
        return code != null && mobile != null && codes.remove(mobile, code);
    }

    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("mobile").getAsString());
        return token;
    }

    public static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    // ---- serving ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        Request request = new Request(path);
        try {
            readParams(exchange, request);
            String key = match(path);
            Object answer;
            int status = 200;
            if (key == null) {
                status = 404;
                answer = envelope(404, "no such path: " + path);
            } else {
                String token = exchange.getRequestHeaders().getFirst("token");
                String mobile = token == null ? null : tokens.get(token);
                request.user = mobile == null ? null : find("users", "mobile", mobile);
                if (!open.get(key) && request.user == null) {
                    status = 401;
                    answer = envelope(401, TOKEN_EXPIRED);
                } else {
                    answer = routes.get(key).handle(request);
                }
            }
            byte[] out = answer instanceof byte[] ? (byte[]) answer : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream" : "application/json;charset=utf-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] out = gson.toJson(envelope(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private String match(String path) {
        if (routes.containsKey(path)) return path;
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("/") && path.startsWith(key) && (best == null || key.length() > best.length())) best = key;
        }
        return best;
    }

    private void readParams(HttpExchange exchange, Request request) throws IOException {
        addQuery(exchange.getRequestURI().getRawQuery(), request.params);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buffer.write(b, 0, n);
        }
        request.body = buffer.toByteArray();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(request.body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                request.params.add(e.getKey(), e.getValue());
            }
        } else if (text.startsWith("[")) {
            request.params.add("list", JsonParser.parseString(text));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            addQuery(text, request.params);
        }
    }

    private static void addQuery(String query, JsonObject params) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            params.addProperty(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }
}
