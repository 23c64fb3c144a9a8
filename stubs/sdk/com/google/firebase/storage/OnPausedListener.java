/* Stand-in, not the Firebase SDK: upload pause callback of the Storage stand-in (uploads here never pause). */
package com.google.firebase.storage;

public interface OnPausedListener<T> {
    void onPaused(T snapshot);
}
