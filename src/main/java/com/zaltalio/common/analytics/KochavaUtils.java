/*
 * Sends analytics to Kochava through one Feature instance that the constructor builds. Profile
 * attributes go out through linkIdentity, one single-key map per call. User actions go out through
 * event, with a name read from string resources and a data string that is either a JSON object or
 * empty. The profile helpers build on each other: trackStudentUserDetails and
 * trackTutorUserDetails call several single-attribute setters in turn, and the login and sign-up
 * wrappers hand off to initializeUserIdentity or initializeUserWithType. Event methods that carry
 * details fill a JSONObject whose keys are also string resources, print any JSONException and
 * still send what was built.
 */
package com.zaltalio.common.analytics;

import android.content.Context;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.models.User;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.models.StudyLevel;
import com.zaltalio.tutor.models.Tutor;
import com.kochava.android.tracker.Feature;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a single Kochava Feature tracker. Every event and attribute name is read from string
 * resources through the ZaltaLioApp.get() singleton, so each method here needs that instance to
 * exist when it runs, not only the constructor.
 */
public class KochavaUtils {

    /**
     * Public and final, so other code can reach the tracker directly. Every linkIdentity and event
     * call in this class goes through this one instance, made once in the constructor.
     */
    public final Feature feature;

    public KochavaUtils(ZaltaLioApp application) {
        // The app id is the only input item. The application argument serves only as the context
        // handed to Feature.
        HashMap<String, Object> inputItems = new HashMap<>();
        // The app id is read through the ZaltaLioApp.get() singleton, not through the application
        // argument. That singleton must already be set when this constructor runs.
        inputItems.put(Feature.INPUTITEMS.KOCHAVA_APP_ID, ZaltaLioApp.get().getResources().getString(R.string.com_kochava_app_id));
        this.feature = new Feature(application, inputItems);
    }

    /**
     * Sends the username under the literal key "username". setUserIdentity writes the same key, so
     * the two calls set one attribute, and the later value stands for the same key.
     */
    public void initializeUser(String username) {
        feature.linkIdentity(getIdentityLinkMap("username", username));
    }

    /**
     * The identity keys are literal strings with mixed casing ("Name" and "Email" capitalised,
     * "usertype" and "phone_number" lower case). These exact strings are what reach Kochava, so
     * changing one renames the attribute instead of updating it.
     */
    public void setUserFullName(String name) {
        feature.linkIdentity(getIdentityLinkMap("Name", name));
    }

    /**
     * Callers in this class pass "1" for tutors and "0" for students. The login and sign-up
     * wrappers pass through whatever userType string their own caller gives.
     */
    public void setUserType(String userType) {
        feature.linkIdentity(getIdentityLinkMap("usertype", userType));
    }

    public void setUserEmail(String email) {
        feature.linkIdentity(getIdentityLinkMap("Email", email));
    }

    public void setUserPhoneNumber(String phoneNumber) {
        feature.linkIdentity(getIdentityLinkMap("phone_number", phoneNumber));
    }

    /**
     * Writes the same "username" key as initializeUser. initializeUserIdentity calls both with the
     * same value.
     */
    public void setUserIdentity(String userId) {
        feature.linkIdentity(getIdentityLinkMap("username", userId));
    }

    /**
     * Identity maps hold only strings, so String.valueOf turns the flag into "true" or "false"
     * before it is sent.
     */
    public final void setSessionAllowed(boolean isSessionAllowed) {
        feature.linkIdentity(getIdentityLinkMap("session_allowed", String.valueOf(isSessionAllowed)));
    }

    /**
     * Needs two linkIdentity calls because each map carries exactly one key. A null studyLevel
     * throws NullPointerException before either attribute is sent.
     */
    public final void setStudyLevel(StudyLevel studyLevel) {
        feature.linkIdentity(getIdentityLinkMap("current_study_level_id", studyLevel.getStudyLevelId()));
        feature.linkIdentity(getIdentityLinkMap("current_study_level_name", studyLevel.getStudyLevelName()));
    }

