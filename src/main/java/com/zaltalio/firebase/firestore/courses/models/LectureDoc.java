/*
 * Holds one lecture document for Firestore: each public field is bound to a snake_case document
 * key through @PropertyName, and the Firestore mapper reads and fills those fields directly. Every
 * getter and setter carries @Exclude, so the fields alone define the stored shape and the
 * accessors serve only app code. The nested metadata key is converted into a MetaData object in
 * the same pass.
 */
package com.zaltalio.firebase.firestore.courses.models;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.IgnoreExtraProperties;
import com.google.firebase.firestore.PropertyName;

/**
 * Keys in a stored document that match no field are ignored quietly when the document is
 * converted.
 */
@IgnoreExtraProperties
public class LectureDoc {

    @PropertyName("metadata") public MetaData metadata;
    @PropertyName("comments_enabled") public boolean commentsEnabled;
    @PropertyName("broadcast_status") public String broadcastStatus;
    @PropertyName("share_message") public String shareMessage;
    /**
     * The Java name differs from the stored key share_message_with_code; only the annotation value
     * is matched against the document, so that string must not change.
     */
    @PropertyName("share_message_with_code") public String shareMessageWithDoc;
    /**
     * Boxed, so an absent or null average_rating stays null instead of becoming 0, and callers
     * unboxing getAverageRating() must handle null.
     */
    @PropertyName("average_rating") public Double averageRating;
    @PropertyName("video_id") public String videoId;
    /**
     * Both view counters are read as double, which accepts whole-number values from the document;
     * the 0 initialisers here and on likes_count remain when a key is absent.
     */
    @PropertyName("live_user_count") public double liveUserCount = 0;
    @PropertyName("total_view_count") public double totalViewCount = 0;
    @PropertyName("pack_suggested") public boolean packSuggested;
    @PropertyName("likes_count") public int likesCount = 0;
    @PropertyName("thumbnail") public String thumbnail;


    // Empty Constructor For Firestore
    public LectureDoc() {
    }

    @Exclude
    public Double getAverageRating() {
        return averageRating;
    }

    @Exclude
    public String getBroadcastStatus() {
        return broadcastStatus;
    }

    @Exclude
    public int getLikesCount() {
        return likesCount;
    }

    @Exclude
    public double getLiveUserCount() {
        return liveUserCount;
    }

    @Exclude
    public MetaData getMetadata() {
        return metadata;
    }

    @Exclude
    public String getShareMessage() {
        return shareMessage;
    }

    @Exclude
    public String getShareMessageWithDoc() {
        return shareMessageWithDoc;
    }

    @Exclude
    public String getThumbnail() {
        return thumbnail;
    }

    @Exclude
    public double getTotalViewCount() {
        return totalViewCount;
    }

    @Exclude
    public String getVideoId() {
        return videoId;
    }

    @Exclude
    public boolean isCommentsEnabled() {
        return commentsEnabled;
    }

    @Exclude
    public boolean isPackSuggested() {
        return packSuggested;
    }

    @Exclude
    public void setAverageRating(Double averageRating) {
        this.averageRating = averageRating;
    }

    @Exclude
    public void setBroadcastStatus(String broadcastStatus) {
        this.broadcastStatus = broadcastStatus;
    }

    @Exclude
    public void setCommentsEnabled(boolean commentsEnabled) {
        this.commentsEnabled = commentsEnabled;
    }

    @Exclude
    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    @Exclude
    public void setLiveUserCount(double liveUserCount) {
        this.liveUserCount = liveUserCount;
    }

    @Exclude
    public void setMetadata(MetaData metadata) {
        this.metadata = metadata;
    }

    @Exclude
    public void setPackSuggested(boolean packSuggested) {
        this.packSuggested = packSuggested;
    }

    @Exclude
    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    @Exclude
    public void setShareMessageWithDoc(String shareMessageWithDoc) {
        this.shareMessageWithDoc = shareMessageWithDoc;
    }

    @Exclude
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Exclude
    public void setTotalViewCount(double totalViewCount) {
        this.totalViewCount = totalViewCount;
    }

    @Exclude
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
