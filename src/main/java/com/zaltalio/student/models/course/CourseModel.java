/*
 * Holds one course record that is filled in three ways: Gson reads the JSON keys named by
 * @SerializedName, Firestore maps only the fields that carry @PropertyName, and Parcelable copies
 * it between Android components. The Firestore mapping covers only id, title, ownerLogo,
 * studyLevelName, while every @Exclude field is filled from JSON or the parcel alone.
 * writeToParcel and the Parcel constructor must keep the same field order, and
 * EducatorModel.CREATOR rebuilds the nested educator list.
 */
package com.zaltalio.student.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.IgnoreExtraProperties;
import com.google.firebase.firestore.PropertyName;
import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

/**
 * Firestore drops document fields with no matching property here instead of warning about them.
 */
@IgnoreExtraProperties
public class CourseModel extends BaseModel implements Parcelable {

    /**
     * Each of these four fields carries both annotations so that Firestore and Gson read the same
     * key name.
     */
    @PropertyName("id")
    @SerializedName("id")
    public int id;

    @PropertyName("title")
    @SerializedName("title")
    public String title;

    @PropertyName("owner_logo")
    @SerializedName("owner_logo")
    public String ownerLogo;

    @PropertyName("study_level_name")
    @SerializedName("study_level_name")
    public String studyLevelName;

    @Exclude
    @SerializedName("duration")
    public String duration;

    @Exclude
    @SerializedName("enrolled_students_count")
    public String enrolledStudentsCount;

    @Exclude
    @SerializedName("educators")
    public ArrayList<EducatorModel> educatorModelArrayList;

    @Exclude
    @SerializedName("description_list")
    public ArrayList<String> descriptionList;

    @Exclude
    @SerializedName("description_paragraph")
    public String descriptionParagraph;

    /**
     * An int, so it stays 0 when the JSON has no "progress" key.
     */
    @Exclude
    @SerializedName("progress")
    public int progress;
    /**
     * Read from JSON only: writeToParcel and the Parcel constructor leave it out, so an instance
     * rebuilt from a Parcel has this field null.
     */
    @Exclude
    @SerializedName("enrollment_status")
    public EnrollmentStatus enrollmentStatus;

    public CourseModel() {
    }

    @Exclude
    public ArrayList<String> getDescriptionList() {
        return descriptionList;
    }

    @Exclude
    public String getDescriptionParagraph() {
        return descriptionParagraph;
    }

    @Exclude
    public String getDuration() {
        return duration;
    }

    @Exclude
    public ArrayList<EducatorModel> getEducatorModelArrayList() {
        return educatorModelArrayList;
    }

    @Exclude
    public String getEnrolledStudentsCount() {
        return enrolledStudentsCount;
    }
    @Exclude
    public EnrollmentStatus getEnrollmentStatus() {
        return enrollmentStatus;
    }

    @Exclude
    public int getId() {
        return id;
    }

    @Exclude
    public String getOwnerLogo() {
        return ownerLogo;
    }

    @Exclude
    public int getProgress() {
        return progress;
    }

    @Exclude
    public String getStudyLevelName() {
        return studyLevelName;
    }

    @Exclude
    public String getTitle() {
        return title;
    }

    @Exclude
    public void setDescriptionList(ArrayList<String> descriptionList) {
        this.descriptionList = descriptionList;
    }

    @Exclude
    public void setDescriptionParagraph(String descriptionParagraph) {
        this.descriptionParagraph = descriptionParagraph;
    }

    @Exclude
    public void setDuration(String duration) {
        this.duration = duration;
    }

    @Exclude
    public void setEducatorModelArrayList(ArrayList<EducatorModel> educatorModelArrayList) {
        this.educatorModelArrayList = educatorModelArrayList;
    }

    @Exclude
    public void setEnrolledStudentsCount(String enrolledStudentsCount) {
        this.enrolledStudentsCount = enrolledStudentsCount;
    }

    @Exclude
    public void setEnrollmentStatus(EnrollmentStatus enrollmentStatus) {
        this.enrollmentStatus = enrollmentStatus;
    }

    @Exclude
    public void setId(int id) {
        this.id = id;
    }

    @Exclude
    public void setOwnerLogo(String ownerLogo) {
        this.ownerLogo = ownerLogo;
    }

    @Exclude
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Exclude
    public void setStudyLevelName(String studyLevelName) {
        this.studyLevelName = studyLevelName;
    }

    @Exclude
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override

    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the read order in CourseModel(Parcel) one for one, or
        // every later field is read from the wrong slot.
        parcel.writeInt(id);
        parcel.writeString(title);
        parcel.writeString(ownerLogo);
        parcel.writeString(studyLevelName);
        parcel.writeString(duration);
        parcel.writeString(enrolledStudentsCount);
        // A null list is written as a marker that createTypedArrayList reads back as null, so null
        // survives the round trip.
        parcel.writeTypedList(educatorModelArrayList);
        parcel.writeStringList(descriptionList);
        parcel.writeString(descriptionParagraph);
        parcel.writeInt(progress);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, from id through progress.
     */
    public CourseModel(Parcel parcel) {
        id = parcel.readInt();
        title = parcel.readString();
        ownerLogo = parcel.readString();
        studyLevelName = parcel.readString();
        duration = parcel.readString();
        enrolledStudentsCount = parcel.readString();
        educatorModelArrayList = parcel.createTypedArrayList(EducatorModel.CREATOR);
        descriptionList = parcel.createStringArrayList();
        descriptionParagraph = parcel.readString();
        progress = parcel.readInt();
    }

    /**
     * Android needs this static CREATOR to rebuild CourseModel objects and arrays from a Parcel.
     */
    public static final Creator<CourseModel> CREATOR = new Creator<CourseModel>() {
        @Override
        public CourseModel createFromParcel(Parcel in) {
            return new CourseModel(in);
        }

        @Override
        public CourseModel[] newArray(int size) {
            return new CourseModel[size];
        }
    };

    /**
     * Read from the JSON "enrollment_status" object through Gson, and has no Firestore or
     * Parcelable mapping of its own.
     */
    public class EnrollmentStatus{
        @SerializedName("is_current")
        public boolean current;
        @SerializedName("enrolled")
        public boolean enrolled;
        @SerializedName("button_text")
        public String buttonText;
        /**
         * The field is named isNewEnrollment, while its accessors are isNewEnrollment() and
         * setNewEnrollment().
         */
        @SerializedName("new_enrollment")
        public boolean isNewEnrollment;

        public String getButtonText() {
            return buttonText;
        }

        public boolean isCurrent() {
            return current;
        }

        public boolean isEnrolled() {
            return enrolled;
        }

        public boolean isNewEnrollment() {
            return isNewEnrollment;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setCurrent(boolean current) {
            this.current = current;
        }

        public void setEnrolled(boolean enrolled) {
            this.enrolled = enrolled;
        }

        public void setNewEnrollment(boolean newEnrollment) {
            isNewEnrollment = newEnrollment;
        }
    }
}
