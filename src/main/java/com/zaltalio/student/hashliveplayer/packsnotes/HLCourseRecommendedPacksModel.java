/*
 * Holds the response listing a lecture's recommended practice material, read with Gson by the
 * serialized names on its fields. The top level splits into packs taken from the class and a
 * nested object of recommended pack groups and assessment tests. The fragment reads each of the
 * three lists and skips any list that is null or empty.
 */
package com.zaltalio.student.hashliveplayer.packsnotes;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.student.models.QuestionPackGroupModel;
import com.zaltalio.student.models.QuestionPackModel;
import com.zaltalio.student.models.assess.AssessTestModel;

import java.util.ArrayList;

public class HLCourseRecommendedPacksModel extends BaseModel {


    /**
     * The fragment calls into this object without checking it first, so a response that gets
     * rendered needs this key present.
     */
    @SerializedName("recommended_packs")
    public RecommendedPacksModel recommendedPacks;


    @SerializedName("packs_from_class")
    public ArrayList<QuestionPackModel> packsFromClass;


    public ArrayList<QuestionPackModel> getPacksFromClass() {
        return packsFromClass;
    }

    public RecommendedPacksModel getRecommendedPacksModel() {
        return recommendedPacks;
    }

    public void setPacksFromClass(ArrayList<QuestionPackModel> packsFromClass) {
        this.packsFromClass = packsFromClass;
    }

    public void setRecommendedPacksModel(RecommendedPacksModel recommendedPacks) {
        this.recommendedPacks = recommendedPacks;
    }

    /**
     * The getter and setter names differ from the JSON keys; only the annotated field names decide
     * what Gson reads.
     */
    public static class RecommendedPacksModel {
        @SerializedName("question_pack_groups")
        public ArrayList<QuestionPackGroupModel> questionPackGroups;

        @SerializedName("assessment_tests")
        public ArrayList<AssessTestModel> assessTests;

        public ArrayList<AssessTestModel> getAssessTestModels() {
            return assessTests;
        }

        public ArrayList<QuestionPackGroupModel> getQuestionPackGroupModels() {
            return questionPackGroups;
        }

        public void setAssessTestModels(ArrayList<AssessTestModel> assessTests) {
            this.assessTests = assessTests;
        }

        public void setQuestionPackGroupModels(ArrayList<QuestionPackGroupModel> questionPackGroups) {
            this.questionPackGroups = questionPackGroups;
        }
    }

}
