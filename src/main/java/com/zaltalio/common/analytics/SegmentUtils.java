/*
 * Collects the app's analytics calls in one place and sends them through the single Segment client
 * in analytics, which the constructor builds and registers; no other method works until that has
 * run. Most identify-style methods attach one user trait per call. Track-style methods send one
 * named event with a Properties map built inline. Events without data of their own carry the map
 * from createPlaceholderProperties, and trackGenericAnalytics builds its map from a model through
 * createGenericProperties. The user-details, login and sign-up methods chain several identify
 * calls and set the user id first, so the later traits and any event that follows attach to that
 * id.
 */
package com.zaltalio.common.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.models.User;
import com.zaltalio.common.utils.DateAndTimeUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.models.StudyLevel;
import com.zaltalio.tutor.models.Tutor;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;
import com.segment.analytics.android.integrations.moengage.MoEngageIntegration;

/**
 * Thin wrapper over one Segment Analytics client. Event names and property keys are read from
 * string resources on every call, so editing one of those resources renames the event or key that
 * analytics receives. Every call also needs the application instance from ZaltaLioApp.get().
 * Values keep their Java type: int, long and boolean arguments go out as numbers and booleans, and
 * everything else goes out as strings.
 */
public class SegmentUtils {

    /**
     * The one Segment client that every method here sends through. It is assigned once in the
     * constructor and also registered as the Segment singleton, so code elsewhere that asks
     * Segment for its singleton reaches this same instance.
     */
    public final Analytics analytics;

    /**
     * Builds the client and makes it the process-wide Segment singleton. The argument is only the
     * Android context for the builder; the write key is read through ZaltaLioApp.get().
     */
    public SegmentUtils(ZaltaLioApp zaltaLioApp) {
        // Resources come from ZaltaLioApp.get(), so the application instance must already be
        // available when this constructor runs.
        String writeKey = ZaltaLioApp.get().getResources().getString(R.string.com_segment_write_key);
        // Registering the MoEngage integration factory on the builder lets the client pass
        // identify and track calls to that integration on the device as well as to Segment.
        analytics = new Analytics.Builder(zaltaLioApp, writeKey)
                .use(MoEngageIntegration.FACTORY)
                .build();

        // Segment keeps one singleton per process and rejects a second registration, so this
        // constructor is expected to run only once. After this line, the singleton lookup returns
        // the client built just above.
        Analytics.setSingletonInstance(analytics);
    }

    /**
     * Sends the study level id and name as two separate traits, and only when both are present: if
     * either getter returns null, neither trait is sent. The argument itself is dereferenced, so
     * it must be non-null; trackStudentUserDetails checks this before calling.
     */
    public final void identifyStudyLevel(StudyLevel currentStudyLevel) {
        if(currentStudyLevel.getStudyLevelId() != null && currentStudyLevel.getStudyLevelName() != null ){
            // These are two identify calls with one trait each. The Segment client keeps traits
            // from earlier identify calls, so after both calls the user carries
            // current_study_level_id and current_study_level_name together.
            analytics.identify(new Traits().putValue("current_study_level_id", currentStudyLevel.getStudyLevelId()));
            analytics.identify(new Traits().putValue("current_study_level_name", currentStudyLevel.getStudyLevelName()));
        }
    }

    /**
     * Stores the value as the custom user_source_type trait. trackStudentUserDetails calls this
     * only when getUserSourceType() is non-null.
     */
    public final void identifyUserSourceType(String getUserSourceType) {
        analytics.identify(new Traits().putValue("user_source_type", getUserSourceType));
    }

    /**
     * Identifies with a user id only and no traits. Later identify calls that carry only traits
     * attach them to this id, which is why the user-details and login flows call this before any
     * trait setter.
     */
    public void initializeUser(String username) {
        analytics.identify(username);
    }

    /**
     * Aliases the client's current identity to newUserId, then identifies as newUserId so that
     * later events carry the new id rather than the earlier one. The null second argument passes
     * no per-call options to alias.
     */
    public void setUserAlias(String newUserId) {
        analytics.alias(newUserId, null);
        analytics.identify(newUserId);
    }

    /**
     * Uses Segment's reserved email trait rather than a custom key, so the value lands in the
     * standard email field of the user profile.
     */
    public void setUserEmail(String email) {
        //for segmentio
        analytics.identify(new Traits().putEmail(email));
    }

    /**
     * Despite the parameter name, the value goes to the reserved name trait. The user-details
     * methods pass the first name and last name joined by one space.
     */
    public void setUserFullName(String username) {
        //for segmentio
        analytics.identify(new Traits().putName(username));
    }

    /**
     * Makes the same single call as initializeUser: it sets the user id and sends no traits.
     * identifyUserWithIdentity calls both, one after the other.
     */
    public void setUserIdentity(String username) {
        analytics.identify(username);
    }

    /**
     * Writes the custom user_payment_type trait. trackStudentUserDetails passes either
     * unlimited_plan or pay_as_you_go, depending on the student's subscription state.
     */
    public void setUserPaymentType(String userPaymentType) {
        analytics.identify(new Traits().putValue("user_payment_type", userPaymentType));
    }

    /**
     * Sent under Segment's reserved phone trait exactly as given; no formatting or country code is
     * added here.
     */
    public void setUserPhoneNumber(String phoneNumber) {
        //segment
        analytics.identify(new Traits().putPhone(phoneNumber));
    }

    /**
     * Writes the custom usertype trait. The user-details methods pass fixed codes, while the login
     * and sign-up helpers pass on the groupType argument they receive.
     */
    public void setUserType(String userType) {
        analytics.identify(new Traits().putValue("usertype", userType));
    }

