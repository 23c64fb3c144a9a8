/*
 * Plain bean for one notification entry. Its public fields, getters and setters are named after
 * snake_case keys, so a mapper that matches field or property names can fill it without
 * annotations. The counters and timestamps are longs and ints, while the ids and text are strings.
 */
package com.zaltalio.common.models;

public class BaseNotificationModel {
    public String body;
    public String channel_id;
    public long created_at;
    public long expires_at;
    public String id;
    public String image_url;
    public String logo_url;
    /**
     * Starts at 0 and changes only through setRead_at or direct assignment, so 0 means no read
     * time has been recorded.
     */
    public long read_at = 0;
    public String title;
    public String type;
    public String username;
    /**
     * Held as an int, unlike the string id, so it cannot hold values above Integer.MAX_VALUE.
     */
    public int user_db_id;

    /**
     * Explicit no-argument constructor, so reflection-based mappers can create instances. If
     * another constructor is added, this one must be kept or those mappers can no longer
     * instantiate the class.
     */
    public BaseNotificationModel() {
    }

    public String getBody() {
        return body;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public long getExpires_at() {
        return expires_at;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public long getRead_at() {
        return read_at;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getUser_db_id() {
        return user_db_id;
    }

    public String getUsername() {
        return username;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setExpires_at(long expires_at) {
        this.expires_at = expires_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setRead_at(long read_at) {
        this.read_at = read_at;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_db_id(int user_db_id) {
        this.user_db_id = user_db_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
