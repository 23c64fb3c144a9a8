/*
 * Builds users/<id>/inbox, the inbox collection path beneath a user document.
 */
package com.zaltalio.firebase.firestore.path;

public class InboxPath extends BasePath {
    public static String getUserInboxCollectionPath(String id) {
        return "users" + PATH_SEP + id + PATH_SEP + "inbox";
    }
}
