/*
 * Stand-in for the app's REST backend and for Firebase (not the real services): a small HTTP
 * server on the loopback address. It keeps users and their state in memory (Accounts), serves
 * content from the seed file filtered and paged by each request (Content), and holds the Realtime
 * Database tree, the Firestore documents, uploaded files and the Remote Config values that the
 * Firebase stand-ins in stubs/sdk read and write (FirebaseData, under /__firebase/). SMS cannot be
 * sent here: every OTP it issues is printed on its console.
 *
 * Run by hand: java -cp <classes>:<gson jar> com.zaltalio.stubserver.StubServer [port] [seed.json]
 * (defaults 8585 and stubs/server/seed.json). Tests: StubServer.start(port) ... stop().
 */
package com.zaltalio.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public static final int DEFAULT_PORT = 8585;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A seed or request object's value as text; "" where it is missing or null. */
    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Where OTPs and notes go; the console unless a caller sets another stream. */
    public static volatile PrintStream console = System.out;

    private final HttpServer http;
    final JsonObject seed;
    final Accounts accounts;
    final Content content;
    final FirebaseData firebase;
    Learning learning;
    Lessons lessons;
    Library library;
    private final List<Route> routes = new ArrayList<>();

    /** A refused request: answered with the app's error body {"message","code"[,"data"]}. */
    static class ApiError extends RuntimeException {
        final int status;
        final String code;
        final JsonObject data;

        ApiError(int status, String code, String message) {
            this(status, code, message, null);
        }

        ApiError(int status, String code, String message, JsonObject data) {
            super(message);
            this.status = status;
            this.code = code;
            this.data = data;
        }
    }

    interface Handler {
        Object handle(Request r) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    private StubServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        this.firebase = new FirebaseData(this);
        this.accounts = new Accounts(this);
        this.content = new Content(this);
        accounts.register(this);
        content.register(this);
        new Dashboard(this).register(this);
        (library = new Library(this)).register(this);
        (lessons = new Lessons(this)).register(this);
        firebase.register(this);
        (learning = new Learning(this)).register(this);
        new Store(this).register(this);
        new Web(this).register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        // Started from a daemon thread so that the server's own dispatcher thread is a daemon too
        // and the server ends with the process.
        Thread starter = new Thread(http::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts on 127.0.0.1:port with the seed file found from the working directory. */
    public static StubServer start(int port) throws IOException {
        return start(port, defaultSeed());
    }

    public static StubServer start(int port, Path seedFile) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8))
                .getAsJsonObject();
        return new StubServer(port, seed);
    }

    /** stubs/server/seed.json under the working directory (the project base dir) or its parents. */
    static Path defaultSeed() {
        Path dir = Paths.get("").toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            Path p = d.resolve("stubs/server/seed.json");
            if (Files.exists(p)) {
                return p;
            }
        }
        return dir.resolve("stubs/server/seed.json");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        firebase.wakeAll();
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path seedFile = args.length > 1 ? Paths.get(args[1]) : defaultSeed();
        StubServer server = start(port, seedFile);
        console.println("stub server on http://127.0.0.1:" + server.port() + "/ (seed " + seedFile
                + "); OTPs appear here. Ctrl-C stops it.");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
            server.stop();
        }
    }

    // ---- routing ----

    /** path is a regex; its groups are handed to the handler as Request.group(i). */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (m.matches() && (route.method.equals(ex.getRequestMethod()) || route.method.equals("*"))) {
                    Request r = new Request(ex, m);
                    if (path.startsWith("/v2/") && !path.startsWith("/v2/api/appVersionDetails")) {
                        content.checkVersion(r);
                    }
                    Object reply;
                    if (path.startsWith("/v2/")) {
                        synchronized (accounts) {
                            reply = route.handler.handle(r);
                        }
                    } else {
                        reply = route.handler.handle(r);
                    }
                    if (reply instanceof byte[]) {
                        send(ex, 200, (byte[]) reply, r.replyType);
                    } else {
                        sendJson(ex, 200, reply instanceof JsonElement ? (JsonElement) reply : GSON.toJsonTree(reply));
                    }
                    return;
                }
            }
            throw new ApiError(404, "ERR404", "No such endpoint: " + ex.getRequestMethod() + " " + path);
        } catch (ApiError e) {
            JsonObject body = new JsonObject();
            body.addProperty("message", e.getMessage());
            body.addProperty("code", e.code);
            if (e.data != null) {
                body.add("data", e.data);
            }
            sendJson(ex, e.status, body);
        } catch (RuntimeException e) {
            e.printStackTrace(console);
            JsonObject body = new JsonObject();
            body.addProperty("message", "Something went wrong on the server: " + e);
            body.addProperty("code", "ERR500");
            sendJson(ex, 500, body);
        } finally {
            ex.close();
        }
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** One request: path groups, query string, JSON/form body merged into params. */
    static final class Request {
        final HttpExchange ex;
        final Matcher match;
        final JsonObject params = new JsonObject();
        final byte[] body;
        String replyType = "application/octet-stream";

        Request(HttpExchange ex, Matcher match) throws IOException {
            this.ex = ex;
            this.match = match;
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query);
            }
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                body = out.toByteArray();
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean looksJson = body.length > 0 && (body[0] == '{' || body[0] == '[');
            if (body.length > 0 && (type != null && type.contains("json") || looksJson && !ex.getRequestURI()
                    .getRawPath().startsWith("/__firebase/storage/"))) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    for (String k : e.getAsJsonObject().keySet()) {
                        params.add(k, e.getAsJsonObject().get(k));
                    }
                }
            } else if (body.length > 0 && type != null && type.contains("x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (body.length > 0 && type != null && type.contains("multipart/form-data")) {
                parseMultipart(type);
            }
        }

        private void parseForm(String form) {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.addProperty(k, v);
            }
        }

        /** Text parts become params; file parts are kept as "<name>__size". */
        private void parseMultipart(String type) {
            int b = type.indexOf("boundary=");
            if (b < 0) {
                return;
            }
            String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String value = part.substring(headerEnd + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                if (headers.contains("filename=")) {
                    params.addProperty(name.group(1) + "__size", value.length());
                } else {
                    params.addProperty(name.group(1),
                            new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        String group(int i) {
            return URLDecoder.decode(match.group(i), StandardCharsets.UTF_8);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** A param as text; null when absent or JSON null. */
        String str(String key) {
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String required(String key) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) {
                throw new ApiError(400, "ERR400", "Missing " + key.replace('_', ' ') + ".");
            }
            return v.trim();
        }

        boolean bool(String key) {
            String v = str(key);
            return v != null && (v.equalsIgnoreCase("true") || v.equals("1"));
        }

        int integer(String key, int fallback) {
            try {
                String v = str(key);
                return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }
}
