/*
 * Part of the stand-in backend (see StubServer): the data behind the Firebase stand-ins in
 * stubs/sdk. It holds the Realtime Database tree, the Firestore documents, uploaded Storage files
 * and the Remote Config values, and signs in the custom tokens that Accounts issued. A read may
 * wait for the next change ("since" = the version last seen, "wait" = seconds), which is how the
 * stand-ins' listeners learn of writes made here or by another client.
 *
 *   GET|PUT  /__firebase/rtdb/<path>                    {"version","value"} / set (null removes)
 *   GET|PUT  /__firebase/firestore/doc/<path>[?merge=]  {"version","exists","data"} / set
 *   GET|POST /__firebase/firestore/col/<path>           {"version","docs":[{"id","data"}]} / add
 *   POST|GET /__firebase/storage/o/<path>[?meta=true]   upload bytes / download
 *   GET|PUT  /__firebase/remoteconfig                   values
 *   POST     /__firebase/auth/signInWithCustomToken     {"token"} -> {"uid"}
 */
package com.zaltalio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.zaltalio.stubserver.StubServer.ApiError;
import static com.zaltalio.stubserver.StubServer.Request;

public class FirebaseData {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final Object lock = new Object();
    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    private JsonObject tree = new JsonObject();
    private final Map<String, JsonObject> documents = new TreeMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject remoteConfig = new JsonObject();
    private long version = 1;
    private boolean stopped;

