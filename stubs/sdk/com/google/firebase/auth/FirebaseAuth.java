/*
 * Stand-in, not the Firebase SDK: Firebase Auth. signInWithCustomToken sends the token to
 * stubs/server (POST /__firebase/auth/signInWithCustomToken), which checks that it issued it and
 * that it has not expired, and answers the user's uid. The signed-in user is kept for the life of
 * the process only.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.StubBackend;
import com.google.gson.JsonObject;

import java.io.IOException;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        StubBackend.background(() -> {
            try {
                String uid = StubBackend.call("POST", "__firebase/auth/signInWithCustomToken", body.toString())
                        .getAsJsonObject().get("uid").getAsString();
                FirebaseUser user = new FirebaseUser(uid);
                currentUser = user;
                source.setResult(() -> user);
            } catch (IOException | RuntimeException e) {
                source.setException(new FirebaseAuthException(String.valueOf(e.getMessage()), e));
            }
        });
        return source.getTask();
    }

    public void signOut() {
        currentUser = null;
    }
}
