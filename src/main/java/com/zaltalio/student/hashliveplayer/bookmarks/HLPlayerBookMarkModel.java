/*
 * A bookmark record that is stored in Firestore and passed between Android components as a
 * Parcelable. Firestore maps it through the public fields, whose @PropertyName annotations give
 * the snake_case keys. Every getter and setter is marked @Exclude, so the mapper does not also
 * treat them as properties, and @IgnoreExtraProperties lets stored documents hold keys that have
 * no field here. The Parcel constructor and writeToParcel move the same eleven fields in the same
 * order, so a new field must be added to both at the same position.
 */
package com.zaltalio.student.hashliveplayer.bookmarks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.IgnoreExtraProperties;
import com.google.firebase.firestore.PropertyName;
import com.zaltalio.firebase.firestore.courses.models.MetaData;

@IgnoreExtraProperties
public class HLPlayerBookMarkModel implements Parcelable {


    @PropertyName("id")
    public String id;

    @PropertyName("seek_time_in_seconds")
    public int seekTimeInSeconds;
    @PropertyName("type")
    public String type = "bookmark";
    @PropertyName("created_at")
    public long createdAt;
    @PropertyName("thumbnail")
    public String thumbnail;
    @PropertyName("notes")
    public String notes;
    @PropertyName("course_id")
    public int courseId;
    @PropertyName("lecture_id")
    public int lectureId;
    @PropertyName("notes_created")
    public long notesCreated = 0L;
    @PropertyName("notes_updated")
    public long notesUpdated = 0L;
    @PropertyName("metadata")
    public MetaData metadata;
    /**
     * Android uses CREATOR to rebuild instances from a parcel and to make typed arrays of them.
     */
    public static final Creator<HLPlayerBookMarkModel> CREATOR = new Creator<HLPlayerBookMarkModel>() {
        @Override
        public HLPlayerBookMarkModel createFromParcel(Parcel in) {
            return new HLPlayerBookMarkModel(in);
        }

        @Override
        public HLPlayerBookMarkModel[] newArray(int size) {
            return new HLPlayerBookMarkModel[size];
        }
    };

    /**
     * The no-argument constructor lets Firestore create an instance before filling in its fields.
     */
    public HLPlayerBookMarkModel(){}

    /**
     * Reads must follow writeToParcel's order exactly; one mismatch shifts every later field and
     * reads the wrong types.
     */
    public HLPlayerBookMarkModel(Parcel in) {
        id = in.readString();
        seekTimeInSeconds = in.readInt();
        type = in.readString();
        createdAt = in.readLong();
        thumbnail = in.readString();
        notes = in.readString();
        courseId = in.readInt();
        lectureId = in.readInt();
        notesCreated = in.readLong();
        notesUpdated = in.readLong();
        // Uses MetaData's class loader so the nested Parcelable can be found when the parcel is
        // read in another component.
        metadata = in.readParcelable(MetaData.class.getClassLoader());
    }

    @Exclude
    public int getCourseId() {
        return courseId;
    }

    @Exclude
    public long getCreatedAt() {
        return createdAt;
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
    public MetaData getMetadata() {
        return metadata;
    }

    @Exclude
    public String getNotes() {
        return notes;
    }

    @Exclude
    public long getNotesCreated() {
        return notesCreated;
    }

    @Exclude
    public long getNotesUpdated() {
        return notesUpdated;
    }

    @Exclude
    public int getSeekTimeInSeconds() {
        return seekTimeInSeconds;
    }

    @Exclude
    public String getThumbnail() {
        return thumbnail;
    }

    @Exclude
    public String getType() {
        return type;
    }

    @Exclude
    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    @Exclude
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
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
    public void setMetadata(MetaData metadata) {
        this.metadata = metadata;
    }

    @Exclude
    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Exclude
    public void setNotesCreated(long notesCreated) {
        this.notesCreated = notesCreated;
    }

    @Exclude
    public void setNotesUpdated(long notesUpdated) {
        this.notesUpdated = notesUpdated;
    }

    @Exclude
    public void setSeekTimeInSeconds(int seekTimeInSeconds) {
        this.seekTimeInSeconds = seekTimeInSeconds;
    }

    @Exclude
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Exclude
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(seekTimeInSeconds);
        dest.writeString(type);
        dest.writeLong(createdAt);
        dest.writeString(thumbnail);
        dest.writeString(notes);
        dest.writeInt(courseId);
        dest.writeInt(lectureId);
        dest.writeLong(notesCreated);
        dest.writeLong(notesUpdated);
        // Written last, to match the final read in the Parcel constructor.
        dest.writeParcelable(metadata, flags);
    }
}