    /**
     * Like the other events with no arguments, this sends only the single placeholder property
     * from createPlaceholderProperties, so the event never goes out with an empty property map.
     */
    public void trackBackClickedInSignUpPage() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_back_in_signup_page), createPlaceholderProperties());
    }

    /**
     * Property keys are read from resources as well. track_lesson_id is shared by many lesson
     * events in this class, so renaming that resource renames the key across all of them at once.
     */
    public void trackChatEndedForTutorOffline(String lessonId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_chat_ended_for_tutor_offine), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_id), lessonId));
    }

    /**
     * ZaltaLioApp.get().getString(...) and ZaltaLioApp.get().getResources().getString(...) return
     * the same text, because Context.getString reads from the context's own resources. Both forms
     * appear throughout and can be swapped freely.
     */
    public void trackClickedIamStudent(int screenNumber) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_clicked_i_am_student),
                new Properties().putValue(ZaltaLioApp.get().getString(R.string.track_screen_number),
                        screenNumber));
    }

    /**
     * Sign-up page navigation event; it carries only the placeholder, like
     * trackBackClickedInSignUpPage.
     */
    public void trackClickedSignInFromSignUpPage() {
        analytics
                .track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_sign_in_from_sign_up),
                        createPlaceholderProperties());
    }

    /**
     * Doodle tool event. Like the eraser event it carries only the placeholder, so the chosen
     * colour is not recorded.
     */
    public void trackColorChangedInDoodle() {
        analytics
                .track(ZaltaLioApp.get().getResources().getString(R.string.track_doodle_color_changed),
                        createPlaceholderProperties());
    }

    /**
     * Sends both ids under track_course_id and track_lecture_id. The note, share, like, comment
     * and view-class events use the same pair, so these events can be joined on those keys.
     */
    public void trackConnectToTutorFromNoteInMyCourse(int courseId, int lectureId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_connect_tutor_from_note_in_my_course),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_course_id), courseId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lecture_id), lectureId));
    }

    /**
     * The coupon key is the coupon_code resource rather than a track_ prefixed one.
     * trackCouponCodeSuccess and trackCouponCodeUnSuccessful reuse it, so all three coupon events
     * share one key. The flag records whether the coupon was entered during sign-up.
     */
    public void trackCouponCodeApplied(String couponCode, boolean isFromSignupFlow) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_coupon_code_applied), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.coupon_code), couponCode)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_is_from_signup_flow), isFromSignupFlow));
    }

    /**
     * Carries the same coupon_code key as the applied event, so an applied code and its outcome
     * can be matched by value.
     */
    public void trackCouponCodeSuccess(String couponCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_coupon_code_success), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.coupon_code), couponCode));
    }

    /**
     * Reads the key through getString on the app directly. The resulting key is the same
     * coupon_code used by the other two coupon events.
     */
    public void trackCouponCodeUnSuccessful(String couponCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_coupon_code_unsuccessful), new Properties()
                .putValue(ZaltaLioApp.get().getString(R.string.coupon_code), couponCode));
    }

    /**
     * The referrer data string is sent unparsed as one property under the install_referrer_data
     * key.
     */
    public void trackCustomInstallReferrerData(String installReferralData) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_custom_install_referrer_data), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.install_referrer_data), installReferralData));
    }

    /**
     * Doodle eraser event; it carries only the placeholder, like the colour-change event.
     */
    public void trackEraserUsedInDoodle() {
        analytics
                .track(ZaltaLioApp.get().getResources().getString(R.string.track_doodle_eraser_selected),
                        createPlaceholderProperties());
    }

    /**
     * The event name comes from the model rather than from a string resource, so it reaches
     * analytics exactly as the model holds it. The properties come from createGenericProperties,
     * which falls back to the placeholder when the model has none.
     */
    public void trackGenericAnalytics(GenericAnalyticsEventModel genericAnalyticsEventModel) {
        analytics.track(genericAnalyticsEventModel.getEventName(), createGenericProperties(genericAnalyticsEventModel));
    }

    /**
     * Uses the assignment_id resource as its key, which is shared with the homework card, test
     * card, detail and re-attempt events.
     */
    public void trackHomeWorkDetailClosed(String assignmentId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_closed_homework_detail), new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.assignment_id), assignmentId));
    }

    /**
     * Sends two string properties: the error message text as the caller received it, and the
     * lesson id of the chat where the upload failed.
     */
    public void trackImageUploadFailed(String errorMessage, String lessonId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_image_upload_failed_during_chat), new Properties()
                .putValue(ZaltaLioApp.get().getString(R.string.track_error_message),
                        errorMessage)
                .putValue(ZaltaLioApp.get().getString(R.string.track_lesson_id), lessonId));
    }

    /**
     * Institutional coupon event. It carries no coupon value; the coupon code itself is sent by
     * trackCouponCodeApplied.
     */
    public void trackInstitutionalCouponCodeApplied() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_applied_institutional_coupon_code), createPlaceholderProperties());
    }

    /**
     * Carries only the placeholder; which screen the invite came from is not recorded.
     */
    public void trackInviteFriendsClicked() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_invite_friends),
                createPlaceholderProperties());
    }

    /**
     * Sends seven properties under distinct keys, so no value overwrites another. Properties is a
     * keyed map, so the order of the putValue calls does not change what is sent.
     */
    public void trackLessonRequestFailed(String examId, String examName, String subjectId, String subjectName, String chapterId, String chapter, int responseCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_request_failed), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_chapter), chapter)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_chapter_id), chapterId)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_subject_id), subjectId)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_subject_name), subjectName)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_response_code), responseCode)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_exam_id), examId)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_exam_name), examName));
    }

    /**
     * Sends the id and state of the earlier request under the lesson id and lesson state keys, so
     * the new attempt can be tied to the request the caller passes in.
     */
    public void trackLessonRequestReInitiated(String lastRequestId, String lastRequestState) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_request_re_initiated), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_id), lastRequestId).putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_state), lastRequestState));
    }

    /**
     * Builds the property map step by step: the creation time passed in, the receive time read
     * when this method runs, and the lesson id. The notification source is added only for lead
     * source 101 or 103; any other value still sends the event, just without that property.
     */
    public void trackNewLessonNotificationDisplayed(int leadSource, String lessonId, String timeOfNotificationCreation) {
        Properties properties = new Properties();
        properties.putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_request_created_at), timeOfNotificationCreation);
        // The receive time is taken here rather than passed in, so it records when this method
        // ran. Together with the caller's creation time it brackets the interval before display.
        String receivedTime = DateAndTimeUtils.getGMTDateAndTime();
        properties.putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_request_received_at), receivedTime);
        properties.putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_id), lessonId);
        // There is no default branch. For example, leadSource 102 leaves notification_source out,
        // while 101 and 103 each add their own source string under the same key.
        switch (leadSource) {
            case 101: // GCM
                properties.putValue(ZaltaLioApp.get().getResources().getString(R.string.track_notification_source), (ZaltaLioApp.get().getString(R.string.notification_source_gcm)));
                break;
            case 103: // RBS
                properties.putValue(ZaltaLioApp.get().getResources().getString(R.string.track_notification_source), ZaltaLioApp.get().getString(R.string.notification_source_rbs));
                break;
        }

        // The track call sits after the switch, so every lead source value produces exactly one
        // event.
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_new_lesson_notification_displayed), properties);
    }

    /**
     * Sends country code, phone number and reference code. Only the event name resource tells
     * automatic verification apart from manual.
     */
    public void trackOTPAutoVerifySuccess(String countryCode, String phoneNumber, String otp, int referenceCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_otp_verified_automat), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_country_code), countryCode)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_phone_number), phoneNumber)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_reference_code), referenceCode));
    }

    /**
     * Same properties as trackOTPAutoVerifySuccess; only the event name resource differs.
     */
    public void trackOTPManualVerifySuccess(String countryCode, String phoneNumber, String otp, int referenceCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_otp_verified_manual), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_country_code), countryCode)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_phone_number), phoneNumber)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_reference_code), referenceCode));

    }

    /**
     * Adds an error code and an error message to the country code, phone number and reference
     * code. The code key here is track_http_error_code, not the track_response_code key used by
     * other failure events.
     */
    public void trackOTPVerificationFailed(String countryCode, String phoneNumber, String otp, int referenceCode, int responseCode, String errorMessage) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_otp_verification_failed), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_country_code), countryCode)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_phone_number), phoneNumber)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_http_error_code), responseCode)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_error_message), errorMessage)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_reference_code), referenceCode));
    }

    /**
     * The practice-question onboarding event names come from resources without the track_ prefix,
     * but they are read and sent the same way.
     */
    public void trackPQOnboardingCloseButtonClicked() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.practice_question_onboarding_clicked_close), createPlaceholderProperties());
    }

    /**
     * Carries only the placeholder; which question was clicked is not recorded.
     */
    public void trackPQOnboardingFirstQuestionClicked() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.practice_question_onboarding_clicked_first_question), createPlaceholderProperties());
    }

    /**
     * Records the lesson id of the opened lesson details under the shared lesson id key.
     */
    public void trackPreviousLessonDetailClicked(String lessonId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_previous_lesson_details), new Properties()
                .putValue(ZaltaLioApp.get().getString(R.string.track_lesson_id), lessonId));
    }

    /**
     * Publisher coupon counterpart of trackInstitutionalCouponCodeApplied; it also carries only
     * the placeholder.
     */
    public void trackPublisherCouponCodeApplied() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_applied_publisher_coupon_code), createPlaceholderProperties());
    }

    /**
     * Sends the username under track_user_name, the key that the tutor force-close and challenge
     * events also use.
     */
    public void trackRegisterDeviceForNewTokenRefresh(String userToken, String username) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_register_device_push_refresh), new Properties()
                .putValue(ZaltaLioApp.get().getString(R.string.track_user_name), username));
    }

    /**
     * Success and failure send the same two properties, username and response code, and differ
     * only in the event name resource.
     */
    public void trackRegisterDeviceForNewTokenSuccess(String userToken, String username, int responseCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_register_device_push_success), new Properties()
                .putValue(ZaltaLioApp.get().getString(R.string.track_user_name), username)
                .putValue(ZaltaLioApp.get().getString(R.string.track_response_code), responseCode));
    }

    /**
     * Failure counterpart of trackRegisterDeviceForNewTokenSuccess, with the same keys.
     */
    public void trackRegisterDeviceForPushFailed(String userToken, String username, int responseCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_register_device_push_failed), new Properties()
                .putValue(ZaltaLioApp.get().getString(R.string.track_user_name), username)
                .putValue(ZaltaLioApp.get().getString(R.string.track_response_code), responseCode));
    }

    /**
     * The accepted promo code goes under track_right_promo_code. The wrong-code events use
     * track_wrong_promo_code instead, so the two outcomes land under different keys.
     */
    public void trackRightPromoCodeDuringSignup(String promoCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_successful_promo_code_during_sign_up), new Properties()
                .putValue(ZaltaLioApp.get().getString(R.string.track_right_promo_code), promoCode));
    }

    /**
     * Sends the selected group name under the same group name key used by the question pack click
     * events.
     */
    public void trackSelectedQuestionPackGroupsOnPublisherCheckoutPage(String questionPackGroupName) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_selected_question_pack_groups_on_publisher_checkout), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_question_pack_group_name), questionPackGroupName));
    }

    /**
     * The homework and test variants send the same two keys and differ only in the event name
     * resource.
     */
    public void trackStatusCheckFailedWithHomeworkActionButton(String assignmentId, String assignmentMode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_status_check_failed_with_homework_action_button), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.assignment_id), assignmentId)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_error_message), assignmentMode));
    }

    public void trackStatusCheckFailedWithTestActionButton(String assignmentId, String assignmentMode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_status_check_failed_with_test_action_button), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.assignment_id), assignmentId)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_error_message), assignmentMode));
    }

    public void trackStudentAppliedReferralCode() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_applied_referral_code), createPlaceholderProperties());
    }

    /**
     * The check-in exit, back-press, continue and yellow-box events carry only the placeholder.
     * The check-in content itself is sent by trackStudentNormalCheckin.
     */
    public void trackStudentCheckinExited() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_exited_checkin), createPlaceholderProperties());
    }

    /**
     * The three image-added events share the track_image_from key, so the origin string can be
     * compared across camera, doodle and gallery images.
     */
    public void trackStudentClickedAddCameraImage(String cameraImageFrom) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_camera_image_added), new Properties()
                .putValue(ZaltaLioApp.get().getString(R.string.track_image_from), cameraImageFrom));
    }

    /**
     * Doodle image counterpart of the camera event, with the same key.
     */
    public void trackStudentClickedAddDoodleImage(String doodleImageFrom) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_doodle_image_added), new Properties()
                .putValue(ZaltaLioApp.get().getString(R.string.track_image_from), doodleImageFrom));
    }

    /**
     * Gallery image counterpart of the camera event, with the same key.
     */
    public void trackStudentClickedAddGalleryImage(String galleryImageFrom) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_gallery_image_added), new Properties()
                .putValue(ZaltaLioApp.get().getString(R.string.track_image_from),
                        galleryImageFrom));
    }

    public void trackStudentClickedBackInCheckinProcess() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_pressed_back_checkin_process), createPlaceholderProperties());
    }

    /**
     * Sends the tapped bottom bar label text as given under track_bottom_bar_text.
     */
    public void trackStudentClickedBottomBarTextOnDashboard(String bottomNavigationText) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_bottom_bar_text_on_dashboard), new Properties()
                .putValue(ZaltaLioApp.get().getString(R.string.track_bottom_bar_text), bottomNavigationText));

    }

    public void trackStudentClickedBuyAllOnBookScreen(String comingFromPublisherScreen) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_buy_all_on_book_screen),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_book_name), comingFromPublisherScreen));
    }

    public void trackStudentClickedBuyPassportBtn(String comingFromPublisherScreen) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_buy_passport_button), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_passport_id), comingFromPublisherScreen));
    }

    /**
     * Uses the track_source_of_entry key, which is shared with the passport, rate-us, OTP,
     * course-join and lesson-request-source events.
     */
    public void trackStudentClickedBuyPassportFrom(String sourceOfEntry) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_buy_passport_from_source), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_source_of_entry), sourceOfEntry));
    }

    /**
     * Low-balance entry point event; the referral counterpart is
     * trackStudentClickedReferralFromLowBalance.
     */
    public void trackStudentClickedBuyPlanFromLowBalance() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_buy_plan_from_low_balance), createPlaceholderProperties());
    }

    /**
     * Uses the track_click_from key, also used by the resend OTP and tutor end-session events.
     */
    public void trackStudentClickedCallUs(String callUsClickedFrom) {
        analytics
                .track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_call_us),
                        new Properties()
                                .putValue(ZaltaLioApp.get().getString(R.string.track_click_from), callUsClickedFrom));
    }

    /**
     * Carries only the placeholder; the selections made on the check-in screen go out through
     * trackStudentNormalCheckin instead.
     */
    public void trackStudentClickedCheckInContinue() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_checkin_screen_continue), createPlaceholderProperties());
    }

    public void trackStudentClickedCheckInSelectSubject() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_checkin_select_subject), createPlaceholderProperties());
    }

    public void trackStudentClickedCheckInSelectTopic() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_checkin_select_topic), createPlaceholderProperties());
    }

    public void trackStudentClickedCheckinYellowBox() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_checkin_yellow_box), createPlaceholderProperties());
    }

    /**
     * The connect-to-tutor events from the doubts tab, the lesson request page and the queue
     * screen differ only in their event name resources.
     */
    public void trackStudentClickedConnectToTutorFromDoubtsTab() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_connect_to_tutor_from_doubts_tab), createPlaceholderProperties());
    }

    /**
     * This name lacks the track prefix that its siblings use, but it sends an event in the same
     * way.
     */
    public void studentClickedConnectToTutorFromLessonRequestPage() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_connect_to_tutor_from_lesson_request_page), createPlaceholderProperties());
    }

    public void trackStudentClickedConnectToTutorOnQueueScreen() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_connect_to_tutor_queue_screen), createPlaceholderProperties());
    }

    public void trackStudentClickedContinueButtonOnPublisherCheckOut(String comingFromPublisherScreen) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_continue_button_on_publisher_checkout),
                new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.track_plan_name), comingFromPublisherScreen));
    }

    /**
     * Records the lesson id of the session the student chose to continue.
     */
    public void trackStudentClickedContinueSession(String lessonId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_continue_session), new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_id), lessonId));
    }

    /**
     * Carries only the placeholder; the lesson id is not attached to this end-chat event.
     */
    public void trackStudentClickedEndSession() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_end_chat), createPlaceholderProperties());
    }

    /**
     * Sends the exam name under track_exam_name, the key that trackLessonRequestFailed also uses.
     */
    public void trackStudentClickedExamInFilter(String examName) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_exam_in_filter),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_exam_name), examName));
    }

    /**
     * Carries only the placeholder; the method name is used here exactly as it is spelled.
     */
    public void trackStudentClickedForgotPassord() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_forgot_password), createPlaceholderProperties());
    }

    /**
     * Homework card event keyed by the shared assignment_id resource.
     */
    public void trackStudentClickedHomeWorkCard(String assignmentId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_homework_card), new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.assignment_id), assignmentId));
    }

    /**
     * Sends the assignment id and the detail state; the state goes under the evaluate_state
     * resource key. trackStudentClickedTestDetailActionButton sends the same pair for tests.
     */
    public void trackStudentClickedHomeworkDetailActionButton(String assignmentDetailState, String assignmentId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_homework_detail_action_button), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.assignment_id), assignmentId)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.evaluate_state), assignmentDetailState));
    }

    public void trackStudentClickedLessonBehaviorOnboardingGotIt() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_lesson_behavior_onboarding_got_it), createPlaceholderProperties());
    }

    /**
     * The sample practice question events (ask own question, get doubt solved, skip, viewed) carry
     * only the placeholder.
     */
    public void trackStudentClickedOnAskOwnQuestionInSamplePQ() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_ask_different_question_button_signupflow_practiceqn), createPlaceholderProperties());
    }

    public void trackStudentClickedOnCheckInFromLessonRequestPage() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_checkin_from_lesson_request_page), createPlaceholderProperties());
    }

    /**
     * Coupon entry point event on the sign-up page; the entered code is sent later by
     * trackCouponCodeApplied.
     */
    public void trackStudentClickedOnCouponCodeInSignUpPage() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_coupon_code_in_sign_up), createPlaceholderProperties());
    }

    public void trackStudentClickedOnDoubtsTab() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_doubt_tab), createPlaceholderProperties());
    }

    public void trackStudentClickedOnFacebookLikeUs() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_like_us_on_facebook), createPlaceholderProperties());
    }

    public void trackStudentClickedOnGetThisDoubtSolvedInSamplePQ() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_get_this_doubt_solved_in_sample_practice_question), createPlaceholderProperties());
    }

    public void trackStudentClickedOnPracticeTab() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_practice_tab), createPlaceholderProperties());
    }

    /**
     * Sends five string properties that describe the pack. The last argument goes under the group
     * source key, which it shares with trackStudentClickedOnQuestionPackGroup.
     */
    public void trackStudentClickedOnQuestionPack(String questionPackTopic, String questionPackGroupName, String questionPackType, String name, String comingFromPublisherScreen) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_question_pack), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_question_pack_name), name)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_question_pack_type), questionPackType)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_question_pack_group_name), questionPackGroupName)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_question_pack_topic), questionPackTopic)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_question_pack_group_source), comingFromPublisherScreen));
    }

    /**
     * The boolean goes out under the group type key. Topic, group name, source and publisher go
     * out as strings under their own group keys.
     */
    public void trackStudentClickedOnQuestionPackGroup(String topic, String groupName, boolean femeAllowed, String publisherName, String comingFromPublisherScreen) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_question_pack_group),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_question_pack_group_name), groupName)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_question_pack_group_type), femeAllowed)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_question_pack_group_topic), topic)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_question_pack_group_source), comingFromPublisherScreen)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_question_pack_group_publisher), publisherName));
    }

    public void trackStudentClickedOnSkipInSamplePQ() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_skip_in_sample_pq), createPlaceholderProperties());
    }

    /**
     * Test card event keyed by the same assignment_id resource as the homework card event.
     */
    public void trackStudentClickedOnTestCard(String assignmentId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_test_card), new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.assignment_id), assignmentId));
    }

    public void trackStudentClickedOnTestTab() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_test_tab), createPlaceholderProperties());
    }

    public void trackStudentClickedOutsideCheckinYellowBox() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_outside_checkin_yellow_box), createPlaceholderProperties());
    }

    /**
     * The photo-for-doubt flow also reports its cropping step through
     * trackStudentFinishedCroppingPhotoForDoubt.
     */
    public void trackStudentClickedPhotoForDoubt() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_photo_for_doubt), createPlaceholderProperties());
    }

    /**
     * Sends the plan id and name. The plan name key is shared with the payment, wallet and
     * publisher checkout events.
     */
    public void trackStudentClickedPlan(String planId, String planName) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_plan),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_plan_id), planId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_plan_name), planName));
    }

    /**
     * Sends the plan type id and name under their own keys, separate from the plan id and name
     * keys.
     */
    public void trackStudentClickedPlanType(String planTypeId, String planTypeName) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_plan_type),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_plan_type_id), planTypeId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_plan_type_name), planTypeName));
    }

    /**
     * The practise subject and video subject events use the same track_subject_id and
     * track_subject_name keys and differ only in event name.
     */
    public void trackStudentClickedPractiseSubject(String subjectId, String subjectName) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_practise_subject),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_subject_id), subjectId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_subject_name), subjectName));
    }

    /**
     * The practise topic and video topic events use the same topic id and name keys.
     */
    public void trackStudentClickedPractiseTopic(String topicId, String topicName) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_practise_topic),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_topic_id), topicId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_topic_name), topicName));
    }

    /**
     * Sends the argument under the book name key shared with
     * trackStudentClickedBuyAllOnBookScreen.
     */
    public void trackStudentClickedPublisherBook(String topicName) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_publisher_book), new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.track_book_name), topicName));
    }

    public void trackStudentClickedQuestionDetailsInChat() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_question_details_in_chat), createPlaceholderProperties());
    }

    public void trackStudentClickedRateUs() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_rate_us), createPlaceholderProperties());
    }

    /**
     * The rate-us clicked and rate-us viewed events both record the entry point under
     * track_source_of_entry and differ only in event name.
     */
    public void trackStudentClickedRateUsPlaystore(String viewEntryPoint) {
        analytics
                .track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_rate_us_home_tab), new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_source_of_entry), viewEntryPoint));
    }

    public void trackStudentClickedReferralFromLowBalance() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_referral_from_low_balance), createPlaceholderProperties());
    }

    /**
     * Records where the resend was clicked under the shared track_click_from key.
     */
    public void trackStudentClickedResendOtp(String clickedFrom) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_resend_otp),
                new Properties()
                        .putValue(ZaltaLioApp.get().getString(R.string.track_click_from),
                                clickedFrom));
    }

    public void trackStudentClickedSaveChangesInEditProfile() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_save_profile_in_edit_profile), createPlaceholderProperties());
    }

    /**
     * The select exam, subject and topic events come in pairs; the bottom bar variants use their
     * own event name resources.
     */
    public void trackStudentClickedSelectExam() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_select_exam), createPlaceholderProperties());

    }

    public void trackStudentClickedSelectExamBottomBar() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_select_exam_bottom_bar), createPlaceholderProperties());
    }

    public void trackStudentClickedSelectSubject() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_select_subject), createPlaceholderProperties());
    }

    public void trackStudentClickedSelectSubjectBottomBar() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_select_subject_bottom_bar), createPlaceholderProperties());
    }

    public void trackStudentClickedSelectTopic() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_select_topic), createPlaceholderProperties());
    }

    public void trackStudentClickedSelectTopicBottomBar() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_select_topic_bottom_bar), createPlaceholderProperties());
    }

    /**
     * Sends the chosen study level name under track_study_level_name.
     */
    public void trackStudentClickedStudyLevelInFilter(String studyLevelName) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_study_level_in_filter),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_study_level_name), studyLevelName));
    }

    public void trackStudentClickedSubscribeFromQuestionPackDetails() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_subscribe_from_question_pack_details), createPlaceholderProperties());
    }

    public void trackStudentClickedTestDetailActionButton(String assignmentDetailState, String assignmentId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_test_detail_action_button), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.assignment_id), assignmentId)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.evaluate_state), assignmentDetailState));
    }

    public void trackStudentClickedTypeDoubt() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_type_doubt), createPlaceholderProperties());
    }

    public void trackStudentClickedUpdatePhoneNumber() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_update_phone_number), createPlaceholderProperties());
    }

    /**
     * Video subject counterpart of trackStudentClickedPractiseSubject.
     */
    public void trackStudentClickedVideoSubject(String subjectId, String subjectName) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_video_subject),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_subject_id), subjectId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_subject_name), subjectName));
    }

    /**
     * Video topic counterpart of trackStudentClickedPractiseTopic.
     */
    public void trackStudentClickedVideoTopic(String topicId, String topicName) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_video_topic),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_topic_id), topicId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_topic_name), topicName));
    }

    /**
     * Sends the view-all value under track_question_store_view_all as the caller supplies it.
     */
    public void trackStudentClickedViewAllInQuestionPackStore(String questionStoreViewAll) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_view_all_in_question_pack_store),
                new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.track_question_store_view_all), questionStoreViewAll));
    }

    public void trackStudentClickedonHomeWorkTab() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_homework_tab), createPlaceholderProperties());
    }

    public void trackStudentClosedLessonRequest() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_closed_lesson_request), createPlaceholderProperties());
    }

    public void trackStudentEndedSession() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_ended_session), createPlaceholderProperties());
    }

    /**
     * The acknowledged and shown events form a pair; both carry only the placeholder.
     */
    public void trackStudentFUPWarningAcknowledged() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_fup_warning_acknowledged), createPlaceholderProperties());
    }

    public void trackStudentFUPWarningShown() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_fup_warning_shown), createPlaceholderProperties());
    }

    public void trackStudentFinishedCroppingPhotoForDoubt() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_finished_cropping_photo_for_doubt), createPlaceholderProperties());
    }

    /**
     * Student-side force close, keyed by lesson id; trackTutorForceClosedDuringReview is the
     * tutor-side counterpart.
     */
    public void trackStudentForceClosedDuringReview(String lessonId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_force_closed_during_review), new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_id), lessonId));
    }

    /**
     * This student log-out click event uses a different resource from trackUserLogout, so the two
     * land as different events.
     */
    public void trackStudentLogOut() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_log_out), createPlaceholderProperties());
    }

    public void trackStudentLowBalance() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_low_balance), createPlaceholderProperties());
    }

    /**
     * Sends seven check-in properties in the track_check_in_ key family. These are separate from
     * the track_exam_id and track_subject_id keys that the practise and lesson-request events use,
     * so check-in data does not mix with those keys.
     */
    public void trackStudentNormalCheckin(String studentSelectedExamName, String studentSelectedSubjectName, String studentSelectedTopicName, String studentSelectedExamId, String studentSelectedSubjectId, String studentSelectedTopicId, String checkInSource) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_normal_check_in),
                new Properties()
                        .putValue(ZaltaLioApp.get().getString(R.string.track_check_in_exam_name), studentSelectedExamName)
                        .putValue(ZaltaLioApp.get().getString(R.string.track_check_in_subject_name), studentSelectedSubjectName)
                        .putValue(ZaltaLioApp.get().getString(R.string.track_check_in_topic_name), studentSelectedTopicName)
                        .putValue(ZaltaLioApp.get().getString(R.string.track_check_in_exam_id), studentSelectedExamId)
                        .putValue(ZaltaLioApp.get().getString(R.string.track_check_in_subject_id), studentSelectedSubjectId)
                        .putValue(ZaltaLioApp.get().getString(R.string.track_check_in_topic_id), studentSelectedTopicId)
                        .putValue(ZaltaLioApp.get().getString(R.string.track_check_in_source), checkInSource));
    }

    public void trackStudentOnQueueScreen() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_saw_queue_screen), createPlaceholderProperties());
    }

    public void trackStudentOpenedHelperMessage() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_opened_helper_messages), createPlaceholderProperties());
    }

    /**
     * The payment source key is shared with the cancelled, pending and wallet recharge events, and
     * the plan name key with the plan click events.
     */
    public void trackStudentPaymentSuccessful(String id, String source, String amount, String planName) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_payment_successful),
                new Properties()
                        .putValue(ZaltaLioApp.get().getString(R.string.track_payment_id), id)
                        .putValue(ZaltaLioApp.get().getString(R.string.track_payment_source), source)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_plan_amount), amount)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_plan_name), planName));
    }

    /**
     * Mirrors the success event but sends the error reason in place of the payment id.
     */
    public void trackStudentPaymentUnSuccessful(String paymentErrorReason, String source, String planAmount, String planName) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_payment_unsuccessful),
                new Properties()
                        .putValue(ZaltaLioApp.get().getString(R.string.track_payment_error_reason), paymentErrorReason)
                        .putValue(ZaltaLioApp.get().getString(R.string.track_payment_source), source)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_plan_amount), planAmount)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_plan_name), planName));
    }

    public void trackStudentResetPassword() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_reset_password), createPlaceholderProperties());
    }

    public void trackStudentSavedProfile() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_saved_profile), createPlaceholderProperties());
    }

    public void trackStudentSawConnectToTutorPopUpOnQueueScreen() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_saw_connect_to_tutor_pop_up_queue_screen), createPlaceholderProperties());
    }

    public void trackStudentSawLessonBehaviorOnboarding() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_saw_lesson_behavior_onboarding), createPlaceholderProperties());
    }

    public void trackStudentSawRatingScreen() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_saw_rating_screen), createPlaceholderProperties());
    }

    public void trackStudentSentHelperMessage() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_sent_helper_message), createPlaceholderProperties());
    }

    /**
     * errorCode is a String here, unlike the int codes of the device-registration events, so the
     * same track_response_code key carries text for this event and a number for those.
     */
    public void trackStudentSignupMainErrorResponse(String errorCode, String errorMessage) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_signup_main_error_response), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_response_code), errorCode)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_response_message), errorMessage));
    }

    /**
     * Adds the rejected code under track_wrong_promo_code, the same key used by
     * trackWrongPromoCodeDuringSignup.
     */
    public void trackStudentSignupPromoCodeErrorResponse(String errorCode, String errorMessage, String wrongPromoCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_signup_promo_code_error_response), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_response_code), errorCode)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_response_message), errorMessage)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_wrong_promo_code), wrongPromoCode));
    }

    public void trackStudentTNFInsideLessonReview(String isTNFInsideLessonReview) {
    }

    public void trackStudentTriedToCloseLessonRequest() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_tried_to_close_lesson_request), createPlaceholderProperties());
    }

    /**
     * Identifies a student in a fixed order: user id first, then payment type, name, user type,
     * email, phone and session flag, then the optional traits that are sent only when their source
     * is non-null. getSubscriptionDetails() is dereferenced without a check, so it must not return
     * null. The context is used only to read the saved token flag.
     */
    public void trackStudentUserDetails(Context context, Student student) {
        // Must come first so that the traits that follow attach to this username.
        initializeUser(student.getUsername());
        // A student with a subscription is tagged unlimited_plan, and any other student
        // pay_as_you_go.
        if (student.getSubscriptionDetails().hasSubscription()) {
            setUserPaymentType("unlimited_plan");
        } else {
            setUserPaymentType("pay_as_you_go");
        }
        // The two parts are joined with one space. A null part becomes the text null; for example,
        // first name A with a null last name gives "A null".
        setUserFullName(student.getFirstName() + " " + student.getLastName());
        // "0" marks a student
        setUserType("0");
        setUserEmail(student.getEmail());
        setUserPhoneNumber(student.getPhoneNumber());
        // Unlike the optional traits below, the session flag is sent on every call to this method,
        // as a boolean.
        identifySessionAllowed(student.isSessionAllowed());
        // identifyStudyLevel dereferences its argument, hence this null check; it then applies its
        // own check on the id and name.
        if (student.getCurrentStudyLevel() != null) {
            identifyStudyLevel(student.getCurrentStudyLevel());
        }
        // Reads the saved push-token flag through the given context; the flag is false when it was
        // never stored.
        identifyGcmTokenSent(context);
        // Each of the remaining traits is guarded on its own, so a missing source type does not
        // stop the active plan or check-in traits from being sent.
        if (student.getUserSourceType() != null) {
            identifyUserSourceType(student.getUserSourceType());
        }
        if (student.getUserOnActivePlan() != null) {
            identifyActivePlan(student.getUserOnActivePlan());
        }
        if (student.getCurrentCheckInData() != null) {
            // Sends up to three traits; which ones depends on the exam, subject and topic present
            // in the saved check-in.
            identifyCheckInContext(student.getCurrentCheckInData());
        }
    }

    public void trackStudentViewedCheckInScreen() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_viewed_checkin_screen), createPlaceholderProperties());
    }

    public void trackStudentViewedLessonReviewScreen() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_viewed_lesson_review_screen), createPlaceholderProperties());
    }

    public void trackStudentViewedPlans() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_viewed_plans), createPlaceholderProperties());
    }

    public void trackStudentViewedRateUsPlaystore(String viewEntryPoint) {
        analytics
                .track(ZaltaLioApp.get().getResources().getString(R.string.track_user_viewed_rate_us_prompt), new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_source_of_entry), viewEntryPoint));
    }

    public void trackStudentViewedSamplePracticeQuestion() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_viewed_sample_practice_question), createPlaceholderProperties());
    }

    /**
     * Uses the same track_screen_number key as trackClickedIamStudent, so carousel views and the
     * final choice can be compared by screen.
     */
    public void trackStudentViewedSignupCarousel(int studentScreenNumber) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_viewed_signup_carousel_image),
                new Properties().putValue(ZaltaLioApp.get().getString(R.string.track_screen_number),
                        studentScreenNumber));
    }

    public void trackTestDetailClosed(String assignmentId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_closed_test_detail), new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.assignment_id), assignmentId));
    }

    /**
     * Sends four properties: lecture id, name, and the start and end times as the caller measured
     * them, with no unit conversion done here.
     */
    public void trackTransformUpcomingToLive(int lectureId, String courseName, long startTime, long endTime) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_transform_upcoming_to_live),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lecture_id), lectureId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lecture_name), courseName)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lecture_start_time), startTime)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lecture_end_time), endTime));
    }

    /**
     * The accept and dismiss events both carry only the lesson id and differ in event name.
     */
    public void trackTutorClickedAcceptRequest(String lessonId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_clicked_accept_request), new Properties().putValue(ZaltaLioApp.get().getString(R.string.track_lesson_id), lessonId));
    }

    public void trackTutorClickedDismissLesson(String lessonId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_clicked_dismiss_request), new Properties().putValue(ZaltaLioApp.get().getString(R.string.track_lesson_id), lessonId));
    }

    /**
     * Unlike trackNewLessonNotificationDisplayed, the track call here sits inside the switch. Only
     * lead sources 101 and 103 produce an event; any other value, for example 102, sends nothing.
     */
    public void trackTutorClickedOnLessonRequest(int leadSource, String lessonId) {
        switch (leadSource) {
            // Both branches send the same event and lesson id and differ only in the notification
            // source string.
            case 101: // GCM
                analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_clicked_on_lesson_request), new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_id), lessonId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_notification_source), ZaltaLioApp.get().getString(R.string.notification_source_gcm)));
                break;
            case 103: // RBS
                analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_clicked_on_lesson_request), new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_id), lessonId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_notification_source), ZaltaLioApp.get().getString(R.string.notification_source_rbs)));
                break;
        }
    }

    /**
     * Sends the name under track_user_name and the link under track_deep_link_data, both as given.
     */
    public void trackTutorClickedOnSharedChallengeUrl(String teacherName, String deepLinkUrl) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_clicked_on_shared_challenge),
                new Properties().putValue(ZaltaLioApp.get().getString(R.string.track_user_name), teacherName)
                        .putValue(ZaltaLioApp.get().getString(R.string.track_deep_link_data),
                                deepLinkUrl));
    }

    /**
     * The remaining time is sent as the caller measured it, with no unit conversion.
     */
    public void trackTutorClickedStartLessonAfterReview(long tutorTimeLeft, String lessonId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_clicked_on_start_lesson_after_reviewe),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_time_left), tutorTimeLeft)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_id), lessonId));
    }

    public void trackTutorFlaggedStudent(String lessonId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_flagged_student), new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_id), lessonId));
    }

    /**
     * Sends the lesson id and the student's username under the shared lesson id and user name
     * keys.
     */
    public void trackTutorForceClosedChat(String lessonId, String studentUsername) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_force_closed_chat), new Properties()
                .putValue(ZaltaLioApp.get().getString(R.string.track_lesson_id), lessonId)
                .putValue(ZaltaLioApp.get().getString(R.string.track_user_name), studentUsername));
    }

    public void trackTutorForceClosedDuringReview(String lessonId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_force_closed_during_review), new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_id), lessonId));
    }

    public void trackTutorNotFound(String lessonId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_not_found), new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_id), lessonId));
    }

    public void trackTutorOnChatScreen() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_on_chat_screen), createPlaceholderProperties());
    }

    /**
     * The rating arrives as a String and is sent as text. trackUserRatedLesson sends its rating as
     * a number under the same track_rating key.
     */
    public void trackTutorRatedSession(String lessonId, String tutorRatedSession) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_rated_session), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_id), lessonId)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_rating), tutorRatedSession));
    }

    public void trackTutorSessionEnded(String lessonId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_session_ended), new Properties().putValue(ZaltaLioApp.get().getString(R.string.track_lesson_id), lessonId));
    }

    /**
     * Records where the end attempt came from under the shared track_click_from key.
     */
    public void trackTutorTriedEndingSession(String tutorTriedEndingSession) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_tried_ending_session), new Properties()
                .putValue(ZaltaLioApp.get().getString(R.string.track_click_from),
                        tutorTriedEndingSession));
    }

    /**
     * The uploaded and used asset events share the track_asset_type key.
     */
    public void trackTutorUploadedAsset(String assetType) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_uploaded_asset), new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.track_asset_type), assetType));
    }

    public void trackTutorUsedAsset(String assetType) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_used_asset), new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.track_asset_type), assetType));
    }

    /**
     * Tutor counterpart of trackStudentUserDetails: it sets the user id first, then type, name,
     * email, phone and the saved token flag, with none of the student-only traits. All getters are
     * read without null checks, and a null first or last name shows as the text null in the name
     * trait.
     */
    public void trackTutorUserDetails(Context context, Tutor tutor) {
        initializeUser(tutor.getUsername());
        // "1" marks a tutor
        setUserType("1");
        setUserFullName(tutor.getFirstName() + " " + tutor.getLastName());
        setUserEmail(tutor.getEmail());
        setUserPhoneNumber(tutor.getPhoneNumber());
        identifyGcmTokenSent(context);
    }

    public void trackTutorVisitedDashboard() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_visited_dashboard), createPlaceholderProperties());
    }

    public void trackTutorWalletClicked() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_wallet_clicked), createPlaceholderProperties());
    }

    /**
     * The added, edited and hashed note events send the same course and lecture pair.
     */
    public void trackUserAddedNote(int courseId, int lectureId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_added_note),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_course_id), courseId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lecture_id), lectureId));
    }

    /**
     * Sends the purchase flag under track_passport_purchase and the plan name under
     * track_product_names.
     */
    public void trackUserBoughtPassport(String planName, boolean passportPurchased) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_bought_passport), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_passport_purchase), passportPurchased)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_product_names), planName));
    }

    public void trackUserCLickedOnViewSolutionReportDetails() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_view_solution_in_reports), createPlaceholderProperties());
    }

    /**
     * The argument is recorded under the shared payment source key.
     */
    public void trackUserCancelledPayment(String comingFromPublisherScreen) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_cancelled_payment), new Properties()
                .putValue(ZaltaLioApp.get().getString(R.string.track_payment_source), comingFromPublisherScreen));
    }

    public void trackUserCheckedPassportOnCheckout() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_check_passport_on_checkout), createPlaceholderProperties());
    }

    /**
     * Falls back to the text Unknown when text is null or empty, since TextUtils.isEmpty treats
     * both the same way. A string of only spaces is not empty and is sent unchanged.
     */
    public void trackUserClickHomeActionItem(String text) {
        String homeText = "Unknown";
        // Example: null or "" give Unknown, while "Search" is sent as Search.
        if (!TextUtils.isEmpty(text)) {
            homeText = text;
        }
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_home_action_item),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_home_action_value), homeText));
    }

    /**
     * The video URL is sent as given under the track_video_id key.
     */
    public void trackUserClickHomeMarketingVideoItem(String videoUrl) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_home_marketing_video_item), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_video_id), videoUrl));
    }

    /**
     * The Boolean is unboxed by the ?: operator, so a null argument throws NullPointerException.
     * true becomes the text activated and false becomes deactivated.
     */
    public void trackUserClickVoiceNoteIcon(Boolean isClickOnVoiceNoteActivated, String text) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_voice_note), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_is_activated), isClickOnVoiceNoteActivated ? "activated" : "deactivated")
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_message), text));
    }

    public void trackUserClickedApplyForFilter() {
        analytics
                .track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_apply_for_filter), createPlaceholderProperties());
    }

    /**
     * The challenge close flow sends the back-button, close, yes and no events; only yes and no
     * carry the challenge type and id.
     */
    public void trackUserClickedBackButtonToCloseChallenge() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_back_button_to_close_challenge),createPlaceholderProperties());
    }

    public void trackUserClickedChangeExamFilter() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_change_exam_filter), createPlaceholderProperties());
    }

    /**
     * Carries only the placeholder; the profile fields themselves are not sent.
     */
    public void trackUserClickedCompleteProfile() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_complete_profile), createPlaceholderProperties());
    }

    public void trackUserClickedConnectTutorOnNote(int courseId, int lectureId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_connect_tutor_on_note),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_course_id), courseId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lecture_id), lectureId));
    }

    public void trackUserClickedZaltaLioPlans() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_zaltalio_plans), createPlaceholderProperties());
    }

    /**
     * Sends country code, phone number and reference code, the same three properties as the other
     * OTP step events.
     */
    public void trackUserClickedManualOTPVerify(String countryCode, String phoneNumber, int referenceCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_manual_verify_otp), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_country_code), countryCode)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_phone_number), phoneNumber)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_reference_code), referenceCode));
    }

    /**
     * The yes and no answers send the challenge type and id under the challenge_type and
     * challenge_id resource keys.
     */
    public void trackUserClickedNoOnCloseChallenge(String challengeType, String challengeId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_no_on_close_challenge), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.challenge_type), challengeType)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.challenge_id), challengeId));
    }

    /**
     * The e-reader close answers send the content id under the product_id resource key, the key
     * trackUserClickedOnBookListItemClick also uses.
     */
    public void trackUserClickedNoOnCloseEReader(String epubPddfId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_no_on_close_ereader), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.product_id), epubPddfId));
    }

    public void trackUserClickedOnApplyCouponCodeInsideNav() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_apply_coupon_side_nav),
                createPlaceholderProperties());
    }

    public void trackUserClickedOnAssessTab() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_assess_tab), createPlaceholderProperties());
    }

    /**
     * Sends the same three properties as the test group card, buy online and take test events:
     * assessment id, assessment name and the publisher argument.
     */
    public void trackUserClickedOnAssessTestCard(String assessmentTestId, String assessmentName, String publisherDoubleUnderscoreId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_test_card_in_assess),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_assessment_id), assessmentTestId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_assessment_name), assessmentName)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_publisher_name), publisherDoubleUnderscoreId));
    }

    public void trackUserClickedOnAssessTestGroupCard(String assessmentTestId, String assessmentName, String publisherDoubleUnderscoreId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_test_group_card_in_assess),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_assessment_id), assessmentTestId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_assessment_name), assessmentName)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_publisher_name), publisherDoubleUnderscoreId));
    }

    /**
     * Sends only the assessment id, under the key the other assess events use.
     */
    public void trackUserClickedOnAssessmentFromLib(String assessmentTestId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_assessment_test_from_library),
                new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.track_assessment_id), assessmentTestId));
    }

    /**
     * Sends the book id under the product_id resource key.
     */
    public void trackUserClickedOnBookListItemClick(String ebookId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_books_screen_book_item),new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.product_id), ebookId));
    }

    public void trackUserClickedOnBooksViewAllMyBooks() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_books_view_all_mybooks), createPlaceholderProperties());
    }

    public void trackUserClickedOnBooksViewAllOtherBooks() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_books_view_all_other), createPlaceholderProperties());
    }

    public void trackUserClickedOnBuyOnlineFromAssessDetails(String assessmentTestId, String assessmentName, String publisherDoubleUnderscoreId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_buy_online_from_assess_details),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_assessment_id), assessmentTestId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_assessment_name), assessmentName)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_publisher_name), publisherDoubleUnderscoreId));
    }

    /**
     * Sends the pack id under track_qp_id.
     */
    public void trackUserClickedOnBuyPassportOnPack(String qpId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_buy_passport_on_pack),
                new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.track_qp_id), qpId));
    }

    public void trackUserClickedOnCloseChallenge() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_close_challenge), createPlaceholderProperties());
    }

    public void trackUserClickedOnConnectTutorLib() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_connect_to_tutor_in_library), createPlaceholderProperties());
    }

    public void trackUserClickedOnCourseChanger() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_course_changer), createPlaceholderProperties());
    }

    public void trackUserClickedOnCourseInMyCourse() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_course_in_my_course), createPlaceholderProperties());
    }

    public void trackUserClickedOnCoursesBottomTab() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_courses_bottom_tab), createPlaceholderProperties());
    }

    public void trackUserClickedOnDropDownInPlayer() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_drop_down_in_player), createPlaceholderProperties());
    }

    /**
     * Same course and lecture pair as the other note events.
     */
    public void trackUserClickedOnEditNoteInMyCourse(int courseId, int lectureId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_edit_note_in_my_course),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_course_id), courseId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lecture_id), lectureId));
    }

    public void trackUserClickedOnEditProfileFromSideNav() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_edit_profile_from_side_nav), createPlaceholderProperties());
    }

    public void trackUserClickedOnFutureClass() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_future_class), createPlaceholderProperties());
    }

    public void trackUserClickedOnHistoryFromSideNav() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_history_side_nav), createPlaceholderProperties());
    }

    /**
     * The card id goes under the product id key and the section under track_section_type, which
     * trackUserClickedOnViewAllHomeCard also uses.
     */
    public void trackUserClickedOnHomeCard(String sectionType, String cardId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_home_card),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_product_id), cardId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_section_type), sectionType));
    }

    public void trackUserClickedOnHomeTab() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_home_tab), createPlaceholderProperties());
    }

    public void trackUserClickedOnInboxFromSideNav() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_inbox_side_nav), createPlaceholderProperties());
    }

    public void trackUserClickedOnLectureSearch() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_lecture_search), createPlaceholderProperties());
    }

    public void trackUserClickedOnLibraryDoubtTab() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_doubt_tab_in_library), createPlaceholderProperties());
    }

    public void trackUserClickedOnLibraryPracticeTab() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_practice_tab_in_library), createPlaceholderProperties());
    }

    public void trackUserClickedOnLibraryTestTab() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_test_tab_in_library), createPlaceholderProperties());
    }

    public void trackUserClickedOnMyCourseSideNav() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_my_courses_side_navigation), createPlaceholderProperties());
    }

    public void trackUserClickedOnMyNotesTab() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_notes_tab), createPlaceholderProperties());
    }

    /**
     * The argument is recorded under track_selected_my_pack.
     */
    public void trackUserClickedOnMyPacksFromSideNav(String sourceOfEntry) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_my_pack_from_side_nav),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_selected_my_pack), sourceOfEntry));
    }

    /**
     * Records the entry point under the shared track_source_of_entry key.
     */
    public void trackUserClickedOnPassport(String sourceOfEntry) {
        analytics
                .track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_passport), new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_source_of_entry), sourceOfEntry));
    }

    public void trackUserClickedOnProfileSideNav() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_profile_side_nav), createPlaceholderProperties());
    }

    /**
     * Sends the group id under track_qpg_id.
     */
    public void trackUserClickedOnQPGFromLibrary(String qpGroupId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_qpg_from_library),
                new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.track_qpg_id), qpGroupId));
    }

    public void trackUserClickedOnReferAndLearnEditInSideNav() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_refer_and_learn_side_nav), createPlaceholderProperties());
    }

    public void trackUserClickedOnReportInAssess() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_report_in_assess), createPlaceholderProperties());
    }

    /**
     * The test id is sent under the assignment_id key shared with the homework and test events.
     */
    public void trackUserClickedOnReportReAttempt(String testId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_report_reattempt_in_assess),
                new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.assignment_id), testId));
    }

    public void trackUserClickedOnSelectCourseButtonFromCourseLanding() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_select_course_button_from_course_landing), createPlaceholderProperties());
    }

    public void trackUserClickedOnSelectCourseFromCourseSelection() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_select_course_from_course_selection), createPlaceholderProperties());
    }

    public void trackUserClickedOnSettingsInSideNav() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_settings_in_side_nav), createPlaceholderProperties());
    }

    public void trackUserClickedOnStoreBottomTab() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_courses_store_tab), createPlaceholderProperties());
    }

    public void trackUserClickedOnSupportIconInSideNav() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_support_icon_in_side_nav), createPlaceholderProperties());
    }

    /**
     * Same three assessment properties as the other assess detail events.
     */
    public void trackUserClickedOnTakeTestFromAssessDetails(String assessmentTestId, String assessmentName, String publisherDoubleUnderscoreId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_take_test_from_assess_details),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_assessment_id), assessmentTestId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_assessment_name), assessmentName)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_publisher_name), publisherDoubleUnderscoreId));
    }

    public void trackUserClickedOnTestInAssess() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_test_in_assess), createPlaceholderProperties());
    }

    /**
     * The section label goes out under the video_type resource key.
     */
    public void trackUserClickedOnVideosViewAll(String sectionLabel) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_videos_view_all),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.video_type), sectionLabel));
    }

    public void trackUserClickedOnViewAllAssessGroupTest() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_view_all_on_test_group_in_assess), createPlaceholderProperties());
    }

    public void trackUserClickedOnViewAllAssessTest() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_view_all_on_test_in_assess), createPlaceholderProperties());
    }

    /**
     * Comments view event carrying the shared course and lecture pair.
     */
    public void trackUserClickedOnViewAllComments(int courseId, int lectureId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_view_all_comments),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_course_id), courseId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lecture_id), lectureId));
    }

    public void trackUserClickedOnViewAllFromLibPractice() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_view_all_from_practice_in_library), createPlaceholderProperties());
    }

    public void trackUserClickedOnViewAllFromLibTest() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_view_all_from_test_in_library), createPlaceholderProperties());
    }

    /**
     * Uses the same track_section_type key as trackUserClickedOnHomeCard.
     */
    public void trackUserClickedOnViewAllHomeCard(String sectionLabel) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_click_on_view_all_home),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_section_type), sectionLabel));
    }

    public void trackUserClickedOnViewDetailedReport() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_detailed_report), createPlaceholderProperties());
    }

    public void trackUserClickedOnViewDetailsReport() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_view_details_in_reports), createPlaceholderProperties());
    }

    public void trackUserClickedPublisherPlans() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_publisher_plans), createPlaceholderProperties());
    }

    public void trackUserClickedRenewFromLibDoubt() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_renew_from_doubt_in_library), createPlaceholderProperties());
    }

    public void trackUserClickedRenewFromLibPractice() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_renew_from_practice_in_library), createPlaceholderProperties());
    }

    public void trackUserClickedRenewFromLibTest() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_renew_from_test_in_library), createPlaceholderProperties());
    }

    /**
     * Share event carrying the shared course and lecture pair.
     */
    public void trackUserClickedShareOnPlayerScreen(int courseId, int lectureId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_share_on_player),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_course_id), courseId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lecture_id), lectureId));
    }

    public void trackUserClickedSignup() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_signup), createPlaceholderProperties());
    }

    /**
     * Sends country code, phone number and reference code, like the other OTP step events.
     */
    public void trackUserClickedVerifyOTP(String otp, String countryCode, String phoneNumber, int referenceCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_verify_otp), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_country_code), countryCode)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_phone_number), phoneNumber)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_reference_code), referenceCode));
    }

    /**
     * Yes counterpart of trackUserClickedNoOnCloseChallenge, with the same keys.
     */
    public void trackUserClickedYesOnCloseChallenge(String challengeType, String challengeId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_yes_on_close_challenge), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.challenge_type), challengeType)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.challenge_id), challengeId));
    }

    /**
     * Yes counterpart of trackUserClickedNoOnCloseEReader, with the same product_id key.
     */
    public void trackUserClickedYesOnCloseEReader(String epubPddfId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_yes_on_close_ereader), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.product_id), epubPddfId));
    }

    public void trackUserCompletedSignup() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_completed_signup), createPlaceholderProperties());
    }

    /**
     * Edited-note event carrying the same course and lecture pair as the added-note event.
     */
    public void trackUserEditedNote(int courseId, int lectureId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_edited_note),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_course_id), courseId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lecture_id), lectureId));
    }

    public void trackUserEndedSession(String lessonId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_ended_session), new Properties().putValue(ZaltaLioApp.get().getString(R.string.track_lesson_id), lessonId));
    }

    /**
     * Sends the three entered values under the first name, last name and institution keys.
     */
    public void trackUserEnteredDetails(String firstName, String lastName, String Institution) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_entered_details),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_first_name), firstName)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_last_name), lastName)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_institution), Institution));
    }

    /**
     * Sends the entered email under track_email.
     */
    public void trackUserEnteredEmailPassword(String emailID) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_entered_email_password),
                new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.track_email), emailID));
    }

    /**
     * Sends the same three properties as the other OTP step events.
     */
    public void trackUserEnteredPhoneNumber(String countryCode, String phoneNumber, int referenceCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_entered_phone_number), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_country_code), countryCode)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_phone_number), phoneNumber)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_reference_code), referenceCode));
    }

    public void trackUserFirstSession() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_first_session), createPlaceholderProperties());
    }

    /**
     * Carries the shared course and lecture pair.
     */
    public void trackUserHashed(int courseId, int lectureId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_hashed),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_course_id), courseId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lecture_id), lectureId));
    }

    /**
     * The event name is built from the argument, not from a resource: homeAction open gives
     * HOME_open, and a null argument gives HOME_null through string concatenation. Only the
     * placeholder property is attached.
     */
    public void trackUserHomeAction(String homeAction) {

        analytics.track("HOME_" + homeAction, createPlaceholderProperties());
    }

    public void trackUserInstalledAppFromSeoPage() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_installed_app_from_seo_page), createPlaceholderProperties());
    }

    /**
     * Sends the course name, the course id and the entry point under the shared source of entry
     * key.
     */
    public void trackUserJoinedCourse(String name, int courseId, String comingFromPublisherScreen) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_joined_course),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_course_name), name)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_course_id), courseId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_source_of_entry), comingFromPublisherScreen));
    }

    /**
     * Carries the shared course and lecture pair.
     */
    public void trackUserLikedClass(int courseId, int lectureId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_liked_class),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_course_id), courseId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lecture_id), lectureId));
    }

    /**
     * Identify runs before track so the login event is attributed to this user. Keys and values
     * here come from the given context's resources rather than from ZaltaLioApp.get(). The
     * Facebook and Google variants send the same event name; only the login_type value differs.
     */
    public void trackUserLoginFromEmail(Context context, Student user, String groupType) {
        identifyUserWithIdentity(context, user, groupType);
        analytics
                .track(context.getResources().getString(R.string.track_user_login), new Properties()
                        .putValue(context.getResources().getString(R.string.login_type), context.getResources().getString(R.string.from_email)));
    }

    /**
     * Accepts any User, while the email variant requires a Student.
     */
    public void trackUserLoginFromFacebook(Context context, User user, String groupType) {
        identifyUserWithIdentity(context, user, groupType);

        analytics
                .track(context.getResources().getString(R.string.track_user_login), new Properties()
                        .putValue(context.getResources().getString(R.string.login_type), context.getResources().getString(R.string.from_facebook)));
    }

    /**
     * Same shape as the Facebook variant; it also accepts any User.
     */
    public void trackUserLoginFromGoogle(Context context, User user, String groupType) {
        identifyUserWithIdentity(context, user, groupType);

        analytics
                .track(context.getResources().getString(R.string.track_user_login), new Properties()
                        .putValue(context.getResources().getString(R.string.login_type), context.getResources().getString(R.string.from_google)));

    }

    /**
     * Sends only the event; the client's stored user id and traits are left as they are.
     */
    public void trackUserLogout() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_logged_out), createPlaceholderProperties());
    }

    /**
     * Sends the same three properties as the other OTP step events.
     */
    public void trackUserManualOtpEnabledForNoPermission(String countryCode, String phoneNumber, int referenceCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_manual_otp_enabled_no_sms_permission), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_country_code), countryCode)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_phone_number), phoneNumber)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_reference_code), referenceCode));
    }

    /**
     * Sends the same three properties as the other OTP step events.
     */
    public void trackUserNoOTPAfterTenSecond(String countryCode, String phoneNumber, int referenceCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_no_otp_after_ten_second), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_country_code), countryCode)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_phone_number), phoneNumber)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_reference_code), referenceCode));
    }

    /**
     * Records the entry point under track_source_of_entry; the requested-OTP event uses the same
     * key.
     */
    public void trackUserOTPVerified(String viewEntryPoint) {
        analytics
                .track(ZaltaLioApp.get().getResources().getString(R.string.track_student_otp_verified), new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_source_of_entry), viewEntryPoint));
    }

    /**
     * Records the lesson id of the chat shown.
     */
    public void trackUserOnChatScreen(String lessonId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_on_chat_screen),
                new Properties().putValue(ZaltaLioApp.get().getString(R.string.track_lesson_id), lessonId));
    }

    public void trackUserOnTimerScreen() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_on_timer_screen), createPlaceholderProperties());
    }

    /**
     * Records the payment source under the shared key.
     */
    public void trackUserPaymentPending(String source) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_payment_pending),
                new Properties().putValue(ZaltaLioApp.get().getString(R.string.track_payment_source), source));
    }

    /**
     * The keyword is sent exactly as typed.
     */
    public void trackUserPerformedLectureSearch(String searchKeyword) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_performed_lecture_search),
                new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.track_search_keyword), searchKeyword));
    }

    public void trackUserPlayedVoiceNote() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_played_voice_note), createPlaceholderProperties());
    }

    /**
     * Sends four properties. The track_rating key is shared with trackTutorRatedSession, which
     * sends its rating as text.
     */
    public void trackUserRatedLesson(String lessonId, int rating, boolean isFlagPrompt, int confirmationRating) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_rated_session),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_rating), rating)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_id), lessonId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_is_forced_rating), isFlagPrompt)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_time_taken), confirmationRating));
    }

    /**
     * Sends only the reference code, which later OTP events repeat so the steps can be linked.
     */
    public void trackUserReachedPhoneNumberScreen(int referenceCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_reached_phone_number), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_reference_code), referenceCode));
    }

    /**
     * Sends country code, phone number and reference code.
     */
    public void trackUserReceivedOTP(String countryCode, String phoneNumber, String otp, int referenceCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_received_otp), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_country_code), countryCode)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_phone_number), phoneNumber)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_reference_code), referenceCode));
    }

    /**
     * The failure event adds the error message to the usual country code, phone number and
     * reference code.
     */
    public void trackUserRequestOTPFailure(String countryCode, String phoneNumber, int referenceCode, String errorMessage) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_requested_otp_failed), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_country_code), countryCode)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_phone_number), phoneNumber)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_error_message), errorMessage)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_reference_code), referenceCode));
    }

    /**
     * Entry-point event for the OTP request; the outcome follows in the success or failure events.
     */
    public void trackUserRequestedOTP(String viewEntryPoint) {
        analytics
                .track(ZaltaLioApp.get().getResources().getString(R.string.track_student_requested_otp), new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_source_of_entry), viewEntryPoint));
    }

    /**
     * Success counterpart of trackUserRequestOTPFailure, without the error message.
     */
    public void trackUserRequestedOTPSuccess(String countryCode, String phoneNumber, int referenceCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_requested_otp_success), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_country_code), countryCode)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_phone_number), phoneNumber)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_reference_code), referenceCode));
    }

    /**
     * Sends the same three properties as the other OTP step events.
     */
    public void trackUserSawOTPScreen(String countryCode, String phoneNumber, int referenceCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_saw_otp_screen), new Properties()
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_country_code), countryCode)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_phone_number), phoneNumber)
                .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_reference_code), referenceCode));
    }

    /**
     * The exam name goes under the track_study_level key and its id under track_exam_id.
     */
    public void trackUserSelectedMyExam(String exam, String examId) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_selected_myexam),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_study_level), exam)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_exam_id), examId));
    }

    /**
     * length is a String, so the message length is sent as text.
     */
    public void trackUserSentVoiceNote(String length) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_sent_voice_note),
                new Properties().putValue(ZaltaLioApp.get().getResources().getString(R.string.track_message_length), length));
    }

    /**
     * Aliases before tracking, so the sign-up event goes out under the new username. The event
     * name and the signup_type key come from the given context's resources.
     */
    public void trackUserSignUpFromEmail(Context context, Student user, String groupType) {

        identifyUserWithAlias(context, user, groupType);

        analytics
                .track(context.getResources().getString(R.string.track_user_signup_source), new Properties()
                        .putValue(context.getResources().getString(R.string.signup_type), context.getResources().getString(R.string.from_email)));

    }

    /**
     * Same flow as the email sign-up; only the signup_type value differs.
     */
    public void trackUserSignUpFromFacebook(Context context, Student user, String groupType) {
        identifyUserWithAlias(context, user, groupType);

        analytics
                .track(context.getResources().getString(R.string.track_user_signup_source),
                        new Properties()
                                .putValue(context.getResources().getString(R.string.signup_type),
                                        context.getResources().getString(R.string.from_facebook)));

    }

    public void trackUserTook8MinSession() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_took_eight_min_session), createPlaceholderProperties());
    }

    public void trackUserUnCheckedPassportOnCheckout() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_unchecked_passport_on_checkout), createPlaceholderProperties());
    }

    public void trackUserUpdatedProfile() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_updated_profile), createPlaceholderProperties());
    }

    public void trackUserViewedSignUpInScreen() {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_viewed_signinup_screen), createPlaceholderProperties());
    }

    /**
     * Sends the teacher name and institution under their own keys.
     */
    public void trackUserViewedTeacherDetails(String teacherName, String teacherInstitution) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_viewed_teacher_details),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_teacher_name), teacherName)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_teacher_institution), teacherInstitution));
    }

    /**
     * The entry point goes under track_class_entry_source, a key that only this event uses.
     */
    public void trackUserViewsClass(int courseId, int lectureId, String viewEntryPoint, String status) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_user_viewed_class),
                new Properties()
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_course_id), courseId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_lecture_id), lectureId)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_status), status)
                        .putValue(ZaltaLioApp.get().getResources().getString(R.string.track_class_entry_source), viewEntryPoint));
    }

    /**
     * Sends all three values as given; the amount is not parsed.
     */
    public void trackWalletRechargeClicked(String amount, String planName, String source) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_wallet_recharge_clicked), new Properties()
                .putValue(ZaltaLioApp.get().getString(R.string.track_payment_source), source)
                .putValue(ZaltaLioApp.get().getString(R.string.track_plan_name), planName)
                .putValue(ZaltaLioApp.get().getString(R.string.track_plan_amount), amount));
    }

    /**
     * Uses the same track_wrong_promo_code key as the promo code error response event.
     */
    public void trackWrongPromoCodeDuringSignup(String promoCode) {
        analytics.track(ZaltaLioApp.get().getResources().getString(R.string.track_student_wrong_promo_code_during_sign_up), new Properties()
                .putValue(ZaltaLioApp.get().getString(R.string.track_wrong_promo_code), promoCode));
    }

    /**
     * Used by the sign-up tracks. Links the id the client holds before sign-up to the username
     * through alias, then sets the user id and the user type trait. context is not read.
     */
    public final void identifyUserWithAlias(Context context, User user, String groupType) {
        // Alias must run before identify. Alias links the id held before this call to the
        // username; identifying first would make the username the previous id, so the alias would
        // link it to itself.
        setUserAlias(user.getUsername());
        initializeUser(user.getUsername());
        // groupType is written as the usertype trait, the same trait that the user-details methods
        // set to fixed codes.
        setUserType(groupType);
    }

    /**
     * Reads the boolean preference gcm_token_sent_to_server, false when it is absent, and sends it
     * as a trait with the same name.
     */
    public final void identifyGcmTokenSent(Context context) {
        boolean isSent = PreferencesUtils.getBoolean(context, "gcm_token_sent_to_server", false);
        analytics.identify(new Traits().putValue("gcm_token_sent_to_server", isSent));
    }

    /**
     * Sends the active-plan value as a trait; trackStudentUserDetails calls this only when the
     * value is non-null.
     */
    public final void identifyActivePlan(String userOnActivePlan) {
        analytics.identify(new Traits().putValue("user_on_active_plan", userOnActivePlan));
    }

    /**
     * Each of exam, subject and topic becomes its own trait only when both the object and its name
     * are non-null. The checks are independent: a check-in with exam and topic but no subject
     * sends two identify calls and leaves any earlier subject trait as it was.
     */
    public final void identifyCheckInContext(SavedCheckInModel currentCheckInData) {
        if (currentCheckInData.getExam() != null && currentCheckInData.getExam().getName() != null) {
            analytics.identify(new Traits().putValue("user_current_exam_name", currentCheckInData.getExam().getName()));
        }
        if (currentCheckInData.getSubject() != null && currentCheckInData.getSubject().getName() != null ) {
            analytics.identify(new Traits().putValue("user_current_subject_name", currentCheckInData.getSubject().getName()));
        }
        if (currentCheckInData.getTopic() != null && currentCheckInData.getTopic().getName() != null){
            analytics.identify(new Traits().putValue("user_current_topic_name", currentCheckInData.getTopic().getName()));
        }
    }

    /**
     * Used by the login tracks and, unlike the sign-up helper, sends no alias. It sets the user
     * id, then the usertype trait from groupType, then sets the same user id again through
     * setUserIdentity.
     */
    public final void identifyUserWithIdentity(Context context, User user, String groupType) {
        initializeUser(user.getUsername());
        setUserType(groupType);
        setUserIdentity(user.getUsername());
    }

    /**
     * Sent as a boolean trait; trackStudentUserDetails calls this for every student.
     */
    public final void identifySessionAllowed(boolean sessionAllowed) {
        analytics.identify(new Traits().putValue("session_allowed", sessionAllowed));
    }

    /**
     * Builds a one-entry map whose key and value are both the placeholder_property resource text;
     * for example, a resource text p gives {p: p}. Events without arguments of their own attach it
     * so their properties are not empty.
     */
    public final Properties createPlaceholderProperties() {
        String placeholderKeyValue = ZaltaLioApp.get().getResources().getString(R.string.placeholder_property);
        return new Properties().putValue(placeholderKeyValue, placeholderKeyValue);
    }

    /**
     * Copies the model's property list into a Properties map in list order, or falls back to the
     * placeholder map when the list is null or empty. Properties is keyed, so a repeated key keeps
     * the value of its last occurrence: entries (a, 1) then (a, 2) produce {a: 2}.
     */
    public final Properties createGenericProperties(GenericAnalyticsEventModel genericAnalyticsEventModel) {
        // The null check comes first, so isEmpty is called only on a non-null list.
        if(genericAnalyticsEventModel.getGenericEventProperties() != null
                && !genericAnalyticsEventModel.getGenericEventProperties().isEmpty()){
            Properties properties = new Properties();
            for (EventProperty eventProperty : genericAnalyticsEventModel.getGenericEventProperties()) {
                properties.putValue(eventProperty.getKey(), eventProperty.getValue());
            }
            return properties;
        }else{
            return createPlaceholderProperties();
        }
    }
}
