package com.zaltalio.student.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An exam (plan category) as the exam and study-level lists carry it: the id, name and study
 * level of ExamModelV2 plus an icon url, and passed between screens as a Parcelable.
 */
public class ExamModel extends ExamModelV2 implements Parcelable {

    @SerializedName("icon")
    public String icon;

    public ExamModel() {
    }

    public ExamModel(String id, String name) {
        super(id, name, null);
    }

    protected ExamModel(Parcel in) {
        super(in.readString(), in.readString(), in.readString());
        icon = in.readString();
    }

    public static final Creator<ExamModel> CREATOR = new Creator<ExamModel>() {
        @Override
        public ExamModel createFromParcel(Parcel in) {
            return new ExamModel(in);
        }

        @Override
        public ExamModel[] newArray(int size) {
            return new ExamModel[size];
        }
    };

    public String getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(studyLevel);
        dest.writeString(icon);
    }
}
