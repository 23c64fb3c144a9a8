/*
 * Common lecture record that Gson decodes from JSON, that maps to Firestore documents, and that
 * travels between Android components as a Parcelable. Fields marked @Exclude take part only in
 * Gson and Parcel handling, while those with @PropertyName are also stored in Firestore under that
 * name. All twenty-one declared fields go into the Parcel in one fixed order, which writeToParcel
 * and the Parcel constructor must share. A new field has to be added at the same position in both,
 * or every later value is read into the wrong field.
 */
package com.zaltalio.student.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.PropertyName;
import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class BaseLectureModel extends BaseModel implements Parcelable {
    /**
     * Decoded from the tags key. It is the last value in the Parcel and is written as a string
     * list, so a null list is read back as null.
     */
    @Exclude
    @SerializedName("tags")
    public ArrayList<String> tagList;
    /**
     * Stays 0 when live_user_count is missing from the JSON. In the Parcel it comes just before
     * tagList.
     */
    @Exclude
    @SerializedName("live_user_count")
    public int liveUserCount = 0;
    @PropertyName("id")
    @SerializedName("id")
    public int id;
    @PropertyName("uuid")
    public String uuid;
    @Exclude
    @SerializedName("lecture_status")
    public String lecture_status;
    @PropertyName("lecture_info")
    @SerializedName("lecture_info")
    public String lectureInfo;
    @PropertyName("title")
    @SerializedName("title")
    public String title;
    @PropertyName("educator")
    @SerializedName("educator")
    public EducatorModel educator;
    @PropertyName("subject_name")
    @SerializedName("subject_name")
    public String subjectName;
    @PropertyName("topic_name")
    @SerializedName("topic_name")
    public String topicName;
    @PropertyName("starts_at")
    @SerializedName("starts_at")
    public long startsAt;
    @Exclude
    @SerializedName("status_text")
    public String statusText;
    /**
     * The four flags needsFocus, subscribedForNotification, requiresPassport and unlocked are
     * false when their JSON keys are absent. Each one travels through the Parcel as a single byte.
     */
    @Exclude
    @SerializedName("needs_focus")
    public boolean needsFocus;
    @Exclude
    @SerializedName("is_subscribed_for_notification")
    public boolean subscribedForNotification;
    @Exclude
    @SerializedName("requires_passport")
    public boolean requiresPassport;
    @PropertyName("description")
    @SerializedName("description")
    public String description;
    @Exclude
    @SerializedName("description_paragraph")
    public String descriptionParagraph;
    @PropertyName("ends_at")
    @SerializedName("ends_at")
    public long endsAt;
    @Exclude
    @SerializedName("start_countdown_from")
    public long countdownStartFrom;
    @Exclude
    @SerializedName("course_id")
    public int courseId;
    @Exclude
    @SerializedName("unlocked")
    public boolean unlocked;

    @Exclude
    public long getCountdownStartFrom() {
        return countdownStartFrom;
    }

    @Exclude
    public int getCourseId() {
        return courseId;
    }

    @Exclude
    public String getDescription() {
        return description;
    }

    @Exclude
    public String getDescriptionParagraph() {
        return descriptionParagraph;
    }

    @Exclude
    public EducatorModel getEducator() {
        return educator;
    }

    @Exclude
    public long getEndsAt() {
        return endsAt;
    }

    @Exclude
    public int getId() {
        return id;
    }

    @Exclude
    public String getLectureInfo() {
        return lectureInfo;
    }

    @Exclude
    public String getLecture_status() {
        return lecture_status;
    }

    @Exclude
    public int getLiveUserCount() {
        return liveUserCount;
    }

    @Exclude
    public long getStartsAt() {
        return startsAt;
    }

    @Exclude
    public String getStatusText() {
        return statusText;
    }

    @Exclude
    public String getSubjectName() {
        return subjectName;
    }

    public ArrayList<String> getTagList() {
        return tagList;
    }

    @Exclude
    public String getTitle() {
        return title;
    }

    @Exclude
    public String getTopicName() {
        return topicName;
    }

    @Exclude
    public String getUuid() {
        return uuid;
    }

    @Exclude
    public boolean isNeedsFocus() {
        return needsFocus;
    }

    @Exclude
    public boolean isRequiresPassport() {
        return requiresPassport;
    }

    @Exclude
    public boolean isSubscribedForNotification() {
        return subscribedForNotification;
    }

    @Exclude
    public boolean isUnlocked() {
        return unlocked;
    }

    @Exclude
    public void setCountdownStartFrom(long countdownStartFrom) {
        this.countdownStartFrom = countdownStartFrom;
    }

    @Exclude
    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    @Exclude
    public void setDescription(String description) {
        this.description = description;
    }

    @Exclude
    public void setDescriptionParagraph(String descriptionParagraph) {
        this.descriptionParagraph = descriptionParagraph;
    }

    @Exclude
    public void setEducator(EducatorModel educator) {
        this.educator = educator;
    }

    @Exclude
    public void setEndsAt(long endsAt) {
        this.endsAt = endsAt;
    }

    @Exclude
    public void setId(int id) {
        this.id = id;
    }

    @Exclude
    public void setLectureInfo(String lectureInfo) {
        this.lectureInfo = lectureInfo;
    }

    @Exclude
    public void setLecture_status(String lecture_status) {
        this.lecture_status = lecture_status;
    }

    @Exclude
    public void setLiveUserCount(int liveUserCount) {
        this.liveUserCount = liveUserCount;
    }

    @Exclude
    public void setNeedsFocus(boolean needsFocus) {
        this.needsFocus = needsFocus;
    }

    @Exclude
    public void setRequiresPassport(boolean requiresPassport) {
        this.requiresPassport = requiresPassport;
    }

    @Exclude
    public void setStartsAt(long startsAt) {
        this.startsAt = startsAt;
    }

    @Exclude
    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    @Exclude
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    @Exclude
    public void setSubscribedForNotification(boolean subscribedForNotification) {
        this.subscribedForNotification = subscribedForNotification;
    }

    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
    }

    @Exclude
    public void setTitle(String title) {
        this.title = title;
    }

    @Exclude
    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    @Exclude
    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    @Exclude
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id first and tagList last, matching the reads in BaseLectureModel(Parcel) one for
        // one. A Parcel stores values back to back with no names, so moving any single write
        // shifts every later field.
        dest.writeInt(this.id);
        dest.writeString(this.uuid);
        dest.writeString(this.title);
        dest.writeString(this.subjectName);
        dest.writeString(this.topicName);
        dest.writeLong(this.startsAt);
        dest.writeLong(this.endsAt);
        dest.writeString(this.lectureInfo);
        dest.writeString(this.lecture_status);
        dest.writeString(this.statusText);
        // writeParcelable records the educator's class name before its contents. A null educator
        // is written as null and read back as null.
        dest.writeParcelable(this.educator, flags);
        dest.writeString(this.description);
        dest.writeString(this.descriptionParagraph);
        // Booleans are written as a single byte, 1 for true and 0 for false. The reader turns any
        // non-zero byte back into true.
        dest.writeByte(this.needsFocus ? (byte) 1 : (byte) 0);
        dest.writeLong(this.countdownStartFrom);
        dest.writeByte(this.subscribedForNotification ? (byte) 1 : (byte) 0);
        dest.writeInt(this.courseId);
        dest.writeByte(this.requiresPassport ? (byte) 1 : (byte) 0);
        dest.writeByte(this.unlocked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.liveUserCount);
        // writeStringList puts the length first, using -1 for a null list. createStringArrayList
        // in the reader turns that back into null, or into a new list of the same strings.
        dest.writeStringList(this.tagList);
    }

    /**
     * Gson and Firestore both create an empty instance before filling its fields, and this no-arg
     * constructor provides one.
     */
    public BaseLectureModel() {
    }

    /**
     * Rebuilds a lecture from a Parcel by reading values back in exactly writeToParcel's order.
     * Any value read out of turn would be taken as the wrong type or assigned to the wrong field.
     */
    public BaseLectureModel(Parcel in) {
        this.id = in.readInt();
        this.uuid = in.readString();
        this.title = in.readString();
        this.subjectName = in.readString();
        this.topicName = in.readString();
        this.startsAt = in.readLong();
        this.endsAt = in.readLong();
        this.lectureInfo = in.readString();
        this.lecture_status = in.readString();
        this.statusText = in.readString();
        // EducatorModel's class loader is passed so that the nested Parcelable's class can be
        // found when it is rebuilt.
        this.educator = in.readParcelable(EducatorModel.class.getClassLoader());
        this.description = in.readString();
        this.descriptionParagraph = in.readString();
        this.needsFocus = in.readByte() != 0;
        // countdownStartFrom, a long, sits between the needsFocus and subscribedForNotification
        // bytes, so the byte and long reads must keep this interleaved order.
        this.countdownStartFrom = in.readLong();
        this.subscribedForNotification = in.readByte() != 0;
        this.courseId = in.readInt();
        this.requiresPassport = in.readByte() != 0;
        this.unlocked = in.readByte() != 0;
        this.liveUserCount = in.readInt();
        this.tagList = in.createStringArrayList();
    }

    /**
     * Always builds a BaseLectureModel. A subclass that has no CREATOR of its own and is rebuilt
     * through this one comes back as the base type, without any fields this class does not read.
     */
    public static final Parcelable.Creator<BaseLectureModel> CREATOR = new Parcelable.Creator<BaseLectureModel>() {
        @Override
        public BaseLectureModel createFromParcel(Parcel source) {
            return new BaseLectureModel(source);
        }

        @Override
        public BaseLectureModel[] newArray(int size) {
            return new BaseLectureModel[size];
        }
    };
}
