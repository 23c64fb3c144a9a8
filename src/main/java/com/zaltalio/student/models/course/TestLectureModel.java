/*
 * Adds a live test's id and UUID to the fields of BaseLectureModel. When parcelled, the base
 * writes its fields first and this class appends its two, and the Parcel constructor reads them
 * back in the same order.
 */
package com.zaltalio.student.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.Exclude;
import com.google.gson.annotations.SerializedName;

public class TestLectureModel extends BaseLectureModel implements Parcelable {
    @Exclude
    @SerializedName("live_test_uuid")
    public String liveTestUUID;
    @Exclude
    @SerializedName("live_test_id")
    public int liveTestId;

    /**
     * super(parcel) must run first because the base class's fields come first in the parcel,
     * followed by liveTestId and then liveTestUUID.
     */
    public TestLectureModel(Parcel parcel) {
        super(parcel);
        liveTestId = parcel.readInt();
        liveTestUUID = parcel.readString();
    }

    public String getLiveTestUUID() {
        return liveTestUUID;
    }

    public int getLiveTestId() {
        return liveTestId;
    }

    public void setLiveTestId(int liveTestId) {
        this.liveTestId = liveTestId;
    }

    public void setLiveTestUUID(String liveTestUUID) {
        this.liveTestUUID = liveTestUUID;
    }

    public TestLectureModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Written after the base fields, in the order that TestLectureModel(Parcel) reads them.
        parcel.writeInt(liveTestId);
        parcel.writeString(liveTestUUID);
    }

    /**
     * Rebuilds through the Parcel constructor, which reads the base class's fields before this
     * class's own.
     */
    public static final Creator<TestLectureModel> CREATOR = new Creator<TestLectureModel>() {

        @Override
        public TestLectureModel createFromParcel(Parcel in) {
            return new TestLectureModel(in);
        }

        @Override
        public TestLectureModel[] newArray(int size) {
            return new TestLectureModel[size];
        }
    };
}
