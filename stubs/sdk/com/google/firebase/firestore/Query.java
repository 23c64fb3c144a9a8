/*
 * Stand-in, not the Firebase SDK: a collection plus filters, order, cursor and limit. get() and
 * snapshot listeners fetch the collection's documents from stubs/server and apply the query here;
 * a listener keeps a request waiting on the server (long poll) and reports each change.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.StubBackend;
import com.google.firebase.StubMapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final List<String> path;
    private final List<Object[]> filters;   // {field, "==" or ">", value}
    private final List<Object[]> orders;    // {field, Direction}
    private final List<Object> startAfter;
    private final long limit;

    Query(List<String> path, List<Object[]> filters, List<Object[]> orders, List<Object> startAfter, long limit) {
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
        this.filters = filters;
        this.orders = orders;
        this.startAfter = startAfter;
        this.limit = limit;
    }

    static List<String> segments(String p) {
        List<String> out = new ArrayList<>();
        for (String s : p.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    private Query with(List<Object[]> f, List<Object[]> o, List<Object> s, long l) {
        return new Query(path, f, o, s, l);
    }

    private static <T> List<T> plus(List<T> list, T item) {
        List<T> out = new ArrayList<>(list);
        out.add(item);
        return out;
    }

    public Query whereEqualTo(String field, Object value) {
        return with(plus(filters, new Object[]{field, "==", StubMapper.toPlain(value)}), orders, startAfter, limit);
    }

    public Query whereGreaterThan(String field, Object value) {
        return with(plus(filters, new Object[]{field, ">", StubMapper.toPlain(value)}), orders, startAfter, limit);
    }

    public Query orderBy(String field, Direction direction) {
        return with(filters, plus(orders, new Object[]{field, direction}), startAfter, limit);
    }

    public Query startAfter(Object... fieldValues) {
        List<Object> values = new ArrayList<>();
        for (Object v : fieldValues) {
            values.add(StubMapper.toPlain(v));
        }
        return with(filters, orders, values, limit);
    }

    /**
     * A limit of zero or less keeps every document here, because result skips the cut. The SDK
     * throws IllegalArgumentException for a limit that is not positive.
     */
    public Query limit(long limit) {
        return with(filters, orders, startAfter, limit);
    }

    public Task<QuerySnapshot> get() {
        TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        StubBackend.background(() -> {
            try {
                JsonObject reply = StubBackend.call("GET", serverPath(), null).getAsJsonObject();
                source.setResult(result(reply, Collections.emptyMap(), true).snapshot);
            } catch (IOException | RuntimeException e) {
                source.setException(new FirebaseFirestoreException(String.valueOf(e.getMessage()), e));
            }
        });
        return source.getTask();
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Listening l = new Listening() {
            Map<String, String> previous = null;

            @Override
            boolean handle(JsonObject reply) {
                Result r = result(reply, previous == null ? Collections.emptyMap() : previous, previous == null);
                if (previous != null && r.snapshot.getDocumentChanges().isEmpty()) {
                    return false;
                }
                previous = r.texts;
                StubBackend.main(() -> {
                    if (active) {
                        listener.onEvent(r.snapshot, null);
                    }
                });
                return false;
            }

            @Override
            void failed(Exception e) {
                StubBackend.main(() -> {
                    if (active) {
                        listener.onEvent(null, new FirebaseFirestoreException(String.valueOf(e.getMessage()), e));
                    }
                });
            }
        };
        l.start(serverPath());
        return l;
    }

    String serverPath() {
        return "__firebase/firestore/col/" + StubBackend.encodePath(String.join("/", path));
    }

    private static final class Result {
        QuerySnapshot snapshot;
        Map<String, String> texts;
    }

    /** Applies the query to the collection's documents; changes are against the previous texts. */
    private Result result(JsonObject reply, Map<String, String> previous, boolean first) {
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        for (JsonElement e : reply.getAsJsonArray("docs")) {
            JsonObject d = e.getAsJsonObject();
            Object data = StubMapper.fromJson(d.get("data"));
            @SuppressWarnings("unchecked")
            Map<String, Object> map = data instanceof Map ? (Map<String, Object>) data : new HashMap<>();
            QueryDocumentSnapshot snap = new QueryDocumentSnapshot(d.get("id").getAsString(), map);
            if (matches(snap)) {
                docs.add(snap);
            }
        }
        List<Object[]> allOrders = new ArrayList<>(orders);
        for (Object[] f : filters) {
            boolean ordered = false;
            for (Object[] o : orders) {
                ordered |= o[0].equals(f[0]);
            }
            if (">".equals(f[1]) && !ordered) {
                allOrders.add(0, new Object[]{f[0], Direction.ASCENDING});
            }
        }
        docs.sort((a, b) -> {
            for (Object[] o : allOrders) {
                int c = compare(a.get((String) o[0]), b.get((String) o[0]));
                if (c != 0) {
                    return o[1] == Direction.DESCENDING ? -c : c;
                }
            }
            // Ties fall back to ascending id even under a descending order. The SDK breaks ties by
            // document name in the direction of the last orderBy.
            return a.getId().compareTo(b.getId());
        });
        if (!startAfter.isEmpty()) {
            List<QueryDocumentSnapshot> after = new ArrayList<>();
            for (QueryDocumentSnapshot d : docs) {
                int c = 0;
                // Values beyond the number of order fields are ignored here. The SDK throws
                // IllegalArgumentException when startAfter gets more values than the query has
                // orderBy clauses.
                for (int i = 0; i < startAfter.size() && i < allOrders.size() && c == 0; i++) {
                    c = compare(d.get((String) allOrders.get(i)[0]), startAfter.get(i));
                    if (allOrders.get(i)[1] == Direction.DESCENDING) {
                        c = -c;
                    }
                }
                if (c > 0) {
                    after.add(d);
                }
            }
            docs = after;
        }
        if (limit > 0 && docs.size() > limit) {
            docs = new ArrayList<>(docs.subList(0, (int) limit));
        }
        Map<String, String> texts = new LinkedHashMap<>();
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot d : docs) {
            String text = StubMapper.toJson(d.getData()).toString();
            texts.put(d.getId(), text);
            if (first || !previous.containsKey(d.getId())) {
                changes.add(new DocumentChange(DocumentChange.Type.ADDED, d));
            } else if (!previous.get(d.getId()).equals(text)) {
                changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, d));
            }
        }
        for (Map.Entry<String, String> old : previous.entrySet()) {
            if (!texts.containsKey(old.getKey())) {
                Object data = StubMapper.fromJson(com.google.gson.JsonParser.parseString(old.getValue()));
                @SuppressWarnings("unchecked")
                Map<String, Object> map = data instanceof Map ? (Map<String, Object>) data : new HashMap<>();
                changes.add(new DocumentChange(DocumentChange.Type.REMOVED, new QueryDocumentSnapshot(old.getKey(), map)));
            }
        }
        Result r = new Result();
        r.snapshot = new QuerySnapshot(docs, changes);
        r.texts = texts;
        return r;
    }

    private boolean matches(DocumentSnapshot d) {
        for (Object[] f : filters) {
            Object v = d.get((String) f[0]);
            // A stored null fails every filter here, so whereEqualTo(field, null) matches nothing.
            // The SDK returns documents whose field holds null.
            if (v == null) {
                return false;
            }
            int c = compare(v, f[2]);
            boolean sameKind = rank(v) == rank(f[2]);
            if ("==".equals(f[1]) ? !(sameKind && c == 0) : !(sameKind && c > 0)) {
                return false;
            }
        }
        for (Object[] o : orders) {
            if (d.get((String) o[0]) == null) {
                return false;
            }
        }
        return true;
    }

    /** Firestore order: null, booleans, numbers, strings, lists, maps. */
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        switch (ra) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                // NaN sorts above every number here, because Double.compare puts it last. The SDK
                // sorts NaN before all other numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((String) a).compareTo((String) b);
            default:
                // Lists and maps compare by their toString text here. The SDK compares arrays
                // element by element and maps by their entries.
                return Objects.equals(a, b) ? 0 : String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return 1;
        }
        if (v instanceof Number) {
            return 2;
        }
        if (v instanceof String) {
            return 3;
        }
        return v instanceof List ? 4 : 5;
    }

    /** A listener's long-poll loop against one server path. */
    abstract static class Listening implements ListenerRegistration, Runnable {
        volatile boolean active = true;
        private String serverPath;

        void start(String path) {
            serverPath = path;
            StubBackend.background(this);
        }

        /** Returns true to stop. */
        abstract boolean handle(JsonObject reply);

        abstract void failed(Exception e);

        @Override
        public void remove() {
            active = false;
        }

        @Override
        public void run() {
            long version = -1;
            boolean reported = false;
            while (active) {
                try {
                    String q = version < 0 ? "" : "?since=" + version + "&wait=" + StubBackend.WAIT_SECONDS;
                    JsonObject reply = StubBackend.call("GET", serverPath + q, null).getAsJsonObject();
                    if (version >= 0 && reply.get("version").getAsLong() != version) {
                        Thread.sleep(StubBackend.SETTLE_MS);
                        reply = StubBackend.call("GET", serverPath, null).getAsJsonObject();
                    }
                    version = reply.get("version").getAsLong();
                    reported = false;
                    if (handle(reply)) {
                        return;
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (IOException | RuntimeException e) {
                    // Errors are reported once per run of failures, and the loop keeps retrying
                    // every two seconds, so events can arrive again after an error. In the SDK, a
                    // listener gets no further events after it reports an error.
                    if (!reported) {
                        reported = true;
                        failed(e);
                    }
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
