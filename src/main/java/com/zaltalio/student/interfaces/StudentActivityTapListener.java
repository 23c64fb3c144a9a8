/*
 * Callbacks for action buttons and view-all links on recent student activity; the doubt action
 * also passes an event category, and the lecture action passes two ints instead of strings.
 */
package com.zaltalio.student.interfaces;

import com.zaltalio.student.models.history.HistoryDoubtModel;

public interface StudentActivityTapListener {
    void onPracticeActionButtonTap(String practiceParamToPass);
    void onDoubtActionButtonTap(String doubtParamToPass, String eventCategory);
    void onTestActionButtonTap(String testParamToPass);
    void onLectureActionButtonTap(int lessonType, int postActionParam);
    void onRecentSectionTapViewAll(String selectedFilter);
    void onTranscriptTap(HistoryDoubtModel forumQn);
}
