/*
 * Extends the shared activity card with practice progress: a question pack name and id plus
 * attempted and total question counts.
 */
package com.zaltalio.student.models.recentactivity;

import com.google.gson.annotations.SerializedName;

public class RecentPracticeModel extends BaseStudentActivityModel {

    @SerializedName("qp_name")
    public String qpName;
    /**
     * The JSON key is qp_id; the id stays a string, unlike the int ids of the lecture model.
     */
    @SerializedName("qp_id")
    public String questionPackId;
    /**
     * Both counts are primitive ints that default to 0 when absent, e.g. 0 of 0, so any fraction
     * built from them needs a zero-total check.
     */
    @SerializedName("attempted_number_of_questions")
    public int attemptedQuestionCount;
    @SerializedName("total_number_of_questions")
    public int totalQuestionsCount;

    public int getAttemptedQuestionCount() {
        return attemptedQuestionCount;
    }

    public String getQpName() {
        return qpName;
    }

    public String getQuestionPackId() {
        return questionPackId;
    }

    public int getTotalQuestionsCount() {
        return totalQuestionsCount;
    }

    public void setAttemptedQuestionCount(int attemptedQuestionCount) {
        this.attemptedQuestionCount = attemptedQuestionCount;
    }

    public void setQpName(String qpName) {
        this.qpName = qpName;
    }

    public void setQuestionPackId(String questionPackId) {
        this.questionPackId = questionPackId;
    }

    public void setTotalQuestionsCount(int totalQuestionsCount) {
        this.totalQuestionsCount = totalQuestionsCount;
    }
}
