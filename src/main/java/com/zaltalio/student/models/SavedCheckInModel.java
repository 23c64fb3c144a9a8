/*
 * Holds a check-in selection of exam, subject and topic as CheckInModel values plus two key
 * strings, and travels both as Gson JSON and as an Android Parcelable. writeToParcel and the
 * Parcel constructor must handle fields in the same order (exam, subject, topic, then
 * practice_qn_est_key), or values land in the wrong fields when read back.
 */
package com.zaltalio.student.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.student.data.local.CheckInModel;

public class SavedCheckInModel extends BaseModel implements Parcelable {

    @SerializedName("exam")
    public CheckInModel exam;

    @SerializedName("subject")
    public CheckInModel subject;

    @SerializedName("topic")
    public CheckInModel topic;

    @SerializedName("est_key")
    public String est_key;

    @SerializedName("practice_qn_est_key")
    public String practice_qn_est_key;

    /**
     * Leaves every field null, for callers that fill the fields through setters afterwards.
     */
    public SavedCheckInModel() {
    }

    public SavedCheckInModel(CheckInModel exam, CheckInModel subject, CheckInModel topic) {
        this.exam = exam;
        this.subject = subject;
        this.topic = topic;
    }


    /**
     * Same as the three-argument form but also sets the practice key; est_key stays null in both.
     */
    public SavedCheckInModel(CheckInModel exam, CheckInModel subject, CheckInModel topic, String practice_qn_est_key) {
        this.exam = exam;
        this.subject = subject;
        this.topic = topic;
        this.practice_qn_est_key = practice_qn_est_key;
    }

    /**
     * Reads in the exact order writeToParcel wrote, using CheckInModel's class loader for each
     * nested parcelable. A null CheckInModel that writeParcelable wrote reads back as null.
     */
    public SavedCheckInModel(Parcel in) {

        exam = in.readParcelable(CheckInModel.class.getClassLoader());
        subject = in.readParcelable(CheckInModel.class.getClassLoader());
        topic = in.readParcelable(CheckInModel.class.getClassLoader());
        practice_qn_est_key=in.readString();
    }

    /**
     * The Parcelable contract requires this field: the framework calls createFromParcel to rebuild
     * an instance and newArray when it needs a typed array.
     */
    public static final Creator<SavedCheckInModel> CREATOR = new Creator<SavedCheckInModel>() {
        @Override
        public SavedCheckInModel createFromParcel(Parcel in) {
            return new SavedCheckInModel(in);
        }

        @Override
        public SavedCheckInModel[] newArray(int size) {
            return new SavedCheckInModel[size];
        }
    };

    public CheckInModel getExam() {
        return exam;
    }

    public String getPractice_qn_est_key() {
        return practice_qn_est_key;
    }

    public CheckInModel getSubject() {
        return subject;
    }

    public CheckInModel getTopic() {
        return topic;
    }

    public void setExam(CheckInModel exam) {
        this.exam = exam;
    }

    public void setPractice_qn_est_key(String practice_qn_est_key) {
        this.practice_qn_est_key = practice_qn_est_key;
    }

    public void setSubject(CheckInModel subject) {
        this.subject = subject;
    }

    public void setTopic(CheckInModel topic) {
        this.topic = topic;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // flags is passed on to each nested CheckInModel. est_key is not written, so after a
        // parcel round trip only practice_qn_est_key is restored and est_key is null.
        dest.writeParcelable(exam, flags);
        dest.writeParcelable(subject, flags);
        dest.writeParcelable(topic, flags);
        dest.writeString(practice_qn_est_key);
    }
}
