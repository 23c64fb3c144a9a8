/*
 * Builds Intents for the student app's screens, each putting its arguments in as extras under
 * string keys the target activity reads, or delegating to that activity's own getIntent. For the
 * doubt flow, getResolvedLessonRequestIntent chooses between the check-in, crop and camera screens
 * from what the caller already has, and clonedDoubtIntent copies the same doubt extras from a
 * received Intent onto the next one so they travel through each screen. The keys mix cases
 * ("book_component_ID", "ASSESS_ALL_GROUPING_TYPE", "EXTRA_TOPIC_ID"), so a key must be changed
 * together with the activity that reads it. startWebIntent hands the URL straight to
 * AppUtils.openUrlInBrowser.
 */
package com.zaltalio.student.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.customview.cropview.CropActivity;
import com.zaltalio.student.hashliveplayer.HLPlayerActivity;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.models.passport.PassportCategory;
import com.zaltalio.student.ui.doubt.HlDoubtCameraActivity;
import com.zaltalio.student.ui.doubt.checkin.HlDoubtCheckinActivity;
import com.zaltalio.student.view.activity.StudentLessonRequestDetailsActivity;
import com.zaltalio.student.view.activity.StudentQPGListActivity;
import com.zaltalio.student.view.activity.StudentQuestionPackGroupListActivity;
import com.zaltalio.student.view.activity.assess.AssessTestDetailActivity;
import com.zaltalio.student.view.activity.assess.AssessTestGroupListActivity;
import com.zaltalio.student.view.activity.assess.AssessTestListActivity;
import com.zaltalio.student.view.activity.books.BookDetailActivity;
import com.zaltalio.student.view.activity.course.CourseSelectionActivity;
import com.zaltalio.student.view.fragment.bottomnavbar.passport.PurchasePassportActivity;

public class IntentUtils {

    /**
     * The test id goes in under "assess_test_uuid" next to the heading shown on the detail screen.
     */
    public static Intent getAssessTestDetailIntent(Context context, String testId, String sectionHeading) {
        Intent intent = new Intent(context, AssessTestDetailActivity.class);
        intent.putExtra("section_heading", sectionHeading);
        intent.putExtra("assess_test_uuid", testId);
        return intent;
    }

    /**
     * Takes the list extras plus a grouping type, whose key alone is upper case.
     */
    public static Intent getAssessTestGroupListIntent(Context context, String assessSectionType, String sectionHeading,
                                                      String selectedPlanCategoryId, String selectedFilterItems, String assessAllGroupingType) {
        Intent intent = new Intent(context, AssessTestGroupListActivity.class);
        intent.putExtra("assess_section_type", assessSectionType);
        intent.putExtra("section_heading", sectionHeading);
        intent.putExtra("plan_category_id", selectedPlanCategoryId);
        intent.putExtra("selected_filter_items_string", selectedFilterItems);
        intent.putExtra("ASSESS_ALL_GROUPING_TYPE", assessAllGroupingType);
        return intent;
    }

    /**
     * Uses the same keys as the group list Intent, without the grouping type, and opens the flat
     * test list.
     */
    public static Intent getAssessTestListIntent(Context context, String assessSectionType, String sectionHeading,
                                                 String selectedPlanCategoryId, String selectedFilterItems) {
        Intent intent = new Intent(context, AssessTestListActivity.class);
        intent.putExtra("assess_section_type", assessSectionType);
        intent.putExtra("section_heading", sectionHeading);
        intent.putExtra("plan_category_id", selectedPlanCategoryId);
        intent.putExtra("selected_filter_items_string", selectedFilterItems);
        return intent;
    }

    /**
     * Builds the base Intent from the two-argument overload, then adds the component id under a
     * mixed-case key.
     */
    public static Intent getBookCheckoutIntent(Context context, String bookId, String bookComponentId) {
        Intent intent = getBookCheckoutIntent(context, bookId);
        intent.putExtra("book_component_ID", bookComponentId);
        return intent;
    }

    public static Intent getBookCheckoutIntent(Context context, String bookId) {
        return BookDetailActivity.getIntent(context, bookId);
    }

    public static Intent getCourseSelectionIntent(Context context, String selectedStudyLevelId, String selectedExamId) {
        Intent intent = new Intent(context, CourseSelectionActivity.class);
        intent.putExtra("selected_study_level_id", selectedStudyLevelId);
        intent.putExtra("selected_exam_id", selectedExamId);
        return intent;
    }

    /**
     * Carries no extras, so the check-in screen starts with no lesson request.
     */
    public static Intent getDoubtIntentFromStart(Context context) {
        return new Intent(context, HlDoubtCheckinActivity.class);
    }

    /**
     * Course and lecture ids are int extras, so the player must read them with getIntExtra.
     */
    public static Intent getHLPlayerIntent(Context context, int selectedCourseId, int selectedLectureId, String sourceScreenStr) {
        Intent intent = new Intent(context, HLPlayerActivity.class);
        intent.putExtra("course_id", selectedCourseId);
        intent.putExtra("lecture_id", selectedLectureId);
        intent.putExtra("player_screen_source", sourceScreenStr);
        return intent;
    }

    public static Intent getPurchasePassportIntent(Context context) {
        return PurchasePassportActivity.getIntent(context);
    }

    public static Intent getPurchasePassportIntent(Context context, PassportCategory passportCategory) {
        return PurchasePassportActivity.getIntent(context, passportCategory);
    }

