/*
 * Describes a chat participant: display name, id, email, role, username, a message, an ops
 * description, plan name, a version string, a voice flag and an in_bg value. Most fields have a
 * getter and setter, but user_id and in_bg are reachable only as public fields.
 */
package com.zaltalio.firebase.rtdb.chat.models;

public class ChatUserModel {
    /*-----------------------------------------------------------------------------------------------------------------*
    |                                                   VARIABLES                                                      |
    *-----------------------------------------------------------------------------------------------------------------*/

    public String display_name;
    /**
     * An int that is 0 until assigned; no getter or setter exists for it.
     */
    public int user_id;
    public String email;
    public String role;
    public String username;
    /**
     * Starts as an empty string rather than null, so reading it before any setter call gives ""
     * unless setMessage is later passed null.
     */
    public String message = "";
    public String ops_description;
    public String student_plan_name;

    /**
     * A string, not a number, with "0" as its starting value.
     */
    public String version_number = "0";

    /**
     * Off unless setVoice_enabled(true) is called or the field is assigned directly.
     */
    public boolean voice_enabled = false;

    /**
     * Starts at 0 and, like user_id, has no accessor methods.
     */
    public long in_bg;

    /*-----------------------------------------------------------------------------------------------------------------*
    |                                                   GETTERS                                                        |
    *-----------------------------------------------------------------------------------------------------------------*/

    public String getDisplay_name() {
        return display_name;
    }

    public String getEmail() {
        return email;
    }

    public String getMessage() {
        return message;
    }

    public String getOps_description() {
        return ops_description;
    }

    public String getRole() {
        return role;
    }

    public String getStudent_plan_name() {
        return student_plan_name;
    }

    public String getUsername() {
        return username;
    }


    public String getVersion_number() {
        return version_number;
    }

    public boolean isVoice_enabled() {
        return voice_enabled;
    }

    /*-----------------------------------------------------------------------------------------------------------------*
    |                                                   SETTERS                                                        |
    *-----------------------------------------------------------------------------------------------------------------*/

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOps_description(String ops_description) {
        this.ops_description = ops_description;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStudent_plan_name(String student_plan_name) {
        this.student_plan_name = student_plan_name;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVersion_number(String version_number) {
        this.version_number = version_number;
    }

    public void setVoice_enabled(boolean voice_enabled) {
        this.voice_enabled = voice_enabled;
    }
}
