/*
 * Pairs a name with a recording value that starts at 0, as public fields with plain getters and
 * setters.
 */
package com.zaltalio.firebase.rtdb.chat.models;

public class RecordingIndicatorModel {
    public String name;
    public long recording = 0;

    public String getName() {
        return name;
    }

    public long getRecording() {
        return recording;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecording(long recording) {
        this.recording = recording;
    }
}
