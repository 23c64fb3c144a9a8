/* Stand-in, not the Firebase SDK: an upload or download that stubs/server refused or could not be reached for. */
package com.google.firebase.storage;

public class StorageException extends Exception {
    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
