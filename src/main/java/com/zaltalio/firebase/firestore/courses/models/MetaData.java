/*
 * Pairs the course and the video lecture a document refers to, acting both as a nested Firestore
 * object under the course and lecture keys and as a Parcelable. The Firestore mapper works on the
 * annotated public fields, while writeToParcel and the Parcel constructor move the same two
 * references in a fixed order.
 */
package com.zaltalio.firebase.firestore.courses.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.PropertyName;
import com.zaltalio.student.models.course.CourseModel;
import com.zaltalio.student.models.course.VideoLectureModel;

public class MetaData implements Parcelable {
    @PropertyName("course") public CourseModel course;
    @PropertyName("lecture") public VideoLectureModel lecture;

    // Parcelable.Creator Stuff
    public static final Creator<MetaData> CREATOR = new Creator<MetaData>() {
        @Override
        public MetaData createFromParcel(Parcel source) {
            return new MetaData(source);
        }

        @Override
        public MetaData[] newArray(int size) {
            return new MetaData[size];
        }
    };

    // Empty Constructor For Firestore Support
    public MetaData() {
    }

    /**
     * Excluded so that, when writing, the mapper does not add courseModel and lectureModel keys
     * alongside course and lecture.
     */
    @Exclude
    public CourseModel getCourseModel() {
        return course;
    }

    @Exclude
    public VideoLectureModel getLectureModel() {
        return lecture;
    }

    @Exclude
    public void setCourseModel(CourseModel course) {
        this.course = course;
    }

    @Exclude
    public void setLectureModel(VideoLectureModel lecture) {
        this.lecture = lecture;
    }

    // Parcelable Methods
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both models go through writeParcelable, so both types must be Parcelable; course is
        // written first and must also be read first.
        dest.writeParcelable(this.course, flags);
        dest.writeParcelable(this.lecture, flags);
    }

    public MetaData(Parcel in) {
        // Each read uses that model's own class loader so the concrete class can be found while
        // unparcelling.
        this.course = in.readParcelable(CourseModel.class.getClassLoader());
        this.lecture = in.readParcelable(VideoLectureModel.class.getClassLoader());
    }
}
