/*
 * Adds a homework progress value to the fields of BaseLectureModel. When parcelled, the base
 * writes its fields first and this class appends one int, which the Parcel constructor reads back
 * last.
 */
package com.zaltalio.student.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.IgnoreExtraProperties;
import com.google.gson.annotations.SerializedName;

@IgnoreExtraProperties
public class VideoLectureModel extends BaseLectureModel implements Parcelable {
    /**
     * Firestore skips this field, and Gson leaves it at 0 when the key is missing.
     */
    @Exclude
    @SerializedName("homework_progress")
    public int homeworkProgress = 0;

    /**
     * Reads the base fields first, then the one int that writeToParcel appended.
     */
    public VideoLectureModel(Parcel parcel) {
        super(parcel);
        homeworkProgress = parcel.readInt();
    }

    @Exclude
    public int getHomeworkProgress() {
        return homeworkProgress;
    }

    @Exclude
    public void setHomeworkProgress(int homeworkProgress) {
        this.homeworkProgress = homeworkProgress;
    }

    public VideoLectureModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written after the base fields, where VideoLectureModel(Parcel) expects to read it.
        super.writeToParcel(parcel, i);
        parcel.writeInt(homeworkProgress);
    }

    public static final Creator<VideoLectureModel> CREATOR = new Creator<VideoLectureModel>() {

        @Override
        public VideoLectureModel createFromParcel(Parcel in) {
            return new VideoLectureModel(in);
        }

        @Override
        public VideoLectureModel[] newArray(int size) {
            return new VideoLectureModel[size];
        }
    };

}
