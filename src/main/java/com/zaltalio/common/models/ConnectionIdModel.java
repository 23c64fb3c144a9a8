/*
 * Response model carrying one connection id, which Gson reads from the "connection_id" key,
 * alongside the BaseModel status fields.
 */
package com.zaltalio.common.models;

import com.google.gson.annotations.SerializedName;

public class ConnectionIdModel extends BaseModel {

    @SerializedName("connection_id")
    public String connectionId;

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }
}
