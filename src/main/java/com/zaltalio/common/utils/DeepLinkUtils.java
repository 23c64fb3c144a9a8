/*
 * Turns an incoming deep link URL into extras on an Intent the caller already built. Most methods
 * parse the URL's query with UrlQuerySanitizer and require one or more parameters. If one is
 * missing they return null to reject the link; otherwise they copy every query parameter onto the
 * Intent through copyQueryParams and return that same Intent. getEvaluateIntent instead matches
 * the URL against DeepLinkConstants, while getCourseSelectionIntent and
 * getLiveCoursPlayerScreenIntent store chosen values under new keys. The remaining helpers return
 * a scroll position, a challenge id or a plain view Intent.
 */
package com.zaltalio.common.utils;

import android.content.Intent;
import android.net.Uri;
import android.net.UrlQuerySanitizer;

import java.util.Set;

public class DeepLinkUtils {


    /**
     * Mutates and returns the given Intent: each query parameter becomes a String extra under its
     * own name, replacing any extra already stored with that key.
     */
    public static Intent copyQueryParams(Intent deepLinkIntent, UrlQuerySanitizer urlQuerySanitizer){

        Set<String> paramsSet = urlQuerySanitizer.getParameterSet();

        for (String key: paramsSet) {
            deepLinkIntent.putExtra(key, urlQuerySanitizer.getValue(key));
        }

        return deepLinkIntent;
    }

    /**
     * Checks only for null, so "evaluate_object_id=" with an empty value is accepted here, unlike
     * the other detail helpers, which also reject empty strings.
     */
    public static Intent getIntentFromEvaluateDetailIntent(Intent deepLinkIntent, String deepLinkIntentString) {

        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(deepLinkIntentString);
        String studentID = urlQuerySanitizer.getValue("evaluate_object_id");

        // Returning before copyQueryParams leaves the Intent untouched when the link is rejected;
        // the caller gets null instead.
        if(studentID == null)
            return null;

        copyQueryParams(deepLinkIntent, urlQuerySanitizer);

        return deepLinkIntent;
    }

    public static Intent getAssessTestDetailIntent(Intent deepLinkIntent, String deepLinkIntentString) {

        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(deepLinkIntentString);
        String studentID = urlQuerySanitizer.getValue("assess_test_uuid");

        if(studentID == null || studentID.isEmpty())
            return null;

        copyQueryParams(deepLinkIntent, urlQuerySanitizer);

        return deepLinkIntent;
    }

    public static Intent getQPGDetailIntent(Intent deepLinkIntent, String deepLinkIntentString) {

        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(deepLinkIntentString);
        String qpgUUID = urlQuerySanitizer.getValue("qpg_id_extra");

        if(qpgUUID == null || qpgUUID.isEmpty())
            return null;

        copyQueryParams(deepLinkIntent, urlQuerySanitizer);

        return deepLinkIntent;
    }

    /**
     * Never returns null and copies no query parameters. The test-tab link is checked first, and a
     * URL matching neither link leaves the Intent without select_tab_extra.
     */
    public static Intent getEvaluateIntent(Intent deepLinkIntent, String deepLinkIntentString) {

        if(deepLinkIntentString.contains(DeepLinkConstants.STUDENT_EVAL_TEST_TAB_DEEP_LINK)){
            deepLinkIntent.putExtra("select_tab_extra", "eval_test");
        } else if (deepLinkIntentString.contains(DeepLinkConstants.STUDENT_EVAL_HOMEWORK_TAB_DEEP_LINK)){
            deepLinkIntent.putExtra("select_tab_extra", "eval_homework");
        }

        return deepLinkIntent;
    }
    
    public static Intent getBookCheckoutIntent(Intent deepLinkIntent, String deepLinkIntentString) {
        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(deepLinkIntentString);
        String bookID = urlQuerySanitizer.getValue("book_id");

        if(bookID == null || bookID.isEmpty())
            return null;

        copyQueryParams(deepLinkIntent, urlQuerySanitizer);
        
        return deepLinkIntent;
    }

    public static Intent getPlanTypeDetailIntent(Intent deepLinkIntent, String deepLinkIntentString){

        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(deepLinkIntentString);
        String planTypeID = urlQuerySanitizer.getValue("plan_type_id");

        if(planTypeID == null || planTypeID.isEmpty())
            return null;

        copyQueryParams(deepLinkIntent, urlQuerySanitizer);

        return deepLinkIntent;
    }

