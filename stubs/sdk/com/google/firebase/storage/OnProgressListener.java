/* Stand-in, not the Firebase SDK: upload progress callback of the Storage stand-in. */
package com.google.firebase.storage;

public interface OnProgressListener<T> {
    void onProgress(T snapshot);
}
