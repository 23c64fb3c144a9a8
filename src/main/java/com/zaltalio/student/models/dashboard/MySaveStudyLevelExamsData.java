/*
 * Pairs a study level id with an exam id, which Gson serializes under study_level_id and exam_id,
 * and which can be passed as a Parcelable. Two instances are equal when both ids match ignoring
 * case. hashCode folds case the same way, so equal pairs always give equal hashes. The Parcel form
 * writes and reads the two strings in the same order.
 */
package com.zaltalio.student.models.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MySaveStudyLevelExamsData implements Parcelable {

    @SerializedName("study_level_id")
    public String studyLevelId;

    @SerializedName("exam_id")
    public String examId;

    public MySaveStudyLevelExamsData(String studyLevelId, String examId) {
        this.studyLevelId = studyLevelId;
        this.examId = examId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MySaveStudyLevelExamsData)) {
            return false;
        }
        MySaveStudyLevelExamsData mySaveStudyLevelExamsData = (MySaveStudyLevelExamsData) obj;
        // Both ids must match under equalsIgnoreCase; for example "L1"/"Ex" equals "l1"/"EX".
        return mySaveStudyLevelExamsData.studyLevelId.equalsIgnoreCase(studyLevelId)
                && mySaveStudyLevelExamsData.examId.equalsIgnoreCase(examId);
    }

    @Override
    public int hashCode() {
        // Combines the two folded hashes as 31 * level + exam, so swapping the two ids usually
        // changes the result.
        return 31 * caseFoldedHash(studyLevelId) + caseFoldedHash(examId);
    }

    /**
     * Hashes a string after passing each char through upper case and then lower case. This is the
     * same per-char fold equalsIgnoreCase applies, so strings that are equal ignoring case get
     * equal hashes. Null gives 0. Example: "Ab" folds to 'a','b' and gives 31*97+98 = 3105, and so
     * does "aB".
     */
    private static int caseFoldedHash(String value) {
        if (value == null) {
            return 0;
        }
        int hash = 0;
        for (int i = 0; i < value.length(); i++) {
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(value.charAt(i)));
        }
        return hash;
    }

    public String getExamId() {
        return examId;
    }

    public String getStudyLevelId() {
        return studyLevelId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public void setStudyLevelId(String studyLevelId) {
        this.studyLevelId = studyLevelId;
    }

    public static final Creator<MySaveStudyLevelExamsData> CREATOR =
            new Creator<MySaveStudyLevelExamsData>() {
        @Override
        public MySaveStudyLevelExamsData createFromParcel(Parcel in) {
            return new MySaveStudyLevelExamsData(in);
        }

        @Override
        public MySaveStudyLevelExamsData[] newArray(int size) {
            return new MySaveStudyLevelExamsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // studyLevelId is written before examId, and the Parcel constructor reads them in that
        // order.
        dest.writeString(studyLevelId);
        dest.writeString(examId);
    }

    public MySaveStudyLevelExamsData (Parcel in) {
        studyLevelId = in.readString();
        examId = in.readString();
    }
}
