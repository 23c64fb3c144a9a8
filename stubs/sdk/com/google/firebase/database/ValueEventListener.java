/* Stand-in, not the Firebase SDK: value listener of the Realtime Database stand-in (see StubBackend). */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
