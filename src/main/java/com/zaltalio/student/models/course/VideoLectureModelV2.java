/*
 * Extends BaseLectureModel with homework progress, a thumbnail, an educator name and a view count,
 * read from JSON through Gson. When parcelled, the base class writes its fields first and this
 * class appends its four in a fixed order, which the Parcel constructor at the end of the class
 * reads back. Only homeworkProgress is hidden from Firestore.
 */
package com.zaltalio.student.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.IgnoreExtraProperties;
import com.google.gson.annotations.SerializedName;

@IgnoreExtraProperties
public class VideoLectureModelV2 extends BaseLectureModel implements Parcelable {
    @Exclude
    @SerializedName("homework_progress")
    public int homeworkProgress = 0;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("educator_name")
    public String educatorName;
    /**
     * The Java name says user count, but the JSON key it is filled from is "total_view_count".
     */
    @SerializedName("total_view_count")
    public int totalUserCount = 0;

    public String getEducatorName() {
        return educatorName;
    }

    @Exclude
    public int getHomeworkProgress() {
        return homeworkProgress;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getTotalUserCount() {
        return totalUserCount;
    }

    public VideoLectureModelV2() {
    }

    public void setEducatorName(String educatorName) {
        this.educatorName = educatorName;
    }

    @Exclude
    public void setHomeworkProgress(int homeworkProgress) {
        this.homeworkProgress = homeworkProgress;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTotalUserCount(int totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // After the base fields it writes int, string, string, int, and
        // VideoLectureModelV2(Parcel) must read them in that same order.
        super.writeToParcel(parcel, i);
        parcel.writeInt(homeworkProgress);
        parcel.writeString(thumbnail);
        parcel.writeString(educatorName);
        parcel.writeInt(totalUserCount);
    }

    public static final Creator<VideoLectureModelV2> CREATOR = new Creator<VideoLectureModelV2>() {

        @Override
        public VideoLectureModelV2 createFromParcel(Parcel in) {
            return new VideoLectureModelV2(in);
        }

        @Override
        public VideoLectureModelV2[] newArray(int size) {
            return new VideoLectureModelV2[size];
        }
    };

    /**
     * Called by CREATOR, and it reads the base fields first, then homeworkProgress, thumbnail,
     * educatorName and totalUserCount.
     */
    public VideoLectureModelV2(Parcel parcel) {
        super(parcel);
        homeworkProgress = parcel.readInt();
        thumbnail = parcel.readString();
        educatorName = parcel.readString();
        totalUserCount = parcel.readInt();
    }


}
