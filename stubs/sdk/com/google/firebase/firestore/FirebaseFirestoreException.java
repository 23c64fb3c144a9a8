/* Stand-in, not the Firebase SDK: error of the Firestore stand-in (server unreachable or refusing). */
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
