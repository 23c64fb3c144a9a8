/* Stand-in, not the Firebase SDK: handle that stops a Firestore stand-in snapshot listener. */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
