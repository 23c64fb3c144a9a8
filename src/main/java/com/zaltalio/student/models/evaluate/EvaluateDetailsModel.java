/*
 * Gson model for an evaluation detail response that combines three parts: the item itself as an
 * EvaluateBaseModel under item_detail, class-wide submission data under class_submission_detail,
 * and one user's results under user_submission_detail. Unlike EvaluateBaseModel, neither it nor
 * its nested classes are Parcelable. Getters return the stored references, and setters replace
 * them.
 */
package com.zaltalio.student.models.evaluate;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class EvaluateDetailsModel extends BaseModel {

    @SerializedName("item_detail")
    public EvaluateBaseModel evaluateBaseModel;

    @SerializedName("class_submission_detail")
    public ClassSubmissionDetail classSubmissionDetail;

    @SerializedName("user_submission_detail")
    public UserSubmissionDetail userSubmissionDetail;

    public ClassSubmissionDetail getClassSubmissionDetail() {
        return classSubmissionDetail;
    }

    /**
     * Because item_detail is an EvaluateBaseModel, its getStartAt and expiry getters apply their
     * division by 1000 here as well.
     */
    public EvaluateBaseModel getEvaluateBaseModel() {
        return evaluateBaseModel;
    }

    public UserSubmissionDetail getUserSubmissionDetail() {
        return userSubmissionDetail;
    }

    public void setClassSubmissionDetail(ClassSubmissionDetail classSubmissionDetail) {
        this.classSubmissionDetail = classSubmissionDetail;
    }

    public void setEvaluateBaseModel(EvaluateBaseModel evaluateBaseModel) {
        this.evaluateBaseModel = evaluateBaseModel;
    }

    public void setUserSubmissionDetail(UserSubmissionDetail userSubmissionDetail) {
        this.userSubmissionDetail = userSubmissionDetail;
    }

    /**
     * Class-wide submission summary: count maps to totalCount and names maps to a list of name
     * strings. totalCount is a separate field from the list, and nothing here ties it to the
     * list's size.
     */
    public static class ClassSubmissionDetail {

        @SerializedName("count")
        public int totalCount;

        @SerializedName("names")
        public ArrayList<String> nameList;

        public ArrayList<String> getNameList() {
            return nameList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setNameList(ArrayList<String> nameList) {
            this.nameList = nameList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    /**
     * One submission's results: score, time taken and total duration stay strings as received,
     * correct, wrong and not_attempted become int counts, and there is a streak text.
     */
    public static class UserSubmissionDetail extends BaseModel {

        @SerializedName("score")
        public String totalScore;

        @SerializedName("time_taken")
        public String timeTaken;

        /**
         * Gson reads correct, wrong and not_attempted into ints; a missing key leaves the count at
         * 0.
         */
        @SerializedName("correct")
        public int correctAnswerCount;

        @SerializedName("wrong")
        public int wrongAnswerCount;

        @SerializedName("not_attempted")
        public int notAttemptedCount;

        /**
         * The JSON key total_duration maps to duration, which is separate from time_taken above.
         */
        @SerializedName("total_duration")
        public String duration;

        @SerializedName("streak_text")
        public String streakText;

        public int getCorrectAnswerCount() {
            return correctAnswerCount;
        }

        public String getDuration() {
            return duration;
        }

        public int getNotAttemptedCount() {
            return notAttemptedCount;
        }

        public String getStreakText() {
            return streakText;
        }

        public String getTimeTaken() {
            return timeTaken;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public int getWrongAnswerCount() {
            return wrongAnswerCount;
        }

        public void setCorrectAnswerCount(int correctAnswerCount) {
            this.correctAnswerCount = correctAnswerCount;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setNotAttemptedCount(int notAttemptedCount) {
            this.notAttemptedCount = notAttemptedCount;
        }

        public void setStreakText(String streakText) {
            this.streakText = streakText;
        }

        public void setTimeTaken(String timeTaken) {
            this.timeTaken = timeTaken;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public void setWrongAnswerCount(int wrongAnswerCount) {
            this.wrongAnswerCount = wrongAnswerCount;
        }
    }
}
