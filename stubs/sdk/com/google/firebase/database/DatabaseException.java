/* Stand-in, not the Firebase SDK: error thrown by the Realtime Database stand-in when a value cannot be mapped. */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
