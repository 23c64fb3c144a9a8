/*
 * Holds one exam selection as decoded by Gson: an exam and a study level (both ExamModel) and a
 * url string, and any of them may be null. It can be passed between Android components as a
 * Parcelable. writeToParcel writes exam, study level, then url, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.zaltalio.student.models.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.student.models.ExamModel;

import org.jetbrains.annotations.Nullable;

public class MyExamsSelectData implements Parcelable {

    @SerializedName("exam")
    @Nullable
    public ExamModel exam;

    @SerializedName("url")
    @Nullable
    public String url;

    @SerializedName("study_level")
    @Nullable
    public ExamModel studyLevel;

    @Nullable
    public ExamModel getExam() {
        return exam;
    }

    @Nullable
    public ExamModel getStudyLevel() {
        return studyLevel;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setExam(ExamModel exam) {
        this.exam = exam;
    }

    public void setStudyLevel(ExamModel studyLevel) {
        this.studyLevel = studyLevel;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel and newArray to size
     * typed arrays; both lead to the Parcel constructor below.
     */
    public static final Creator<MyExamsSelectData> CREATOR = new Creator<MyExamsSelectData>() {
        @Override
        public MyExamsSelectData createFromParcel(Parcel in) {
            return new MyExamsSelectData(in);
        }

        @Override
        public MyExamsSelectData[] newArray(int size) {
            return new MyExamsSelectData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order exam, studyLevel, url must match the read order in the Parcel
        // constructor; changing one side alone shifts every later field.
        dest.writeParcelable(exam, flags);
        dest.writeParcelable(studyLevel, flags);
        dest.writeString(url);
    }

    /**
     * No-argument constructor for instances built in code or by Gson; every field starts as null.
     */
    public MyExamsSelectData() {
    }

    public MyExamsSelectData(Parcel in) {
        // The ExamModel class loader lets the Parcel find the ExamModel type while unmarshalling;
        // a null written for exam or studyLevel reads back as null.
        exam = in.readParcelable(ExamModel.class.getClassLoader());
        studyLevel = in.readParcelable(ExamModel.class.getClassLoader());
        url = in.readString();
    }
}