    /**
     * Copies only the two ids, renamed to selected_study_level_id and selected_exam_id, and drops
     * any other query parameters; both ids must be present and non-empty.
     */
    public static Intent getCourseSelectionIntent(Intent deepLinkIntent, String deepLinkIntentString) {

        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(deepLinkIntentString);
        String studyLevelId = urlQuerySanitizer.getValue("study_level_id");
        String examId = urlQuerySanitizer.getValue("exam_id");

        if(studyLevelId == null || examId == null || studyLevelId.isEmpty() || examId.isEmpty())
            return null;

        deepLinkIntent.putExtra("selected_study_level_id", studyLevelId);
        deepLinkIntent.putExtra("selected_exam_id", examId);

        return deepLinkIntent;
    }
    
    /**
     * A missing parameter gives null, and Integer.valueOf(null) throws NumberFormatException, so a
     * missing or a non-numeric value both give 0; "12" gives 12 and "-3" gives -3.
     */
    public static int getHomeSectionScrollPosition(String deepLinkIntentString){

        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(deepLinkIntentString);
        String scrollPosition = urlQuerySanitizer.getValue("scroll_position");

        int scrollPositionInt;

        try{
            scrollPositionInt = Integer.valueOf(scrollPosition);
        } catch(NumberFormatException nfe){
            scrollPositionInt = 0;
        }

        return scrollPositionInt;
    }

    /**
     * Returns the second piece of the split: "x/Question/abc" gives "abc", while
     * "a/Question/b/Question/c" gives "b/". The URL must contain the splitter, since otherwise the
     * array has one element and index 1 throws ArrayIndexOutOfBoundsException.
     */
    public static String getChallengeUUIdFromUri(String urlString){
        return urlString.split(DeepLinkConstants.SINGLE_CHALLENGE_SPLITTER)[1];
    }

    /**
     * Never returns null: without topic_id the Intent comes back unchanged, and with it every
     * query parameter is copied.
     */
    public static Intent getIntentForTopicSpecificIntent(Intent deepLinkIntent, String deepLinkIntentString){

        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(deepLinkIntentString);
        String topicId = urlQuerySanitizer.getValue("topic_id");

        if(topicId != null)
            copyQueryParams(deepLinkIntent, urlQuerySanitizer);

        return deepLinkIntent;
    }

    /**
     * Reads b and k as ints and stores them as int extras course_id and lecture_id, not as
     * strings. Both are parsed before either is put, so if k is missing or not a number the method
     * returns null without having added course_id.
     */
    public static Intent getLiveCoursPlayerScreenIntent(Intent deepLinkIntent, String deepLinkIntentString){

        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(deepLinkIntentString);

        try{
            int courseIdInt = Integer.valueOf(urlQuerySanitizer.getValue("b"));
            int lectureIdInt = Integer.valueOf(urlQuerySanitizer.getValue("k"));

            deepLinkIntent.putExtra("course_id", courseIdInt);
            deepLinkIntent.putExtra("lecture_id", lectureIdInt);

            return deepLinkIntent;
        } catch(NumberFormatException nfe){

            nfe.printStackTrace();
            return null;
        }
    }

    public static Intent getStudentLessonRequestDetailsIntent(Intent deepLinkIntent, String deepLinkIntentString) {

        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(deepLinkIntentString);

        String chapterImgUrl = urlQuerySanitizer.getValue("imageurl");
        String selectedExamId = urlQuerySanitizer.getValue("selected_exam_id");
        String chapterId = urlQuerySanitizer.getValue("chapter_id");
        String lessonRequestSource = urlQuerySanitizer.getValue("lesson_request_source");

        // All four parameters must be present and non-empty; copyQueryParams then copies them,
        // along with any others, under their original names.
        if(chapterImgUrl == null  || chapterImgUrl.isEmpty() ||
                selectedExamId == null || selectedExamId.isEmpty() ||
                chapterId == null || chapterId.isEmpty() ||
                lessonRequestSource == null || lessonRequestSource.isEmpty()   )

            return null;

        copyQueryParams(deepLinkIntent, urlQuerySanitizer);

        return deepLinkIntent;
    }

    /**
     * Builds an implicit view Intent with no target component, so the system resolves which
     * activity handles the URL.
     */
    public static Intent getGenericDeepLinkIntent(String deepLinkURL){
        return new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkURL));
    }
    
}
