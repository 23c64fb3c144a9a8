/*
 * Adds a numeric dateTime to the BaseModel status fields. Gson fills it from the "dateTime" key.
 */
package com.zaltalio.common.models;

public class GenericServerResponse extends BaseModel {

    public double dateTime;

    public double getDateTime() {
        return dateTime;
    }

    public void setDateTime(double dateTime) {
        this.dateTime = dateTime;
    }
}
