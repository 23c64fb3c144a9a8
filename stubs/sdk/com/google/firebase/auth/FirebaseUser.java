/* Stand-in, not the Firebase SDK: the user signed in to the Auth stand-in (uid as issued by stubs/server). */
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
