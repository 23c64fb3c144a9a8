/*
 * Stand-in, not the Firebase SDK: the link from the Firebase stand-ins (database, firestore, auth,
 * storage, remoteconfig) to stubs/server. They keep no data of their own; every read, write and
 * listener goes over HTTP to the server named by the string resource "firebase_database_url"
 * (e.g. http://127.0.0.1:8585/), under its /__firebase/ paths. Calls run on daemon threads and
 * results are handed to the main looper.
 */
package com.google.firebase;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class StubBackend {

    /** Name of the string resource that holds the server's base URL. */
    public static final String URL_RESOURCE = "firebase_database_url";
    /** Seconds a listener's request waits on the server for a change. */
    public static final int WAIT_SECONDS = 20;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .readTimeout(WAIT_SECONDS + 20, TimeUnit.SECONDS)
            .build();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "firebase-stub");
        t.setDaemon(true);
        return t;
    });
    /** Writes go out one at a time, in the order the app made them. */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "firebase-stub-writer");
        t.setDaemon(true);
        return t;
    });
    /** A listener waits this long after a change so that a burst of writes arrives as one. */
    public static final long SETTLE_MS = 100;
    private static Handler mainHandler;
    public static final Gson GSON = new Gson();
    private static String baseUrl;

    private StubBackend() {
    }

    /** Base URL ending in "/", read once from the application's string resource. */
    public static synchronized String baseUrl() throws IOException {
        if (baseUrl == null) {
            String value = null;
            try {
                android.app.Application app = (android.app.Application) Class
                        .forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                int id = app.getResources().getIdentifier(URL_RESOURCE, "string", app.getPackageName());
                if (id != 0) {
                    value = app.getString(id);
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new IOException("no application to read " + URL_RESOURCE + " from", e);
            }
            if (value == null || value.isEmpty()) {
                throw new IOException("string resource " + URL_RESOURCE + " is not set");
            }
            baseUrl = value.endsWith("/") ? value : value + "/";
        }
        return baseUrl;
    }

    public static void background(Runnable r) {
        EXECUTOR.execute(r);
    }

    public static void write(Runnable r) {
        WRITER.execute(r);
    }

    public static void main(Runnable r) {
        synchronized (StubBackend.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }

    /** Encodes each segment of a slash path for use in a URL. */
    public static String encodePath(String path) {
        StringBuilder sb = new StringBuilder();
        for (String seg : path.split("/")) {
            if (seg.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('/');
            }
            try {
                sb.append(java.net.URLEncoder.encode(seg, "UTF-8").replace("+", "%20"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    /** Full URL for a server path such as "__firebase/rtdb/a/b". */
    public static String url(String relative) throws IOException {
        return baseUrl() + relative;
    }

    /** Sends one request; method GET/PUT/POST/DELETE; body is JSON text or null. */
    public static JsonElement call(String method, String relative, String jsonBody) throws IOException {
        Request.Builder b = new Request.Builder().url(url(relative));
        RequestBody body = jsonBody == null ? null : RequestBody.create(JSON, jsonBody);
        if ("GET".equals(method)) {
            b.get();
        } else {
            b.method(method, body == null ? RequestBody.create(JSON, "") : body);
        }
        return execute(b.build());
    }

    public static JsonElement callBytes(String relative, byte[] bytes, String contentType) throws IOException {
        Request request = new Request.Builder().url(url(relative))
                .post(RequestBody.create(MediaType.parse(contentType), bytes)).build();
        return execute(request);
    }

    private static JsonElement execute(Request request) throws IOException {
        try (Response response = CLIENT.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                String message = text;
                try {
                    message = JsonParser.parseString(text).getAsJsonObject().get("message").getAsString();
                } catch (RuntimeException ignored) {
                    // keep the raw text
                }
                throw new StubHttpException(response.code(), message);
            }
            return text.isEmpty() ? null : JsonParser.parseString(text);
        }
    }

    /** A reply with a non-2xx status. */
    public static class StubHttpException extends IOException {
        public final int code;

        public StubHttpException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
