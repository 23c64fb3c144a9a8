/*
 * Gson model of lesson feedback built on BaseLessonModel: a list of feedback entries, a hint about
 * earlier lessons and an optional FUPWarning nested under fup_warning. Each FeedBack entry carries
 * a type string, an integer id and its text.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseLessonModel;

import java.util.ArrayList;

public class FeedbackModel extends BaseLessonModel {
    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("feedback_information")
    public ArrayList<FeedBack> feedBackArrayList;

    @SerializedName("previous_lessons_hint")
    public String previousLessonsHint;

    /**
     * Parsed into a FUPWarning, so its warning message and show flag arrive with this model.
     */
    @SerializedName("fup_warning")
    public FUPWarning fupWarning;

    public ArrayList<FeedBack> getFeedBackArrayList() {
        return feedBackArrayList;
    }

    public FUPWarning getFupWarning() {
        return fupWarning;
    }

    public String getPreviousLessonsHint() {
        return previousLessonsHint;
    }

    public void setFeedBackArrayList(ArrayList<FeedBack> feedBackArrayList) {
        this.feedBackArrayList = feedBackArrayList;
    }

    public void setFupWarning(FUPWarning fupWarning) {
        this.fupWarning = fupWarning;
    }

    public void setPreviousLessonsHint(String previousLessonsHint) {
        this.previousLessonsHint = previousLessonsHint;
    }

    /**
     * An inner, not static, class, so code that creates one needs an enclosing FeedbackModel, as
     * in model.new FeedBack().
     */
    public class FeedBack {
        @SerializedName("feedback_type")
        public String feedbackType;

        /**
         * An int, so a missing key leaves 0, which cannot be told apart from a real id of 0.
         */
        @SerializedName("feedback_id")
        public int feedbackId;

        @SerializedName("feedback_text")
        public String feedbackText;

        public String getFeedbackType() {
            return feedbackType;
        }

        public int getFeedbackId() {
            return feedbackId;
        }

        public String getFeedbackText() {
            return feedbackText;
        }

        public void setFeedbackId(int feedbackId) {
            this.feedbackId = feedbackId;
        }

        public void setFeedbackText(String feedbackText) {
            this.feedbackText = feedbackText;
        }

        public void setFeedbackType(String feedbackType) {
            this.feedbackType = feedbackType;
        }
    }
}
