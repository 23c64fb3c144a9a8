/*
 * Holds a Gson-read lecture search reply, with the matching lectures, an after timestamp and the
 * total result count.
 */
package com.zaltalio.student.models.course;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class LectureSearchResponse extends BaseModel {

    @SerializedName("lectures")
    public ArrayList<CourseLectureListModel> lectureModels;
    @SerializedName("after_timestamp")
    public long afterTimeStamp;
    /**
     * Read as its own field, so it is not taken from the size of lectureModels.
     */
    @SerializedName("search_result_count")
    public int searchResultCount;

    public long getAfterTimeStamp() {
        return afterTimeStamp;
    }

    public ArrayList<CourseLectureListModel> getLectureModels() {
        return lectureModels;
    }

    public int getSearchResultCount() {
        return searchResultCount;
    }

    public void setAfterTimeStamp(long afterTimeStamp) {
        this.afterTimeStamp = afterTimeStamp;
    }

    public void setLectureModels(ArrayList<CourseLectureListModel> lectureModels) {
        this.lectureModels = lectureModels;
    }

    public void setSearchResultCount(int searchResultCount) {
        this.searchResultCount = searchResultCount;
    }
}
