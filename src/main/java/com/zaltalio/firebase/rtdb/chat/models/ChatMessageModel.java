/*
 * Describes one chat message: its id, lesson, content type and body, timestamps and counters,
 * reply target, sender and media data, plus processing and profanity flags. Fields are public and
 * also reachable through getters and setters. The nested Builder starts from a content type,
 * gathers values through chained setters and copies them into a fresh model in build().
 */
package com.zaltalio.firebase.rtdb.chat.models;

import com.zaltalio.common.utils.kotlin.AppUtils;

public class ChatMessageModel {

    /**
     * Values meant for body_type; the Builder constructor takes one of them, though no code here
     * checks that the string matches.
     */
    public static final String MESSAGE_CONTENT_TEXT = "text";
    public static final String MESSAGE_CONTENT_IMAGE = "image";
    public static final String MESSAGE_CONTENT_IMAGE_TEXT = "image_text";
    public static final String MESSAGE_CONTENT_VIDEO = "video";
    public static final String MESSAGE_CONTENT_AUDIO = "audio";

    /**
     * Role strings for the sender's role, as passed to Builder.sender.
     */
    public static final String USER_ROLE_STUDENT = "student";
    public static final String USER_ROLE_TUTOR = "tutor";

    public String id;
    public String lesson_id;
    public String body_type;
    public String body_orig;
    public String body;
    /**
     * The long fields start at 0, so a message built without savedAt, sentAt or length, and never
     * marked read, carries 0 in each.
     */
    public long read = 0;
    public long saved = 0;
    public long sent_at = 0;
    public String reply_to;
    public ChatSenderModel sender;
    public String media_url;
    public long length = 0;
    public boolean processed;
    public boolean profanity;

    public String getBody() {
        return body;
    }

    public String getBody_orig() {
        return body_orig;
    }

    public String getBody_type() {
        return body_type;
    }

    public String getId() {
        return id;
    }

    public long getLength() {
        return length;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public String getMedia_url() {
        return media_url;
    }

    public long getRead() {
        return read;
    }

    public String getReply_to() {
        return reply_to;
    }

    public long getSaved() {
        return saved;
    }

    public ChatSenderModel getSender() {
        return sender;
    }

    public long getSent_at() {
        return sent_at;
    }

    public boolean isProcessed() {
        return processed;
    }

    public boolean isProfanity() {
        return profanity;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBody_orig(String body_orig) {
        this.body_orig = body_orig;
    }

    public void setBody_type(String body_type) {
        this.body_type = body_type;
    }

    /**
     * Takes no argument: each call replaces id with a new value from AppUtils.getUUID(), unlike
     * Builder.messageId, which copies an id the caller supplies.
     */
    public void setId() {
        this.id = AppUtils.getUUID();
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public void setProfanity(boolean profanity) {
        this.profanity = profanity;
    }

    public void setRead(long read) {
        this.read = read;
    }

    public void setReply_to(String reply_to) {
        this.reply_to = reply_to;
    }

    public void setSaved(long saved) {
        this.saved = saved;
    }

    public void setSender(ChatSenderModel sender) {
        this.sender = sender;
    }

    public void setSent_at(long sent_at) {
        this.sent_at = sent_at;
    }

    /**
     * Declares no members; it only marks the Builder constructor's parameter as a content-type
     * string and adds no check on the value.
     */
    public @interface ContentType {
    }

    /**
     * Holds values until build(); the constructor requires the content type, and every other field
     * stays null or 0 unless its chained setter is called.
     */
    public static class Builder {
        public String id;
        public String lesson_id;
        public String body_type;
        public String body;
        public long sent_at;
        public long saved;
        public long length;
        public ChatSenderModel sender;
        public String media_url;

        public Builder(@ContentType String body_type) {
            this.body_type = body_type;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        /**
         * Makes a new model per call and copies nine fields; read, reply_to, body_orig, processed
         * and profanity are not copied and keep their defaults of 0, null, null, false and false.
         * Models built from one Builder share the same sender object.
         */
        public ChatMessageModel build() {
            ChatMessageModel model = new ChatMessageModel();
            model.id = id;
            model.body = body;
            model.sender = sender;
            model.lesson_id = lesson_id;
            model.body_type = body_type;
            model.sent_at = sent_at;
            model.saved = saved;
            model.media_url = media_url;
            model.length = length;
            return model;
        }

        public Builder length(long length) {
            this.length = length;
            return this;
        }

        public Builder lessonId(String lesson_id) {
            this.lesson_id = lesson_id;
            return this;
        }

        public Builder mediaUrl(String media_url) {
            this.media_url = media_url;
            return this;
        }

        public Builder messageId(String id) {
            this.id = id;
            return this;
        }

        public Builder savedAt(long saved) {
            this.saved = saved;
            return this;
        }

        /**
         * Creates a new ChatSenderModel from the three values, so a second call replaces the
         * sender rather than editing the earlier one.
         */
        public Builder sender(int id, String username, String role) {
            ChatSenderModel sender = new ChatSenderModel();
            sender.setId(id);
            sender.setName(username);
            sender.setRole(role);
            this.sender = sender;
            return this;
        }

        public Builder sentAt(long sent_at) {
            this.sent_at = sent_at;
            return this;
        }
    }
}