    public final void setUserSourceType(String sourceType) {
        feature.linkIdentity(getIdentityLinkMap("user_source_type", sourceType));
    }

    /**
     * The plan flag arrives as a string and is passed on unchanged. trackStudentUserDetails calls
     * this only when the student's value is non-null.
     */
    public final void setUserOnActivePlan(String isUserOnActivePlan) {
        feature.linkIdentity(getIdentityLinkMap("user_on_active_plan", isUserOnActivePlan));
    }

    public void setUserPaymentType(String paymentType) {
        feature.linkIdentity(getIdentityLinkMap("user_payment_type", paymentType));
    }

    /**
     * Builds a new single-entry map on every call, so no identity state is kept or shared between
     * calls. HashMap accepts a null value, so a null argument reaches linkIdentity as a mapping to
     * null rather than failing here.
     */
    public HashMap<String, String> getIdentityLinkMap(String key, String value) {
        HashMap<String, String> identityLinkMap = new HashMap<>();
        identityLinkMap.put(key, value);
        return identityLinkMap;
    }

    /**
     * Stores the coupon code under a key taken from string resources. In Android's org.json,
     * putting a null value removes the key, so a null code sends "{}". If the put throws, the
     * stack trace is printed and the event is still sent with whatever the object holds.
     */
    public void trackCouponCodeSuccess(String couponCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.coupon_code), couponCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_coupon_code_success), jsonObject.toString());
    }

    /**
     * Same payload shape and key as trackCouponCodeSuccess. Only the event name differs, so the
     * two outcomes are told apart by name alone.
     */
    public void trackCouponCodeUnSuccessful(String couponCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.coupon_code), couponCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_coupon_code_unsuccessful), jsonObject.toString());
    }

    /**
     * Events without details pass an empty string as the data argument, not an empty JSON object.
     */
    public void trackUserOnTimerScreen() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_user_on_timer_screen), "");
    }

    /**
     * Passes a single space as the data argument, where the other detail-free events pass an empty
     * string.
     */
    public void trackUserClickedSignUp() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_signup), " ");
    }

    /**
     * Sends five identity attributes in a fixed order, starting with the username, with usertype
     * fixed at "1". The full name is plain concatenation, so first name "Sam" and last name null
     * gives "Sam null". A null tutor throws before anything is sent.
     */
    public void trackTutorUserDetails(Context context, Tutor tutor) {
        initializeUser(tutor.getUsername());
        setUserType("1");
        setUserFullName(tutor.getFirstName() + " " + tutor.getLastName());
        setUserEmail(tutor.getEmail());
        setUserPhoneNumber(tutor.getPhoneNumber());
    }

    /**
     * Sends the student profile attribute by attribute, with usertype fixed at "0".
     * getSubscriptionDetails() and getCurrentStudyLevel() are used without null checks. If either
     * returns null, the method throws partway through, after the earlier attributes have already
     * gone out. Source type and active-plan flag are optional and are skipped when null.
     */
    public void trackStudentUserDetails(Context context, Student student) {
        initializeUser(student.getUsername());
        // A student whose subscription details report a subscription is tagged "unlimited_plan".
        // Every other student is tagged "pay_as_you_go".
        if (student.getSubscriptionDetails().hasSubscription())
            setUserPaymentType("unlimited_plan");
        else
            setUserPaymentType("pay_as_you_go");
        setUserFullName(student.getFirstName() + " " + student.getLastName());
        setUserType("0");
        setUserEmail(student.getEmail());
        setUserPhoneNumber(student.getPhoneNumber());
        setSessionAllowed(student.isSessionAllowed());
        setStudyLevel(student.getCurrentStudyLevel());
        if (student.getUserSourceType() != null) setUserSourceType(student.getUserSourceType());
        if (student.getUserOnActivePlan() != null) setUserOnActivePlan(student.getUserOnActivePlan());

    }

    /**
     * Sends the username, then the type, then the username again under the same "username" key
     * through setUserIdentity. The three login wrappers use this path.
     */
    public final void initializeUserIdentity(Context context, User user, String userType) {
        initializeUser(user.getUsername());
        setUserType(userType);
        setUserIdentity(user.getUsername());
    }

    /**
     * Does what initializeUserIdentity does, minus the final setUserIdentity call. Both sign-up
     * wrappers use this path.
     */
    public final void initializeUserWithType(Context context, User user, String userType) {
        initializeUser(user.getUsername());
        setUserType(userType);
    }

    /**
     * Facebook and Google logins accept any User and share one path. Neither sends an event; they
     * only send identity attributes.
     */
    public void trackUserLoginFromFacebook(Context context, User user, String userType) {
        initializeUserIdentity(context, user, userType);
    }

    public void trackUserLoginFromGoogle(Context context, User user, String userType) {
        initializeUserIdentity(context, user, userType);
    }

    /**
     * Takes a Student, which the call passes where initializeUserWithType expects a User, so
     * Student must be a User subtype.
     */
    public void trackUserSignUpFromEmail(Context context, Student student, String userType) {
        initializeUserWithType(context, student, userType);
    }

    public void trackUserLoginFromEmail(Context context, Student student, String userType) {
        initializeUserIdentity(context, student, userType);
    }

    public void trackUserSignUpFromFacebook(Context context, Student student, String userType) {
        initializeUserWithType(context, student, userType);
    }

    /**
     * The phone number goes into the payload as a string under the key from the track_phone_number
     * resource.
     */
    public void trackUserEnteredPhoneNumber(String phoneNumber, int attemptNumber) {
        JSONObject trackDetails = new JSONObject();
        try {
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_phone_number), phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_user_entered_phone_number), trackDetails.toString());
    }

    public void trackUserCompletedSignup() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_user_completed_signup), "");
    }

    /**
     * Username and email are read from preferences under "username" and "Email", defaulting to ""
     * when absent, so both keys are always present with string values. getString on the app
     * instance resolves the same resources as getResources().getString. The six fields are added
     * in a fixed order; if a put throws, the later fields are missing but the event is still sent.
     */
    public void trackStudentPaymentSuccessful(String paymentGatewayId, String paymentGateway, String planAmount, String planName) {
        String username = PreferencesUtils.getString(ZaltaLioApp.get().getApplicationContext(), "username", "");
        String userEmail = PreferencesUtils.getString(ZaltaLioApp.get().getApplicationContext(), "Email", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ZaltaLioApp.get().getString(R.string.track_payment_id), paymentGatewayId);
            jsonObject.put(ZaltaLioApp.get().getString(R.string.track_payment_source), paymentGateway);
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_email), userEmail);
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_user_name), username);
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_plan_amount), planAmount);
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_plan_name), planName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_payment_successful), jsonObject.toString());
    }

    /**
     * Mirrors trackStudentPaymentSuccessful, but stores the gateway's error reason where the
     * payment id would go and uses the unsuccessful event name. The other five keys are the same,
     * so both outcomes can be read with one schema.
     */
    public void trackStudentPaymentUnSuccessful(String paymentGatewayErrorReason, String paymentGateway, String planAmount, String planName) {
        String username = PreferencesUtils.getString(ZaltaLioApp.get().getApplicationContext(), "username", "");
        String userEmail = PreferencesUtils.getString(ZaltaLioApp.get().getApplicationContext(), "Email", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ZaltaLioApp.get().getString(R.string.track_payment_error_reason), paymentGatewayErrorReason);
            jsonObject.put(ZaltaLioApp.get().getString(R.string.track_payment_source), paymentGateway);
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_email), userEmail);
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_user_name), username);
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_plan_amount), planAmount);
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_plan_name), planName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_payment_unsuccessful), jsonObject.toString());
    }

    public void trackStudentViewedSamplePracticeQuestion() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_viewed_sample_practice_question), "");
    }

    /**
     * The two practice-question onboarding events read their names from
     * practice_question_onboarding resources instead of track_ ones.
     */
    public void trackPQOnboardingCloseButtonClicked() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.practice_question_onboarding_clicked_close), "");
    }

    public void trackPQOnboardingFirstQuestionClicked() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.practice_question_onboarding_clicked_first_question), "");
    }

    /**
     * The tapped label is sent exactly as given, as a string under the bottom-bar-text key.
     */
    public void trackStudentClickedBottomBarTextOnDashboard(String bottomBarText) {
        JSONObject trackDetails = new JSONObject();
        try {
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_bottom_bar_text), bottomBarText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_bottom_bar_text_on_dashboard), trackDetails.toString());
    }

    /**
     * The amount is stored as a string under the plan-amount key. The gateway id goes under the
     * payment-source key, which the payment events use for the gateway value.
     */
    public void trackWalletRechargeClicked(String amount, String planName, String paymentGatewayId) {
        JSONObject trackDetails = new JSONObject();
        try {
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_plan_amount), amount);
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_plan_name), planName);
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_payment_source), paymentGatewayId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_wallet_recharge_clicked), trackDetails.toString());
    }

    /**
     * screenNumber is put as an int, so the JSON holds a number: screen 2 is sent as 2, not "2".
     * An int put never meets the null-value removal that string arguments can.
     */
    public void trackClickedIamStudent(int screenNumber) {
        JSONObject trackDetails = new JSONObject();
        try {
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_screen_number), screenNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_clicked_i_am_student), trackDetails.toString());

    }

    public void trackStudentTriedToCloseLessonRequest() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_tried_to_close_lesson_request), "");
    }

    public void trackStudentClosedLessonRequest() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_closed_lesson_request), "");
    }

    public void trackInviteFriendsClicked() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_invite_friends), "");
    }

    public void trackStudentClickedCheckinYellowBox() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_checkin_yellow_box), "");
    }

    public void trackStudentClickedOutsideCheckinYellowBox() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_outside_checkin_yellow_box), "");
    }

    public void trackStudentCheckinExited() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_exited_checkin), "");
    }

    public void trackStudentAppliedReferralCode() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_applied_referral_code), "");
    }

    public void trackStudentEndedSession() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_ended_session), "");
    }

    public void trackStudentClickedConnectToTutorFromDoubtsTab() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_connect_to_tutor_from_doubts_tab), "");
    }

    /**
     * Sends its own event name, separate from the doubts-tab connect event, so the two entry
     * points stay apart.
     */
    public void studentClickedConnectToTutorFromLessonRequestPage() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_connect_to_tutor_from_lesson_request_page), "");
    }

    public void trackStudentClickedOnPracticeTab() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_practice_tab), "");
    }

    public void trackStudentClickedOnDoubtsTab() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_doubt_tab), "");
    }

    /**
     * Same int-valued screen-number payload as trackClickedIamStudent, sent under the
     * signup-carousel event name.
     */
    public void trackStudentViewedSignupCarousel(int screenNumber) {
        JSONObject trackDetails = new JSONObject();
        try {
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_screen_number), screenNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_viewed_signup_carousel_image), trackDetails.toString());

    }

    public void trackStudentOpenedHelperMessage() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_opened_helper_messages), "");
    }

    public void trackStudentSentHelperMessage() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_sent_helper_message), "");
    }

    public void trackStudentClickedForgotPassord() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_forgot_password), "");
    }

    public void trackStudentClickedSelectExam() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_select_exam), "");
    }

    public void trackStudentClickedSelectSubject() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_select_subject), "");
    }

    public void trackStudentClickedSelectTopic() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_select_topic), "");
    }

    public void trackStudentClickedQuestionDetailsInChat() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_question_details_in_chat), "");
    }

    /**
     * The gallery, camera and doodle methods all put the screen label under the same image-from
     * key. Only the event name tells which image source was used.
     */
    public void trackStudentClickedAddGalleryImage(String currentScreenLabel) {
        JSONObject trackDetails = new JSONObject();
        try {
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_image_from), currentScreenLabel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_gallery_image_added), trackDetails.toString());

    }

    public void trackStudentClickedAddCameraImage(String currentScreenLabel) {
        JSONObject trackDetails = new JSONObject();
        try {
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_image_from), currentScreenLabel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_camera_image_added), trackDetails.toString());
    }

    public void trackStudentClickedAddDoodleImage(String currentScreenLabel) {
        JSONObject trackDetails = new JSONObject();
        try {
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_image_from), currentScreenLabel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_doodle_image_added), trackDetails.toString());
    }

    /**
     * Separate from trackStudentCheckinExited, with its own event name.
     */
    public void trackStudentClickedBackInCheckinProcess() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_pressed_back_checkin_process), "");
    }

    public void trackStudentClickedOnCheckInFromLessonRequestPage() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_checkin_from_lesson_request_page), "");
    }

    /**
     * rating and timeTaken are stored as JSON numbers and isForcedRating as a JSON boolean. So
     * rating 4, forced false and time 30 appear unquoted as 4, false and 30, while callId goes in
     * as a string under the lesson-id key. Username and email come from preferences with ""
     * defaults, as in the payment events.
     */
    public void trackUserRatedLesson(String callId, int rating, boolean isForcedRating, int timeTaken) {
        String username = PreferencesUtils.getString(ZaltaLioApp.get().getApplicationContext(), "username", "");
        String userEmail = PreferencesUtils.getString(ZaltaLioApp.get().getApplicationContext(), "Email", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_email), userEmail);
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_user_name), username);
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_rating), rating);
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_lesson_id), callId);
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_is_forced_rating), isForcedRating);
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_time_taken), timeTaken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_user_rated_session), jsonObject.toString());
    }

    /**
     * The payload holds only the stored email and username. The eight minutes appear only in the
     * event name; no duration is measured or sent.
     */
    public void trackUserTook8MinSession() {
        String username = PreferencesUtils.getString(ZaltaLioApp.get().getApplicationContext(), "username", "");
        String userEmail = PreferencesUtils.getString(ZaltaLioApp.get().getApplicationContext(), "Email", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_email), userEmail);
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_user_name), username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_user_took_eight_min_session), jsonObject.toString());
    }

    public void trackStudentClickedRateUs() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_rate_us), "");
    }

    /**
     * Same payload as trackUserTook8MinSession, under the first-session event name. Nothing here
     * checks that the session really is the first, so that rests with the callers.
     */
    public void trackUserFirstSession() {
        String username = PreferencesUtils.getString(ZaltaLioApp.get().getApplicationContext(), "username", "");
        String userEmail = PreferencesUtils.getString(ZaltaLioApp.get().getApplicationContext(), "Email", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_email), userEmail);
            jsonObject.put(ZaltaLioApp.get().getResources().getString(R.string.track_user_name), username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_user_first_session), jsonObject.toString());

    }

    /**
     * Sends the same event name as trackStudentClickedSelectExam, so bottom-bar taps and other
     * taps arrive as one event. The subject and topic variants below reuse their counterparts'
     * names in the same way.
     */
    public void trackStudentClickedSelectExamBottomBar() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_select_exam), "");
    }

    public void trackStudentClickedSelectSubjectBottomBar() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_select_subject), "");
    }

    public void trackStudentClickedSelectTopicBottomBar() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_select_topic), "");
    }

    public void trackStudentClickedOnSkipInSamplePQ() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_skip_in_sample_pq), "");
    }

    public void trackStudentClickedOnGetThisDoubtSolvedInSamplePQ() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_get_this_doubt_solved_in_sample_practice_question), "");
    }

    public void trackStudentClickedOnAskOwnQuestionInSamplePQ() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_ask_own_doubt_in_sample_practice_question), "");
    }

    public void trackTutorWalletClicked() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_tutor_wallet_clicked), "");

    }

    public void trackStudentSawRatingScreen() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_saw_rating_screen), "");
    }

    /**
     * Seven string fields are added in order: names first, then ids, then the source. With
     * Android's org.json, a null argument leaves its key out of the payload instead of failing the
     * event.
     */
    public void trackStudentNormalCheckin(String examName, String subjectName, String topicName, String examId, String subjectId, String topicId, String source) {
        JSONObject trackDetails = new JSONObject();
        try {
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_check_in_exam_name), examName);
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_check_in_subject_name), subjectName);
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_check_in_topic_name), topicName);
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_check_in_exam_id), examId);
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_check_in_subject_id), subjectId);
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_check_in_topic_id), topicId);
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_check_in_source), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_normal_check_in), trackDetails.toString());
    }

    public void trackStudentClickedOnFacebookLikeUs() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_like_us_on_facebook), "");
    }

    public void trackUserClickedOnSupportIconInSideNav() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_support_icon_in_side_nav), "");
    }

    public void trackUserClickedOnEditProfileFromSideNav() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_edit_profile_from_side_nav), "");
    }

    public void trackUserClickedOnProfileSideNav() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_profile_side_nav), "");
    }

    public void trackUserClickedOnSettingsInSideNav() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_user_clicked_on_settings_in_side_nav), "");
    }

    /**
     * Only sends the log-out event. It does not touch the identity attributes already sent or the
     * stored username and email.
     */
    public void trackStudentLogOut() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_log_out), "");
    }

    public void trackStudentClickedBuyPlanFromLowBalance() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_buy_plan_from_low_balance), "");
    }

    public void trackStudentClickedLessonBehaviorOnboardingGotIt() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_lesson_behavior_onboarding_got_it), "");
    }

    public void trackStudentSawLessonBehaviorOnboarding() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_saw_lesson_behavior_onboarding), "");
    }

    public void trackStudentSavedProfile() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_saved_profile), "");
    }

    public void trackStudentResetPassword() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_reset_password), "");
    }

    /**
     * Reads its name from the end-chat resource. It is separate from trackStudentEndedSession,
     * which uses its own name.
     */
    public void trackStudentClickedEndSession() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_on_end_chat), "");
    }

    public void trackStudentClickedSaveChangesInEditProfile() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_save_profile_in_edit_profile), "");
    }

    public void trackStudentClickedReferralFromLowBalance() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_referral_from_low_balance), "");
    }

    /**
     * Wrong and right promo codes use different payload keys as well as different event names, so
     * each key appears under only one outcome.
     */
    public void trackWrongPromoCodeDuringSignUp(String promoCode) {
        JSONObject trackDetails = new JSONObject();
        try {
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_wrong_promo_code), promoCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_wrong_promo_code_during_sign_up), trackDetails.toString());
    }

    /**
     * Stores the code under the track_right_promo_code key, where the failure case uses
     * track_wrong_promo_code. As elsewhere, a null code drops the key.
     */
    public void trackRightPromoCodeDuringSignup(String promoCOde) {
        JSONObject trackDetails = new JSONObject();
        try {
            trackDetails.put(ZaltaLioApp.get().getResources().getString(R.string.track_right_promo_code), promoCOde);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_successful_promo_code_during_sign_up), trackDetails.toString());
    }

    public void trackBackClickedInSignUpPage() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_back_in_signup_page), "");
    }

    /**
     * Detail-free like trackBackClickedInSignUpPage, with an empty data string.
     */
    public void trackClickedSignInFromSignUpPage() {
        feature.event(ZaltaLioApp.get().getResources().getString(R.string.track_student_clicked_sign_in_from_sign_up), "");
    }
}
