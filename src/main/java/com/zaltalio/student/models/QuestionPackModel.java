/*
 * Gson-mapped record for one question pack. Each field is bound by @SerializedName to a snake_case
 * JSON key, so renaming a Java field is harmless but changing an annotation value changes which
 * key is read. Counts and button text arrive as strings, and requiresPassport is the only field
 * with a setter for changes after parsing.
 */
package com.zaltalio.student.models;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class QuestionPackModel extends BaseModel {
    @SerializedName("pack_id")
    public String packId;
    @SerializedName("question_pack_group_name")
    public String questionPackGroupName;
    @SerializedName("question_pack_name")
    public String questionPackName;
    /**
     * Both question counts are kept as strings exactly as received, so a caller doing arithmetic
     * must parse them and handle null or non-numeric text.
     */
    @SerializedName("total_number_of_questions")
    public String totalNumberOfQuetions;
    @SerializedName("attempted_number_of_questions")
    public String attemptedNumberOfQuestions;
    @SerializedName("action_button_text")
    public String actionButtonText;

    /**
     * When either boolean key is missing from the JSON, its field keeps the Java default of false.
     */
    @SerializedName("requires_passport")
    public boolean requiresPassport;
    @SerializedName("unlocked")
    public boolean unlocked;

    @SerializedName("publisher_name")
    public String publisherName;

    @SerializedName("book_name")
    public String bookName;

    public String getActionButtonText() {
        return actionButtonText;
    }

    public String getAttemptedNumberOfQuestions() {
        return attemptedNumberOfQuestions;
    }

    public String getBookName() {
        return bookName;
    }

    public String getPackId() {
        return packId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getQuestionPackGroupName() {
        return questionPackGroupName;
    }

    public String getQuestionPackName() {
        return questionPackName;
    }

    public String getTotalNumberOfQuetions() {
        return totalNumberOfQuetions;
    }

    public boolean isRequiresPassport() {
        return requiresPassport;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    /**
     * A caller can use this to override the parsed passport requirement locally; the other fields
     * are changed only by assigning the public fields directly.
     */
    public void setRequiresPassport(boolean requiresPassport) {
        this.requiresPassport = requiresPassport;
    }
}
