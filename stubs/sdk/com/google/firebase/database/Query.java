/*
 * Stand-in, not the Firebase SDK: a location plus optional orderByChild/equalTo. Reads and
 * listeners fetch the location from stubs/server and filter and order it here; a value listener
 * keeps a request waiting on the server (long poll) and is called again whenever the filtered
 * value changes.
 */
package com.google.firebase.database;

import com.google.firebase.StubBackend;
import com.google.firebase.StubMapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    private static final Map<ValueEventListener, List<Poller>> ACTIVE = new IdentityHashMap<>();

    final List<String> path;
    final String orderByChild;
    final boolean hasEqualTo;
    final Object equalTo;

    Query(List<String> path, String orderByChild, boolean hasEqualTo, Object equalTo) {
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
        this.orderByChild = orderByChild;
        this.hasEqualTo = hasEqualTo;
        this.equalTo = equalTo;
    }

    static List<String> split(List<String> base, String more) {
        List<String> out = new ArrayList<>(base);
        for (String seg : more.split("/")) {
            if (!seg.isEmpty()) {
                out.add(seg);
            }
        }
        return out;
    }

    public Query orderByChild(String childPath) {
        return new Query(path, childPath, hasEqualTo, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(path, orderByChild, true, value);
    }

    public Query equalTo(boolean value) {
        return new Query(path, orderByChild, true, value);
    }

    public Query equalTo(double value) {
        return new Query(path, orderByChild, true, StubMapper.toPlain(value));
    }

    /** Nothing to keep: the stand-in has no local cache. */
    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Poller poller = new Poller(this, listener, false);
        synchronized (ACTIVE) {
            ACTIVE.computeIfAbsent(listener, k -> new ArrayList<>()).add(poller);
        }
        StubBackend.background(poller);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        StubBackend.background(new Poller(this, listener, true));
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (ACTIVE) {
            List<Poller> pollers = ACTIVE.get(listener);
            if (pollers == null) {
                return;
            }
            for (Poller p : new ArrayList<>(pollers)) {
                if (p.query.sameAs(this)) {
                    p.active = false;
                    pollers.remove(p);
                }
            }
            if (pollers.isEmpty()) {
                ACTIVE.remove(listener);
            }
        }
    }

    boolean sameAs(Query q) {
        return path.equals(q.path) && Objects.equals(orderByChild, q.orderByChild)
                && hasEqualTo == q.hasEqualTo && Objects.equals(equalTo, q.equalTo);
    }

    String serverPath() {
        String p = StubBackend.encodePath(String.join("/", path));
        return "__firebase/rtdb/" + p;
    }

    /** Applies the filter and the order to the raw value at the location. */
    DataSnapshot snapshot(Object raw) {
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        // An equalTo without orderByChild filters nothing here, since this branch returns the
        // whole value. The SDK filters by priority in that case.
        if (orderByChild == null || !(raw instanceof Map || raw instanceof List)) {
            return new DataSnapshot(key, raw, null);
        }
        Map<String, Object> children = StubMapper.convert(raw, Map.class);
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<String, Object> en : children.entrySet()) {
            Object childValue = DataSnapshot.at(en.getValue(), orderByChild);
            if (!hasEqualTo || DataSnapshot.compareValues(childValue, equalTo) == 0) {
                entries.add(en);
            }
        }
        entries.sort((a, b) -> {
            int c = DataSnapshot.compareValues(DataSnapshot.at(a.getValue(), orderByChild),
                    DataSnapshot.at(b.getValue(), orderByChild));
            return c != 0 ? c : DataSnapshot.compareKeys(a.getKey(), b.getKey());
        });
        Map<String, Object> ordered = new LinkedHashMap<>();
        for (Map.Entry<String, Object> en : entries) {
            ordered.put(en.getKey(), en.getValue());
        }
        return new DataSnapshot(key, ordered.isEmpty() ? null : ordered, ordered.isEmpty() ? null : ordered.keySet());
    }

    /** Fetches the location, waiting on the server for a change after version "since". */
    private static final class Poller implements Runnable {
        final Query query;
        final ValueEventListener listener;
        final boolean once;
        volatile boolean active = true;

        Poller(Query query, ValueEventListener listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }

        @Override
        public void run() {
            long version = -1;
            String delivered = null;
            while (active) {
                try {
                    String q = once || version < 0 ? "" : "?since=" + version + "&wait=" + StubBackend.WAIT_SECONDS;
                    JsonObject reply = StubBackend.call("GET", query.serverPath() + q, null).getAsJsonObject();
                    if (version >= 0 && reply.get("version").getAsLong() != version) {
                        Thread.sleep(StubBackend.SETTLE_MS);
                        reply = StubBackend.call("GET", query.serverPath(), null).getAsJsonObject();
                    }
                    version = reply.get("version").getAsLong();
                    JsonElement value = reply.get("value");
                    DataSnapshot snapshot = query.snapshot(StubMapper.fromJson(value));
                    String text = StubMapper.toJson(snapshot.getValue()).toString();
                    if (!text.equals(delivered)) {
                        delivered = text;
                        StubBackend.main(() -> {
                            if (active) {
                                listener.onDataChange(snapshot);
                            }
                        });
                    }
                    if (once) {
                        return;
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (IOException | RuntimeException e) {
                    if (once) {
                        DatabaseError error = e instanceof IOException ? DatabaseError.from((IOException) e)
                                : new DatabaseError(DatabaseError.UNKNOWN_ERROR, String.valueOf(e.getMessage()));
                        StubBackend.main(() -> listener.onCancelled(error));
                        return;
                    }
                    // A continuing listener is never cancelled here: every failure, permission
                    // refusals included, is retried every two seconds and onCancelled is not
                    // called. The SDK calls onCancelled on a permission error and drops the
                    // listener.
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        }
    }
}
