/* Stand-in, not the Firebase SDK: a sign-in refused by stubs/server or not reaching it. */
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    public FirebaseAuthException(String message, Throwable cause) {
        super(message, cause);
    }
}
