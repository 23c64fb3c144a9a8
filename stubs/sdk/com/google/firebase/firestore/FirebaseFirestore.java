/*
 * Stand-in, not the Firebase SDK: Firestore entry point. Documents live in stubs/server
 * (/__firebase/firestore/doc/<path> and /__firebase/firestore/col/<path>); see
 * com.google.firebase.StubBackend for the address.
 */
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(Query.segments(collectionPath));
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(Query.segments(documentPath));
    }
}
