/* Stand-in, not the Firebase SDK: result of a sign-in with the Auth stand-in. */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
