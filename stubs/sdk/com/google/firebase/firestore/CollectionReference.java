/* Stand-in, not the Firebase SDK: a collection of documents that stubs/server holds. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.StubBackend;
import com.google.firebase.StubMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectionReference extends Query {

    CollectionReference(List<String> path) {
        super(path, Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), 0);
    }

    public String getPath() {
        return String.join("/", path);
    }

    public DocumentReference document(String documentPath) {
        List<String> p = new ArrayList<>(path);
        p.addAll(segments(documentPath));
        return new DocumentReference(p);
    }

    /** Adds a document under a new id that the server chooses. */
    public Task<DocumentReference> add(Object data) {
        String body = StubMapper.toJson(StubMapper.toPlain(data)).toString();
        TaskCompletionSource<DocumentReference> source = new TaskCompletionSource<>();
        // The SDK makes the id on the device and writes while offline. Here the task fails unless
        // the POST reaches the server.
        StubBackend.write(() -> {
            try {
                String id = StubBackend.call("POST", serverPath(), body).getAsJsonObject().get("id").getAsString();
                source.setResult(document(id));
            } catch (IOException | RuntimeException e) {
                source.setException(new FirebaseFirestoreException(String.valueOf(e.getMessage()), e));
            }
        });
        return source.getTask();
    }
}
