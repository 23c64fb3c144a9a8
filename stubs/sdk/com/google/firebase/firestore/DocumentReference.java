/* Stand-in, not the Firebase SDK: one document that stubs/server holds. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.StubBackend;
import com.google.firebase.StubMapper;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class DocumentReference {
    private final List<String> path;

    DocumentReference(List<String> path) {
        this.path = path;
    }

    public String getId() {
        return path.get(path.size() - 1);
    }

    public String getPath() {
        return String.join("/", path);
    }

    private String serverPath() {
        return "__firebase/firestore/doc/" + StubBackend.encodePath(getPath());
    }

    @SuppressWarnings("unchecked")
    private DocumentSnapshot snapshot(JsonObject reply) {
        Object data = reply.get("exists").getAsBoolean() ? StubMapper.fromJson(reply.get("data")) : null;
        if (data == null && reply.get("exists").getAsBoolean()) {
            data = new java.util.HashMap<String, Object>();
        }
        return new DocumentSnapshot(getId(), (Map<String, Object>) data);
    }

    public Task<DocumentSnapshot> get() {
        TaskCompletionSource<DocumentSnapshot> source = new TaskCompletionSource<>();
        StubBackend.background(() -> {
            try {
                source.setResult(snapshot(StubBackend.call("GET", serverPath(), null).getAsJsonObject()));
            } catch (IOException | RuntimeException e) {
                source.setException(new FirebaseFirestoreException(String.valueOf(e.getMessage()), e));
            }
        });
        return source.getTask();
    }

    public Task<Void> set(Object data) {
        return write(data, false);
    }

    public Task<Void> set(Object data, SetOptions options) {
        return write(data, options.merge);
    }

    private Task<Void> write(Object data, boolean merge) {
        String body = StubMapper.toJson(StubMapper.toPlain(data)).toString();
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // The SDK applies a write to its local cache at once, so snapshot listeners see it before
        // the server confirms. This stub only sends the PUT, and an unreachable server fails the
        // task.
        StubBackend.write(() -> {
            try {
                StubBackend.call("PUT", serverPath() + "?merge=" + merge, body);
                source.setResult(null);
            } catch (IOException | RuntimeException e) {
                source.setException(new FirebaseFirestoreException(String.valueOf(e.getMessage()), e));
            }
        });
        return source.getTask();
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        Query.Listening l = new Query.Listening() {
            String previous = null;

            @Override
            boolean handle(JsonObject reply) {
                String text = reply.get("exists").getAsBoolean() ? reply.get("data").toString() : "";
                if (text.equals(previous)) {
                    return false;
                }
                previous = text;
                DocumentSnapshot snapshot = snapshot(reply);
                StubBackend.main(() -> {
                    if (active) {
                        listener.onEvent(snapshot, null);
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
}
