/*
 * Gson model of one section of question pack groups: an int type, a heading, a description, a
 * visibility flag and the list of groups read from pack_groups.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class QuestionPackGroupSectionModel extends BaseModel {
    /**
     * An int, so a missing key leaves 0.
     */
    @SerializedName("type")
    public int type;

    @SerializedName("heading")
    public String heading;

    @SerializedName("description")
    public String description;

    /**
     * False when the key is absent.
     */
    @SerializedName("visibility")
    public boolean isVisible;

    /**
     * Starts as an empty list when the object is built through its constructor, so a section
     * without groups can be iterated without a null check; an explicit JSON null or
     * setQuestionPackGroups(null) still makes it null.
     */
    @SerializedName("pack_groups")
    public ArrayList<QuestionPackGroupModel> questionPackGroups = new ArrayList<>();

    public String getDescription() {
        return description;
    }

    public String getHeading() {
        return heading;
    }

    public ArrayList<QuestionPackGroupModel> getQuestionPackGroups() {
        return questionPackGroups;
    }

    public int getType() {
        return type;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setQuestionPackGroups(ArrayList<QuestionPackGroupModel> questionPackGroups) {
        this.questionPackGroups = questionPackGroups;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
