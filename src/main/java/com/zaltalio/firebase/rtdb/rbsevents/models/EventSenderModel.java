package com.zaltalio.firebase.rtdb.rbsevents.models;

/**
 * Pojo for event sender data information
 */
// Required for DB de-serialization and handled manually
@SuppressWarnings("unused")
public class EventSenderModel {
    public String name;
    /**
     * id is a primitive int, so it reads 0 when the sender has no id.
     */
    public int id;
    public String role;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
