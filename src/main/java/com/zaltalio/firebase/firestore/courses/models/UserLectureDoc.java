/*
 * Maps one per-lecture record in Firestore: lecture and course ids, a document id, a nested
 * LectureRating and a MetaData snapshot. As in the other documents, the mapper binds the annotated
 * public fields, every accessor is excluded, and the implicit no-argument constructor lets the
 * mapper create instances.
 */
package com.zaltalio.firebase.firestore.courses.models;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.IgnoreExtraProperties;
import com.google.firebase.firestore.PropertyName;

@IgnoreExtraProperties
public class UserLectureDoc {
    @PropertyName("id") public String id;
    /**
     * Ids are ints here while id is a String; a missing key leaves an int at 0.
     */
    @PropertyName("lecture_id") public int lectureId;
    @PropertyName("course_id") public int courseId;
    /**
     * The field lectureRating is stored under the key rating, so renaming the annotation value
     * changes the stored shape.
     */
    @PropertyName("rating") public LectureRating lectureRating;

    @PropertyName("metadata") public MetaData metaData;

    @Exclude
    public int getCourseId() {
        return courseId;
    }

    @Exclude
    public String getId() {
        return id;
    }

    @Exclude
    public int getLectureId() {
        return lectureId;
    }

    @Exclude
    public LectureRating getLectureRating() {
        return lectureRating;
    }

    @Exclude
    public MetaData getMetaData() {
        return metaData;
    }

    @Exclude
    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    @Exclude
    public void setId(String id) {
        this.id = id;
    }

    @Exclude
    public void setLectureId(int lectureId) {
        this.lectureId = lectureId;
    }

    @Exclude
    public void setLectureRating(LectureRating lectureRating) {
        this.lectureRating = lectureRating;
    }

    @Exclude
    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }
}
