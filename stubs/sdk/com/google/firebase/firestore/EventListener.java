/* Stand-in, not the Firebase SDK: snapshot listener of the Firestore stand-in. */
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
