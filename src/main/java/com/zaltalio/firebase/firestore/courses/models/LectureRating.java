/*
 * Holds a lecture rating, a text comment plus two integer codes, and lets it pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the three
 * fields in the same order, and CREATOR is the entry Android uses to rebuild instances and arrays.
 */
package com.zaltalio.firebase.firestore.courses.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LectureRating implements Parcelable {
    public String comment = "";
    /**
     * Both codes start at -1, so an unset code can be told apart from 0.
     */
    public int reason = -1, value = -1;

    // Parcelable.Creator Stuff
    public static final Creator<LectureRating> CREATOR = new Creator<LectureRating>() {
        @Override
        public LectureRating createFromParcel(Parcel source) {
            return new LectureRating(source);
        }

        @Override
        public LectureRating[] newArray(int size) {
            return new LectureRating[size];
        }
    };

    // Empty Constructor
    public LectureRating() {
    }

    public String getComment() {
        return comment;
    }

    public int getReason() {
        return reason;
    }

    public int getValue() {
        return value;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setValue(int value) {
        this.value = value;
    }

    // Parcelable Methods
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is comment, reason, value; the Parcel constructor reads in exactly this order, and
        // changing only one side would shift every field.
        dest.writeString(this.comment);
        dest.writeInt(this.reason);
        dest.writeInt(this.value);
    }

    /**
     * Copies all three fields through the getters; a null argument throws NullPointerException.
     */
    public LectureRating(LectureRating lectureRating) {
        this.comment = lectureRating.getComment();
        this.reason = lectureRating.getReason();
        this.value = lectureRating.getValue();
    }

    public LectureRating(Parcel in) {
        this.comment = in.readString();
        this.reason = in.readInt();
        this.value = in.readInt();
    }
}