    /**
     * Opens the check-in screen; an id of 0 means no request and returns the Intent with no
     * extras, otherwise the id is added through a Bundle under "passed_extra".
     */
    public static Intent getLessonRequestDetailIntent(Context context, int lessonRequestId) {
        Intent intent = new Intent(context, HlDoubtCheckinActivity.class);
        if (lessonRequestId == 0)
            return intent;
        Bundle extra = new Bundle();
        extra.putInt("passed_extra", lessonRequestId);
        intent.putExtras(extra);
        return intent;
    }

    /**
     * Same 0 rule and key as the method above, but it opens the older lesson request details
     * screen.
     */
    public static Intent getLessonRequestDetailLegacyIntent(Context context, int lessonRequestId) {
        Intent intent = new Intent(context, StudentLessonRequestDetailsActivity.class);
        if (lessonRequestId == 0)
            return intent;
        Bundle extra = new Bundle();
        extra.putInt("passed_extra", lessonRequestId);
        intent.putExtras(extra);
        return intent;
    }

    /**
     * Takes upper-case keys, unlike the lower-case ones used by getQPGViewAllIntent1 for the older
     * list screen.
     */
    public static Intent getQPGV2ViewAllIntent(Context context, String selectedTopicId, String selectedTopicName, int packGroupType,
                                               String packGroupHeading, String homeSectionType) {
        Intent intent = new Intent(context, StudentQPGListActivity.class);
        intent.putExtra("EXTRA_TOPIC_ID", selectedTopicId);
        intent.putExtra("EXTRA_TOPIC_NAME", selectedTopicName);
        intent.putExtra("QUESTION_PACK_GROUP_TYPE", packGroupType);
        intent.putExtra("QUESTION_PACK_GROUP_HEADING", packGroupHeading);
        intent.putExtra("HOME_SECTION_TYPE", homeSectionType);
        return intent;
    }

    public static Intent getQPGViewAllIntent1(Context context, int packGroupType, String qpgHeading, String homeSectionType) {
        Intent intent = new Intent(context, StudentQuestionPackGroupListActivity.class);
        intent.putExtra("question_pack_type", packGroupType);
        intent.putExtra("question_pack_heading", qpgHeading);
        intent.putExtra("home_section_type", homeSectionType);
        return intent;
    }

    public static Intent getResolvedLessonRequestIntent(Context context, int lessonRequestId,
                                                        String selectImageUri, String challengeUUID, SavedCheckInModel savedCheckInModel) {
        Intent intent;
        // The checks run in order: no saved check-in always goes to check-in, even when an image
        // uri is given.
        if (savedCheckInModel == null) { // No saved check-in -> start from check-in
            intent = new Intent(context, HlDoubtCheckinActivity.class);
        } else if (selectImageUri != null) { // Selected image -> crop it
            intent = new Intent(context, CropActivity.class);
        } else { // No selected image -> open the camera
            intent = new Intent(context, HlDoubtCameraActivity.class);
        }
        // Both -1 and 0 mean no lesson request, so neither is added.
        if (lessonRequestId != -1 && lessonRequestId != 0) {
            intent.putExtra("passed_extra", lessonRequestId);
        }
        if (!TextUtils.isEmpty(selectImageUri)) {
            intent.putExtra("selected_image_uri", selectImageUri);
        }
        if (!TextUtils.isEmpty(challengeUUID)) {
            intent.putExtra("challenge_uuid", challengeUUID);
        }
        // The saved check-in model is put in as a Parcelable and read back with getParcelableExtra
        // in clonedDoubtIntent.
        if (!(savedCheckInModel == null)) {
            intent.putExtra("selected_est_data", savedCheckInModel);
        }
        return intent;
    }

    /**
     * Copies only the keys present on the received Intent, so absent values stay absent on the
     * next one instead of turning into defaults.
     */
    public static void clonedDoubtIntent(Intent receivedIntent, Intent intentToSend) {
        if (receivedIntent.hasExtra("passed_extra")) {
            // The 0 default is never used, since hasExtra has already confirmed the key.
            intentToSend.putExtra("passed_extra", receivedIntent.getIntExtra("passed_extra", 0));
        }
        if (receivedIntent.hasExtra("selected_image_uri")) {
            intentToSend.putExtra("selected_image_uri", receivedIntent.getStringExtra("selected_image_uri"));
        }
        if (receivedIntent.hasExtra("challenge_uuid")) {
            intentToSend.putExtra("challenge_uuid", receivedIntent.getStringExtra("challenge_uuid"));
        }
        if (receivedIntent.hasExtra("selected_est_data")) {
            SavedCheckInModel savedCheckInModel = receivedIntent.getParcelableExtra("selected_est_data");
            intentToSend.putExtra("selected_est_data", savedCheckInModel);
        }
        // "question_text" is copied too, though getResolvedLessonRequestIntent never sets it; it
        // exists only when the received Intent was built with it.
        if (receivedIntent.hasExtra("question_text")) {
            intentToSend.putExtra("question_text", receivedIntent.getStringExtra("question_text"));
        }
    }

    /**
     * Overload for the test list that sends the home section type in place of the plan category
     * and filters.
     */
    public static Intent getAssessTestListIntent(Context context, String assessSectionType, String sectionHeading, String homeSectionType) {
        Intent intent = new Intent(context, AssessTestListActivity.class);
        intent.putExtra("assess_section_type", assessSectionType);
        intent.putExtra("section_heading", sectionHeading);
        intent.putExtra("home_section_type", homeSectionType);
        return intent;
    }

    /**
     * Opens the url in the browser, as AppUtils.openUrlInBrowser does.
     */
    public static void startWebIntent(Context context, String url) {
        AppUtils.openUrlInBrowser(context, url);
    }
}
