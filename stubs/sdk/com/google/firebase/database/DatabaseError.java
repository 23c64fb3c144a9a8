/* Stand-in, not the Firebase SDK: error handed to listeners by the Realtime Database stand-in. */
package com.google.firebase.database;

public class DatabaseError {
    public static final int DISCONNECTED = -4;
    public static final int PERMISSION_DENIED = -3;
    public static final int UNKNOWN_ERROR = -999;

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static DatabaseError from(java.io.IOException e) {
        if (e instanceof com.google.firebase.StubBackend.StubHttpException) {
            int http = ((com.google.firebase.StubBackend.StubHttpException) e).code;
            return new DatabaseError(http == 401 || http == 403 ? PERMISSION_DENIED : UNKNOWN_ERROR, e.getMessage());
        }
        return new DatabaseError(DISCONNECTED, "The operation had to be aborted due to a network disconnect: " + e.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
