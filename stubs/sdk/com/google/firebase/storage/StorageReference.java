/* Stand-in, not the Firebase SDK: a file path in the Storage stand-in; bytes go to stubs/server. */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.StubBackend;

import java.io.IOException;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String joined = path.isEmpty() ? pathString : path + "/" + pathString;
        return new StorageReference(joined.replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }

    String serverPath() {
        return "__firebase/storage/o/" + StubBackend.encodePath(path);
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(this, uri);
    }

    /** The URL at which stubs/server serves the uploaded file. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        StubBackend.background(() -> {
            try {
                StubBackend.call("GET", serverPath() + "?meta=true", null);
                source.setResult(Uri.parse(StubBackend.url(serverPath())));
            } catch (IOException | RuntimeException e) {
                source.setException(new StorageException(String.valueOf(e.getMessage()), e));
            }
        });
        return source.getTask();
    }
}
