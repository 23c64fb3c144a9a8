/*
 * Reports a tap on one question pack together with the event category string.
 */
package com.zaltalio.student.interfaces;

import com.zaltalio.student.models.QuestionPackModel;

public interface QuestionPackTapListener {
    void onQuestionPackTap(QuestionPackModel questionPackModel, String eventCategory);
}
