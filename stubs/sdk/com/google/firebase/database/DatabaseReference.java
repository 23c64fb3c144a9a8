/* Stand-in, not the Firebase SDK: a location in the Realtime Database tree that stubs/server holds. */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.StubBackend;
import com.google.firebase.StubMapper;

import java.io.IOException;
import java.util.List;

public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(List<String> path) {
        super(path, null, false, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(split(path, pathString));
    }

    /** Last segment of the location; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        write(value, (error, ref) -> {
            if (error == null) {
                source.setResult(null);
            } else {
                source.setException(error.toException());
            }
        });
        return source.getTask();
    }

    public void setValue(Object value, CompletionListener listener) {
        write(value, listener);
    }

    /**
     * The SDK applies a write locally at once and queues it while offline. This stub only sends a
     * PUT, so listeners see the value only after the server has it, and an unreachable server
     * fails the write with DISCONNECTED.
     */
    private void write(Object value, CompletionListener listener) {
        String body = StubMapper.toJson(StubMapper.toPlain(value)).toString();
        StubBackend.write(() -> {
            DatabaseError error = null;
            try {
                StubBackend.call("PUT", serverPath(), body);
            } catch (IOException e) {
                error = DatabaseError.from(e);
            }
            DatabaseError result = error;
            if (listener != null) {
                StubBackend.main(() -> listener.onComplete(result, this));
            }
        });
    }
}