    FirebaseData(StubServer server) {
        this.server = server;
        JsonObject seed = server.seed;
        if (seed.has("rtdb")) {
            tree = seed.getAsJsonObject("rtdb").deepCopy();
        }
        if (seed.has("firestore")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("firestore").entrySet()) {
                documents.put(normalize(e.getKey()), e.getValue().getAsJsonObject().deepCopy());
            }
        }
        if (seed.has("remote_config")) {
            remoteConfig = seed.getAsJsonObject("remote_config").deepCopy();
        }
    }

    void register(StubServer s) {
        s.route("GET", "/__firebase/rtdb(/.*)?", r -> read(r, () -> {
            JsonObject o = new JsonObject();
            o.add("value", rtdbGet(path(r)));
            return o;
        }));
        s.route("PUT", "/__firebase/rtdb(/.*)?", r -> {
            rtdbSet(path(r), body(r));
            return new JsonObject();
        });
        s.route("GET", "/__firebase/firestore/doc/(.+)", r -> read(r, () -> {
            JsonObject data = firestoreGet(path(r));
            JsonObject o = new JsonObject();
            o.addProperty("exists", data != null);
            o.add("data", data);
            return o;
        }));
        s.route("PUT", "/__firebase/firestore/doc/(.+)", r -> {
            JsonElement data = body(r);
            if (!data.isJsonObject()) {
                throw new ApiError(400, "INVALID_ARGUMENT", "A document must be an object.");
            }
            firestoreSet(path(r), data.getAsJsonObject(), r.bool("merge"));
            return new JsonObject();
        });
        s.route("GET", "/__firebase/firestore/col/(.+)", r -> read(r, () -> {
            JsonObject o = new JsonObject();
            o.add("docs", firestoreList(path(r)));
            return o;
        }));
        s.route("POST", "/__firebase/firestore/col/(.+)", r -> {
            JsonElement data = body(r);
            if (!data.isJsonObject()) {
                throw new ApiError(400, "INVALID_ARGUMENT", "A document must be an object.");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", firestoreAdd(path(r), data.getAsJsonObject()));
            return o;
        });
        s.route("POST", "/__firebase/storage/o/(.+)", r -> {
            synchronized (lock) {
                files.put(path(r), r.body);
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", path(r));
            o.addProperty("size", r.body.length);
            return o;
        });
        s.route("GET", "/__firebase/storage/o/(.+)", r -> {
            byte[] bytes;
            synchronized (lock) {
                bytes = files.get(path(r));
            }
            if (bytes == null) {
                throw new ApiError(404, "NOT_FOUND", "Object does not exist: " + path(r));
            }
            if (r.bool("meta")) {
                JsonObject o = new JsonObject();
                o.addProperty("name", path(r));
                o.addProperty("size", bytes.length);
                return o;
            }
            return bytes;
        });
        s.route("GET", "/__firebase/remoteconfig", r -> {
            synchronized (lock) {
                return remoteConfig.deepCopy();
            }
        });
        s.route("PUT", "/__firebase/remoteconfig", r -> {
            JsonElement data = body(r);
            synchronized (lock) {
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                    remoteConfig.add(e.getKey(), e.getValue());
                }
            }
            return new JsonObject();
        });
        s.route("POST", "/__firebase/auth/signInWithCustomToken", r -> {
            String uid = server.accounts.firebaseUid(r.str("token"));
            if (uid == null) {
                throw new ApiError(400, "INVALID_CUSTOM_TOKEN", "The custom token is invalid or has expired.");
            }
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            return o;
        });
    }

    // ---- request helpers ----

    interface Reply {
        JsonObject get();
    }

    private static String path(Request r) {
        return r.match.group(1) == null ? "" : normalize(r.group(1));
    }

    private static JsonElement body(Request r) {
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
    }

    static String normalize(String path) {
        return String.join("/", segments(path));
    }

    private static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    /** Waits while the version is still "since" (for at most "wait" seconds), then replies. */
    Object read(Request r, Reply reply) {
        long since = r.integer("since", -1);
        long waitMs = Math.min(60, Math.max(0, r.integer("wait", 0))) * 1000L;
        synchronized (lock) {
            long deadline = System.currentTimeMillis() + waitMs;
            while (version == since && !stopped) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    break;
                }
            }
            JsonObject o = reply.get();
            o.addProperty("version", version);
            return o;
        }
    }

    private void changed() {
        version++;
        lock.notifyAll();
    }

    void wakeAll() {
        synchronized (lock) {
            stopped = true;
            lock.notifyAll();
        }
    }

    // ---- Realtime Database ----

    /** A copy of the value at a slash path, or JSON null. */
    public JsonElement rtdbGet(String path) {
        synchronized (lock) {
            JsonElement node = tree;
            for (String seg : segments(path)) {
                node = child(node, seg);
                if (node == null) {
                    return JsonNull.INSTANCE;
                }
            }
            return node.deepCopy();
        }
    }

    private static JsonElement child(JsonElement node, String key) {
        if (node.isJsonObject()) {
            return node.getAsJsonObject().get(key);
        }
        if (node.isJsonArray()) {
            try {
                int i = Integer.parseInt(key);
                JsonArray a = node.getAsJsonArray();
                return i >= 0 && i < a.size() && !a.get(i).isJsonNull() ? a.get(i) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** Sets the value at a slash path; null or {} removes it (and empty parents). */
    public void rtdbSet(String path, JsonElement value) {
        synchronized (lock) {
            // Path segments are taken as they come, so keys holding ".", "#", "$", "[" or "]" are
            // stored here, unlike the Realtime Database, which rejects such keys.
            List<String> segs = segments(path);
            JsonElement clean = prune(value == null ? JsonNull.INSTANCE : value.deepCopy());
            if (segs.isEmpty()) {
                // A value that is not an object written at the root leaves an empty tree here,
                // unlike the Realtime Database, which can store a single primitive value at its
                // root.
                tree = clean.isJsonObject() ? clean.getAsJsonObject() : new JsonObject();
            } else {
                List<JsonObject> parents = new ArrayList<>();
                JsonObject node = tree;
                for (int i = 0; i < segs.size() - 1; i++) {
                    parents.add(node);
                    JsonElement next = node.get(segs.get(i));
                    JsonObject obj = asObject(next);
                    node.add(segs.get(i), obj);
                    node = obj;
                }
                parents.add(node);
                if (clean.isJsonNull()) {
                    node.remove(segs.get(segs.size() - 1));
                } else {
                    node.add(segs.get(segs.size() - 1), clean);
                }
                for (int i = parents.size() - 1; i > 0; i--) {
                    if (parents.get(i).size() == 0) {
                        parents.get(i - 1).remove(segs.get(i - 1));
                    }
                }
            }
            changed();
        }
    }

    private static JsonObject asObject(JsonElement e) {
        if (e != null && e.isJsonObject()) {
            return e.getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        if (e != null && e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (!a.get(i).isJsonNull()) {
                    o.add(String.valueOf(i), a.get(i));
                }
            }
        }
        return o;
    }

    /** Drops nulls and empty objects, as the database stores no empty nodes. */
    private static JsonElement prune(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = prune(en.getValue());
                if (!v.isJsonNull()) {
                    out.add(en.getKey(), v);
                }
            }
            return out.size() == 0 ? JsonNull.INSTANCE : out;
        }
        // Arrays pass through unchanged, so an empty array or an array holding nulls is stored as
        // it was sent, unlike the Realtime Database, which keeps no empty or null children.
        return e;
    }

    // ---- Firestore ----

    public JsonObject firestoreGet(String path) {
        synchronized (lock) {
            JsonObject d = documents.get(normalize(path));
            return d == null ? null : d.deepCopy();
        }
    }

    public void firestoreSet(String path, JsonObject data, boolean merge) {
        String p = normalize(path);
        if (segments(p).size() % 2 != 0) {
            throw new ApiError(400, "INVALID_ARGUMENT", "Not a document path: " + p);
        }
        synchronized (lock) {
            JsonObject old = documents.get(p);
            documents.put(p, merge && old != null ? merged(old, data) : data.deepCopy());
            changed();
        }
    }

    private static JsonObject merged(JsonObject old, JsonObject add) {
        JsonObject out = old.deepCopy();
        for (Map.Entry<String, JsonElement> e : add.entrySet()) {
            JsonElement prev = out.get(e.getKey());
            if (prev != null && prev.isJsonObject() && e.getValue().isJsonObject()) {
                out.add(e.getKey(), merged(prev.getAsJsonObject(), e.getValue().getAsJsonObject()));
            } else {
                out.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return out;
    }

    public String firestoreAdd(String collection, JsonObject data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        }
        firestoreSet(normalize(collection) + "/" + id, data, false);
        return id.toString();
    }

    /** The documents directly in a collection, as {"id","data"}. */
    public JsonArray firestoreList(String collection) {
        String prefix = normalize(collection) + "/";
        JsonArray out = new JsonArray();
        synchronized (lock) {
            for (Map.Entry<String, JsonObject> e : documents.entrySet()) {
                String rest = e.getKey().startsWith(prefix) ? e.getKey().substring(prefix.length()) : null;
                if (rest != null && !rest.contains("/")) {
                    JsonObject d = new JsonObject();
                    d.addProperty("id", rest);
                    d.add("data", e.getValue().deepCopy());
                    out.add(d);
                }
            }
        }
        return out;
    }
}
