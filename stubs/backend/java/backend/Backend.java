// The backend stand-in (stubs/backend): the loopback HTTP server the app talks to under test, not part of the app.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend: one HTTP server on loopback that answers the paths the app calls,
 * computing each answer from the request and the state it keeps in memory ({@link State}).
 *
 * <p>Each host the app reads from its {@code host_*} string resources is a path prefix here
 * ({@code http://127.0.0.1:8080/user/}, {@code .../cart-v2/}, ...); paths the app writes with a
 * leading slash ({@code /api/...}) stand at the root. Each part of the app registers its paths in
 * its own file, {@code <Part>Handlers.java}, with a static {@code register(Backend)}.
 */
public final class Backend {

    public static final int DEFAULT_PORT = 8080;
    private static final String[] PARTS = {"Shell", "Login", "Home", "Catalog", "Cart", "Checkout", "Orders", "Location", "Account"};
    private static Backend shared;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final State state;
    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    /** Every call received, in order, as "METHOD /path" (what tests check at the backend). */
    public final List<Call> calls = new ArrayList<>();
    /** Runs with each call once its answer is computed, before it is sent (outside the state lock): a test's hold. */
    public volatile java.util.function.Consumer<Call> beforeReply = call -> { };

    /** The request as a handler sees it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final JsonElement body;

        Call(String method, String path, JsonElement body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The bearer token of the Authorization header, or null. */
        public String token() {
            String value = header("Authorization");
            return value == null ? null : value.replaceFirst("(?i)^Bearer\\s+", "").trim();
        }

        @Override
        public String toString() {
            return method + " " + path;
        }
    }

    /** Writes a streaming answer (server-sent events) until it returns; runs outside the state lock. */
    public interface Stream {
        void write(OutputStream out) throws IOException;
    }

    /** A status and a JSON body (null for none), or a stream. */
    public static final class Reply {
        public final int status;
        public final Object body;
        public final String contentType;
        public final Stream stream;

        public Reply(int status, Object body) {
            this(status, body, "application/json");
        }

        public Reply(int status, Object body, String contentType) {
            this(status, body, contentType, null);
        }

        private Reply(int status, Object body, String contentType, Stream stream) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
            this.stream = stream;
        }

        /** A 200 answer of the given type whose body the stream writes as it goes. */
        public static Reply stream(String contentType, Stream stream) {
            return new Reply(200, null, contentType, stream);
        }

        public static Reply ok(Object body) {
            return new Reply(200, body);
        }

        public static Reply error(int status, String code, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", message);
            return new Reply(status, error);
        }
    }

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    private Backend(int port) throws IOException {
        state = State.seeded();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        for (String part : PARTS) {
            try {
                Class.forName("backend." + part + "Handlers").getMethod("register", Backend.class)
                        .invoke(null, this);
            } catch (ClassNotFoundException absent) {
                // That part registers no path yet.
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("registering part " + part, e);
            }
        }
        server.start();
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    /** The one backend of this JVM on the default port, started on first use. */
    public static synchronized Backend shared() {
        if (shared == null) {
            try {
                shared = start(DEFAULT_PORT);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Registers a path such as {@code /user/v1/user} or {@code /cart-v2/cart/{orderFormId}};
     * {@code {name*}} takes the rest of the path, slashes included.
     */
    public void route(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)(\\*?)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start())))
                    .append(m.group(2).isEmpty() ? "([^/]+)" : "(.+?)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last))).append("/?");
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    readBody(exchange.getRequestBody()));
            exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    call.query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            synchronized (calls) {
                calls.add(call);
            }
            reply = dispatch(call);
            beforeReply.accept(call);
        } catch (Exception e) {
            reply = Reply.error(500, "STAND_IN_ERROR", String.valueOf(e));
        }
        if (reply.stream != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.getResponseHeaders().set("Cache-Control", "no-cache");
            exchange.sendResponseHeaders(reply.status, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                reply.stream.write(out);
            } catch (IOException clientGone) {
                // The client closed the stream.
            }
            exchange.close();
            return;
        }
        byte[] bytes = reply.body == null ? new byte[0]
                : reply.body instanceof byte[] ? (byte[]) reply.body
                : (reply.body instanceof String ? (String) reply.body : gson.toJson(reply.body))
                        .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Reply dispatch(Call call) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(call.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(call.method)) {
                continue;
            }
            for (int i = 0; i < route.names.size(); i++) {
                call.params.put(route.names.get(i), decode(m.group(i + 1)));
            }
            synchronized (state) {
                return route.handler.handle(call);
            }
        }
        return pathKnown ? Reply.error(405, "METHOD_NOT_ALLOWED", call.toString())
                : Reply.error(404, "NOT_FOUND", call.toString());
    }

    private static JsonElement readBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException notJson) {
            return JsonParser.parseString(new Gson().toJson(text));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The calls received so far whose "METHOD /path" starts with the given text. */
    public List<Call> callsTo(String methodAndPathPrefix) {
        List<Call> found = new ArrayList<>();
        synchronized (calls) {
            for (Call call : calls) {
                if (call.toString().startsWith(methodAndPathPrefix)) {
                    found.add(call);
                }
            }
        }
        return found;
    }

    /** Starts the backend for the README's start command: {@code [port]}. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /**
     * Registers a path that serves content kept in the seed under {@code "content"} (CMS pages,
     * FAQ, banners): the entry of the call's {@code x-country} when the content is kept per
     * country, else the content itself.
     */
    public void content(String path, String key) {
        route("GET", path, call -> {
            JsonObject all = state.seed.has("content") ? state.seed.getAsJsonObject("content")
                    : new JsonObject();
            JsonElement value = all.get(key);
            if (value == null) {
                return Reply.error(404, "NOT_FOUND", "no content " + key);
            }
            String country = call.header("x-country");
            if (value.isJsonObject() && value.getAsJsonObject().has("byCountry")) {
                JsonObject byCountry = value.getAsJsonObject().getAsJsonObject("byCountry");
                value = country != null && byCountry.has(country) ? byCountry.get(country)
                        : byCountry.entrySet().iterator().next().getValue();
            }
            return Reply.ok(value);
        });
    }

    /** seed.json and each part's seed-<part>.json, merged: arrays joined, objects merged. */
    static JsonElement readSeed() {
        JsonObject seed = new JsonObject();
        List<String> names = new ArrayList<>();
        names.add("seed");
        for (String part : PARTS) {
            names.add("seed-" + part);
        }
        for (String name : names) {
            InputStream in = Backend.class.getResourceAsStream("/backend/" + name + ".json");
            if (in == null) {
                continue;
            }
            merge(seed, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject());
        }
        return seed;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonArray() && e.getValue().isJsonArray()) {
                old.getAsJsonArray().addAll(e.getValue().getAsJsonArray());
            } else if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }
}
