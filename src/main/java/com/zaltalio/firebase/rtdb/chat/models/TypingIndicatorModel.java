/*
 * Pairs a name with a typing value that starts at 0, as public fields with plain getters and
 * setters.
 */
package com.zaltalio.firebase.rtdb.chat.models;

public class TypingIndicatorModel {
    public String name;
    public long typing = 0;

    public String getName() {
        return name;
    }

    public long getTyping() {
        return typing;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTyping(long typing) {
        this.typing = typing;
    }
}
