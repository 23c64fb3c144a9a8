/*
 * Gson-mapped section that pairs a heading, an int type code and a visibility flag with the
 * QuestionPackModel list read from the "packs" array. QuestionPackStoreModel holds one of these as
 * its continue-practice section.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class QuestionPackSectionModel extends BaseModel {

    @SerializedName("heading")
    public String heading;
    @SerializedName("packs")
    public ArrayList<QuestionPackModel> questionPacks=new ArrayList<>();
    @SerializedName("type")
    public int type;
    @SerializedName("visibility")
    public boolean isVisible;

    public String getHeading() {
        return heading;
    }

    public ArrayList<QuestionPackModel> getQuestionPacks() {
        return questionPacks;
    }

    public int getType() {
        return type;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setQuestionPacks(ArrayList<QuestionPackModel> questionPacks) {
        this.questionPacks = questionPacks;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
