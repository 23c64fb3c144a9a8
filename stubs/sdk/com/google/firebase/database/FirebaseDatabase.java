/*
 * Stand-in, not the Firebase SDK: Realtime Database entry point. The tree lives in stubs/server
 * (GET/PUT /__firebase/rtdb/<path>); see com.google.firebase.StubBackend for the address.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private boolean persistenceEnabled;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** Recorded only: the stand-in keeps no local copy, the server holds the data. */
    public void setPersistenceEnabled(boolean enabled) {
        persistenceEnabled = enabled;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new java.util.ArrayList<>());
    }
}
