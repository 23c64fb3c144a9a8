package com.zaltalio.common.utils;

import android.content.Context;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.common.analytics.GenericAnalyticsEventModel;
import com.zaltalio.student.models.Student;
import com.zaltalio.tutor.models.Tutor;

import org.jetbrains.annotations.NotNull;

/**
 * Static facade over the analytics trackers held by ZaltaLioApp.get().getAnalyticsAPI(). It keeps
 * no state of its own. Each method looks up its trackers afresh and forwards its arguments
 * unchanged. Most events reach Segment, many also reach Kochava, and a few go only to MoEngage,
 * Crashlytics or the Facebook events helper. Calls within a method run in order with no try block.
 * An exception from one tracker therefore stops the trackers after it in that method.
 */
public class AnalyticsUtils {

    /**
     * Sets the logged in user credentials on application login.
     *
     * @param userIdentity
     */
    public static void setCrashlyticsUserIdentity(String userIdentity) {
        // Called below with getUsername() by the student login and sign-up methods. The tutor
        // login methods do not call it.
        ZaltaLioApp.get().getAnalyticsAPI().getCrashlytics().setUserIdentity(userIdentity);
    }

    /**
     * Sets the user name and email on login for Crashlytics crash identification.
     *
     * @param firstName
     * @param lastName
     * @param email
     */
    public static void setCrashlyticsUserDetails(String firstName, String lastName, String email) {
        // Arguments keep the order first name, last name, email. Both save*UserDetails methods
        // rely on that order when they pass their getters.
        ZaltaLioApp.get().getAnalyticsAPI().getCrashlytics().setUserDetails(firstName, lastName, email);
    }

    /**
     * Registers the GCM (push notification) token on MoEngage.
     *
     * @param token
     */
    public static void registerGCMDependentServices(String token) {
        // Only MoEngage receives the push token here. Outcomes of registering the token with the
        // app's own server are reported through the trackRegisterDeviceForPush methods.
        ZaltaLioApp.get().getAnalyticsAPI().getMoEngage().registerGCMToken(token);

    }


    /**
     * Sends events to track the student profile details for all the 3rd party analytics libraries.
     *
     * @param applicationContext
     * @param student
     */
    public static void saveStudentUserDetails(Context applicationContext, Student student) {
        // Order is Segment, Kochava, then Crashlytics. The student must be non-null. The getters
        // on the Crashlytics line dereference it, so a null would throw there, after both trackers
        // have already been handed the null.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentUserDetails(applicationContext, student);
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentUserDetails(applicationContext, student);
        setCrashlyticsUserDetails(student.getFirstName(), student.getLastName(), student.getEmail());
    }

    /**
     * Sends events to track the tutor profile details for all the 3rd party analytics libraries.
     *
     * @param applicationContext
     * @param tutor
     */
    public static void saveTutorUserDetails(Context applicationContext, Tutor tutor) {
        // Same order and null rule as saveStudentUserDetails: Segment, Kochava, then Crashlytics
        // name and email taken from the tutor's getters.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorUserDetails(applicationContext, tutor);
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackTutorUserDetails(applicationContext, tutor);
        setCrashlyticsUserDetails(tutor.getFirstName(), tutor.getLastName(), tutor.getEmail());

    }

    /**
     * Sets whether the user is an existing user
     *
     * @param isExistingUser
     */
    public static void setExistingUser(boolean isExistingUser) {
        // MoEngage alone is told whether the user is an existing user. Segment and Kochava are not
        // informed by this method.
        ZaltaLioApp.get().getAnalyticsAPI().getMoEngage().setExistingUser(isExistingUser);

    }


    /**
     * Sends one argument-free event to Segment, then Kochava.
     */
    public static void studentClickedConnectToTutorFromLessonRequestPage() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().studentClickedConnectToTutorFromLessonRequestPage();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().studentClickedConnectToTutorFromLessonRequestPage();

    }

    /**
     * Chat ended because the tutor is offline
     *
     * @param tutorId
     */
    public static void trackChatEndedForTutorOffline(String tutorId) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackChatEndedForTutorOffline(tutorId);
    }

    public static void trackClickSignUpInSignInPage() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackClickedSignInFromSignUpPage();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackClickedSignInFromSignUpPage();


    }

    /**
     * The carousel position is passed as given to Segment and Kochava.
     */
    public static void trackClickedIamStudent(int carouselPosition) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackClickedIamStudent(carouselPosition);
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackClickedIamStudent(carouselPosition);
    }


    /**
     * User changed the color of doodle
     */
    public static void trackColorChangedInDoodle() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackColorChangedInDoodle();
    }

    /**
     * User clicked on connect with tutor option from note details
     *
     * @param noteId
     * @param courseId
     */
    public static void trackConnectToTutorFromNoteInMyCourse(int noteId, int courseId) {
        // Note and course ids are forwarded as ints to Segment only.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackConnectToTutorFromNoteInMyCourse(noteId, courseId);
    }


    /**
     * Coupon code was applied, with whether it is valid
     *
     * @param couponCode
     * @param isCouponCodeValid
     */
    public static void trackCouponCodeApplied(String couponCode, boolean isCouponCodeValid) {
        // Only Segment receives the validity flag. Success and failure are also reported
        // separately by trackCouponCodeSuccess and trackCouponCodeUnsuccesful, which reach Kochava
        // as well.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackCouponCodeApplied(couponCode, isCouponCodeValid);
    }

    /**
     * Coupon code was applied successfully
     *
     * @param couponCode
     */
    public static void trackCouponCodeSuccess(String couponCode) {
        // The coupon code is passed to both trackers as given. There is no null or empty check
        // here.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackCouponCodeSuccess(couponCode);
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackCouponCodeSuccess(couponCode);

    }


    /**
     * Coupon code could not be applied
     *
     * @param couponCode
     */
    public static void trackCouponCodeUnsuccesful(String couponCode) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackCouponCodeUnSuccessful(couponCode);
        // Same code string and same two trackers as the success event, so the two events can be
        // compared per tracker.
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackCouponCodeUnSuccessful(couponCode);

    }

    /**
     * Sends the custom install referrer data to Segment.
     */
    public static void trackCustomInstallReferrer(String appInstallReferrerData) {
        // The referrer data string is forwarded to Segment unchanged. No parsing or validation is
        // done here.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackCustomInstallReferrerData(appInstallReferrerData);

    }

    /**
     * User has clicked on the eraser icon
     */
    public static void trackEraserUsedInDoodle() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackEraserUsedInDoodle();

    }


    /**
     * Used for tracking generic events on Segment
     *
     * @param genericAnalyticsEventModel
     */
    public static void trackGenericEvents(GenericAnalyticsEventModel genericAnalyticsEventModel) {
        // Generic events go only to Segment. Kochava and the other trackers never see them through
        // this method.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackGenericAnalytics(genericAnalyticsEventModel);
    }

    public static void trackHomeworkDetailClosed(String homeworkId) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackHomeWorkDetailClosed(homeworkId);
    }

    /**
     * Used to track a failed image upload when no reason is known
     */
    public static void trackImageUploadFailed(String source) {
        // Delegates to the two-argument overload with a fixed reason text. Callers without a
        // reason therefore reach the same Segment method as callers with one.
        trackImageUploadFailed("reason unavailable", source);
    }

    /**
     * User applied an institutional coupon code
     */
    public static void trackInstitutionalCouponCodeApplied() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackInstitutionalCouponCodeApplied();
    }


    /**
     * User clicked on invite friends option
     */
    public static void trackInviteFriendsClicked() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackInviteFriendsClicked();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackInviteFriendsClicked();
    }


    /**
     * Track if a lesson request failed to register on application server
     *
     * @param lessonId
     * @param subject
     * @param topic
     * @param studentId
     * @param tutorId
     * @param deviceId
     * @param responseStatus
     */
    public static void trackLessonRequestFailed(String lessonId, String subject, String topic, String studentId, String tutorId, String deviceId, int responseStatus) {
        // All seven values pass through in the declared order. responseStatus stays an int.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackLessonRequestFailed(lessonId, subject, topic, studentId, tutorId, deviceId, responseStatus);
    }

    /**
     * @param lessonId
     * @param studentId
     */
    public static void trackLessonRequestReInitiated(String lessonId, String studentId) {
        // Only Segment receives the re-initiation, keyed by lesson id and student id as Strings.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackLessonRequestReInitiated(lessonId, studentId);
    }

    /**
     * Track the new lesson request notification being displayed on the tutor's tray
     *
     * @param lessonId
     * @param subject
     * @param topic
     */
    public static void trackNewLessonNotificationDisplayed(int lessonId, String subject, String topic) {
        // The lesson id is an int here, while most lesson events in this class take it as a
        // String.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackNewLessonNotificationDisplayed(lessonId, subject, topic);
    }

    /**
     * Track if a OTP Verify was successful through API auto verification
     *
     * @param phoneNumber
     * @param OTPId
     * @param countryCode
     */
    public static void trackOTPAutoVerifySuccess(String phoneNumber, String OTPId, String countryCode, int attemptsMade) {
        // attemptsMade is forwarded as counted by the caller. No bounds are checked here.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackOTPAutoVerifySuccess(phoneNumber, OTPId, countryCode, attemptsMade);
    }

    /**
     * Track if a OTP Verify was successful through Manual Verification (Manual Verify Success response OR Manually started Take Phone Call based OTP)
     *
     * @param phoneNumber
     * @param OTPId
     * @param countryCode
     */
    public static void trackOTPManualVerifySuccess(String phoneNumber, String OTPId, String countryCode, int attemptsMade) {
        // Same arguments as the auto-verify success, so Segment can tell the two verification
        // paths apart only by event.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackOTPManualVerifySuccess(phoneNumber, OTPId, countryCode, attemptsMade);
    }

    /**
     * Track if the app triggered OTP verificaiton process fails
     *
     * @param phoneNumber
     * @param OTPId
     * @param countryCode
     * @param attemptsMade
     * @param statusCode
     * @param apiError
     */
    public static void trackOTPVerificationFailed(String phoneNumber, String OTPId, String countryCode, int attemptsMade, int statusCode, String apiError) {
        // statusCode and apiError are forwarded as received. A null apiError reaches Segment
        // unchanged.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackOTPVerificationFailed(phoneNumber, OTPId, countryCode, attemptsMade, statusCode, apiError);

    }


    /**
     * User clicked on the close button in the Practice Questions onboarding screen
     */
    public static void trackPQOnboardingCloseButtonClicked() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackPQOnboardingCloseButtonClicked();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackPQOnboardingCloseButtonClicked();
    }

    /**
     * User clicked on first question option in the Practice Questions onboarding screen, in order to check out the sample question
     */
    public static void trackPQOnboardingFirstQuestionClicked() {
        // Segment is called first, then Kochava, for the sample-question click.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackPQOnboardingFirstQuestionClicked();


        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackPQOnboardingFirstQuestionClicked();
    }


    /**
     * User has transitioned to a pending payment state (from paying state) [CCAvenue app]
     *
     * @param orderId
     */
    public static void trackPaymentPending(String orderId) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserPaymentPending(orderId);
    }


    /**
     * Student clicked on details in a previous lesson session
     *
     * @param sessionId
     */
    public static void trackPreviousLessonDetailsClicked(String sessionId) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackPreviousLessonDetailClicked(sessionId);
    }

    public static void trackPublisherCouponCodeApplied() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackPublisherCouponCodeApplied();
    }

    /**
     * User was registered as a valid device with GCM Token but while calling data api for GCM Token and Device Id - it FAILED
     *
     * @param gcmToken
     * @param deviceId
     * @param errorCode
     */
    public static void trackRegisterDeviceForPushFailed(String gcmToken, String deviceId, int errorCode) {
        // The error code is an int taken from the caller. Token and device id pass through
        // unchanged.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackRegisterDeviceForPushFailed(gcmToken, deviceId, errorCode);
    }

    /**
     * Triggered if the app's push token changed for the current logged in user
     *
     * @param gcmToken
     * @param deviceId
     */
    public static void trackRegisterDeviceForPushRefresh(String gcmToken, String deviceId) {
        // Uses the same token and device id pair as the other push registration events, without a
        // status code.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackRegisterDeviceForNewTokenRefresh(gcmToken, deviceId);
    }

    /**
     * User was registered as a valid device with GCM Token AND the required data was sent to the data api for GCM Token and Device Id, and we received a success or client error code
     *
     * @param gcmToken
     * @param deviceId
     * @param statusCode
     */
    public static void trackRegisterDeviceForPushSuccess(String gcmToken, String deviceId, int statusCode) {
        // The status code is forwarded whether it signals success or a client error. Telling them
        // apart is left to whoever reads the event.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackRegisterDeviceForNewTokenSuccess(gcmToken, deviceId, statusCode);
    }

    /**
     * User selected question pack groups on the publisher checkout page
     *
     * @param questionPackGroupIds
     */
    public static void trackSelectedQuestionPackGroupsOnPublisherCheckoutPage(String questionPackGroupIds) {
        // Several group ids arrive as one String. Joining them is the caller's job.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackSelectedQuestionPackGroupsOnPublisherCheckoutPage(questionPackGroupIds);
    }

    public static void trackStatusCheckFailedWithHomeworkActionButton(String homeworkId, String status) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStatusCheckFailedWithHomeworkActionButton(homeworkId, status);

    }


    public static void trackStatusCheckFailedWithTestActionButton(String testId, String status) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStatusCheckFailedWithTestActionButton(testId, status);

    }


    /**
     * Student entered referral code and accepted terms
     */
    public static void trackStudentAppliedReferralCode() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentAppliedReferralCode();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentAppliedReferralCode();
    }

    /**
     * Student was on the first screen of check-in and pressed back without connecting to a tutor
     */
    public static void trackStudentCheckinExited() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentCheckinExited();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentCheckinExited();
    }

    /**
     * Student clicked on Add Camera image to the doubt
     *
     * @param description
     */
    public static void trackStudentClickedAddCameraImage(String description) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedAddCameraImage(description);
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedAddCameraImage(description);
    }

    /**
     * Student clicked on Add Doodle image to the doubt
     *
     * @param description
     */
    public static void trackStudentClickedAddDoodleImage(String description) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedAddDoodleImage(description);
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedAddDoodleImage(description);
    }

    /**
     * Student clicked on Add Gallery Image to the doubt
     *
     * @param description
     */
    public static void trackStudentClickedAddGalleryImage(String description) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedAddGalleryImage(description);
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedAddGalleryImage(description);
    }

    /**
     * Student pressed back during the check-in process
     */
    public static void trackStudentClickedBackInCheckinProcess() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedBackInCheckinProcess();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedBackInCheckinProcess();
    }

    /**
     * Student clicked on back button to navigate from sign up page to sign in page
     */
    public static void trackStudentClickedBackInSignUpPage() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackBackClickedInSignUpPage();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackBackClickedInSignUpPage();
    }

    public static void trackStudentClickedBottomBarTextOnDashboard(String bottomTextClicked) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedBottomBarTextOnDashboard(bottomTextClicked);
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedBottomBarTextOnDashboard(bottomTextClicked);
    }

    public static void trackStudentClickedBuyAllOnBookScreen(String screenName) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedBuyAllOnBookScreen(screenName);
    }

    public static void trackStudentClickedBuyPassportBtn(String source) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedBuyPassportBtn(source);
    }

    public static void trackStudentClickedBuyPassportFrom(String screenName) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedBuyPassportFrom(screenName);
    }

    /**
     * Student clicked on buy plan from low balance
     */
    public static void trackStudentClickedBuyPlanFromLowBalance() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedBuyPlanFromLowBalance();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedBuyPlanFromLowBalance();
    }

    public static void trackStudentClickedCallUs(String screenName) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedCallUs(screenName);
    }

    /**
     * Student clicked on Continue after selecting source for the doubt
     */
    public static void trackStudentClickedCheckInContinue() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedCheckInContinue();

    }

    /**
     * Student clicked on select subject button inside Check-in screen
     */
    public static void trackStudentClickedCheckInSelectSubject() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedCheckInSelectSubject();

    }

    /**
     * Student clicked on select topic button inside Check-in screen
     */
    public static void trackStudentClickedCheckInSelectTopic() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedCheckInSelectTopic();

    }

    /**
     * Student clicked on yellow box after selecting start studying
     */
    public static void trackStudentClickedCheckinYellowBox() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedCheckinYellowBox();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedCheckinYellowBox();
    }

    /**
     * Student clicked on Connect button after entering doubt and source details
     */
    public static void trackStudentClickedConnectToTutorFromDoubtsTab() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedConnectToTutorFromDoubtsTab();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedConnectToTutorFromDoubtsTab();
    }

    /**
     * Student clicked on Connect to tutor on the queue screen
     */
    public static void trackStudentClickedConnectToTutorOnQueueScreen() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedConnectToTutorOnQueueScreen();
    }

    public static void trackStudentClickedContinueButtonOnPublisherCheckOut(String screenName) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedContinueButtonOnPublisherCheckOut(screenName);
    }

    public static void trackStudentClickedContinueSession(String screenName) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedContinueSession(screenName);
    }

    /**
     * Student clicked on end session button and saw review of lesson
     */
    public static void trackStudentClickedEndSessionButton() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedEndSession();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedEndSession();
    }

    public static void trackStudentClickedExamInFilter(String screenName) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedExamInFilter(screenName);
    }

    public static void trackStudentClickedHomeworkCard(String screeName) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedHomeWorkCard(screeName);
    }

    public static void trackStudentClickedHomeworkDetailActionButton(String homeworkId, String status) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedHomeworkDetailActionButton(homeworkId, status);

    }

    /**
     * Student clicked on GotIt button when seeing lesson change behavior onboarding
     */
    public static void trackStudentClickedLessonBehaviorOnboardingGotIt() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedLessonBehaviorOnboardingGotIt();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedLessonBehaviorOnboardingGotIt();
    }

    /**
     * Student clicked on ask own question in the sample practice question
     */
    public static void trackStudentClickedOnAskOwnQuestionInSamplePQ() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedOnAskOwnQuestionInSamplePQ();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedOnAskOwnQuestionInSamplePQ();

    }

    /**
     * Student clicks on check-in on lesson request screen
     */
    public static void trackStudentClickedOnCheckInFromLessonRequestPage() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedOnCheckInFromLessonRequestPage();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedOnCheckInFromLessonRequestPage();
    }

    public static void trackStudentClickedOnCouponCodeInSignUpPage() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedOnCouponCodeInSignUpPage();
    }

    public static void trackStudentClickedOnDoubtTab() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedOnDoubtsTab();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedOnDoubtsTab();

    }

    /**
     * Student clicked on Facebook like us
     */
    public static void trackStudentClickedOnFacebookLikeUs() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedOnFacebookLikeUs();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedOnFacebookLikeUs();
    }

    public static void trackStudentClickedOnForgotPassword() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedForgotPassord();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedForgotPassord();
    }

    public static void trackStudentClickedOnGetThisDoubtSolvedInSamplePQ() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedOnGetThisDoubtSolvedInSamplePQ();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedOnGetThisDoubtSolvedInSamplePQ();
    }

    public static void trackStudentClickedOnPracticeTab() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedOnPracticeTab();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedOnPracticeTab();
    }

    public static void trackStudentClickedOnQuestionPack(String packId, String packName,
                                                         String price, String subject,
                                                         String topic) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedOnQuestionPack(packId,
                packName, subject, price, topic);
    }

    public static void trackStudentClickedOnQuestionPackGroup(String packId, String packName,
                                                              boolean mILabel,
                                                              String subject,
                                                              String topic) {
        // mILabel is forwarded as a boolean, keeping its name as given.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedOnQuestionPackGroup(packId,
                packName, mILabel, subject, topic);
    }

    public static void trackStudentClickedOnSkipInSamplePQ() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedOnSkipInSamplePQ();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedOnSkipInSamplePQ();
    }

    /**
     * Student clicked on a test
     *
     * @param screeName
     */
    public static void trackStudentClickedOnTestCard(String screeName) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedOnTestCard(screeName);
    }


    /**
     * Student clicked on outside yellow box after selecting start studying
     */
    public static void trackStudentClickedOutsideCheckinYellowBox() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedOutsideCheckinYellowBox();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedOutsideCheckinYellowBox();
    }

    /**
     * Student clicked on get doubt solved from camera icon in writer screen
     */
    public static void trackStudentClickedPhotoForDoubt() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedPhotoForDoubt();
    }

    public static void trackStudentClickedPlanPack(String planId, String price) {
        // Plan id and price are both Strings. No numeric conversion happens here.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedPlan(planId, price);
    }

    /**
     * Student clicked on a plan type
     *
     * @param planType
     * @param name
     */
    public static void trackStudentClickedPlanType(String planType, String name) {
        // Plan type and name are forwarded in the declared order.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedPlanType(planType, name);
    }

    public static void trackStudentClickedPractiseSubject(String subject, String subjectName) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedPractiseSubject(subject, subjectName);

    }

    public static void trackStudentClickedPractiseTopic(String topic, String topicName) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedPractiseTopic(topic, topicName);

    }

    public static void trackStudentClickedPublisherBook(String screenName) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedPublisherBook(screenName);

    }

    public static void trackStudentClickedQuestionDetailsInChat() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedQuestionDetailsInChat();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedQuestionDetailsInChat();

    }

    public static void trackStudentClickedRateUs() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedRateUs();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedRateUs();
    }

    public static void trackStudentClickedRateUsPlaystore(String data) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedRateUsPlaystore(data);
    }

    /**
     * Student clicks on referral on low balance popup
     */
    public static void trackStudentClickedReferralFromLowBalance() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedReferralFromLowBalance();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedReferralFromLowBalance();
    }

    public static void trackStudentClickedResendOtp(String phoneNumber) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedResendOtp(phoneNumber);

    }

    /**
     * Student clicked on Save changes button in the UpdateProfileActivity
     */
    public static void trackStudentClickedSaveChangesInEditProfile() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedSaveChangesInEditProfile();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedSaveChangesInEditProfile();
    }

    public static void trackStudentClickedSelectExam() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedSelectExam();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedSelectExam();
    }

    public static void trackStudentClickedSelectExamBottomBar() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedSelectExamBottomBar();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedSelectExamBottomBar();
    }

    public static void trackStudentClickedSelectSubject() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedSelectSubject();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedSelectSubject();
    }

    public static void trackStudentClickedSelectSubjectBottomBar() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedSelectSubjectBottomBar();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedSelectSubjectBottomBar();
    }


    public static void trackStudentClickedSelectTopic() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedSelectTopic();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedSelectTopic();
    }

    public static void trackStudentClickedSelectTopicBottomBar() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedSelectTopicBottomBar();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClickedSelectTopicBottomBar();
    }

    public static void trackStudentClickedStudyLevelInFilter(String screenName) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedStudyLevelInFilter(screenName);

    }

    public static void trackStudentClickedSubscribeFromQuestionPackDetails() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedSubscribeFromQuestionPackDetails();
    }


    public static void trackStudentClickedTestDetailActionButton(String testId, String status) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedTestDetailActionButton(testId, status);
    }

    /**
     * Student clicked on type doubt button
     */
    public static void trackStudentClickedTypeDoubt() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedTypeDoubt();
    }

    /**
     * Student clicked on Update phone number button on OTPScreen when auto-detect fails
     */
    public static void trackStudentClickedUpdatePhoneNumber() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedUpdatePhoneNumber();
    }


    public static void trackStudentClickedVideoSubject(String screenName, String name) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedVideoSubject(screenName, name);
    }

    public static void trackStudentClickedVideoTopic(String topic, String subject) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedVideoTopic(topic, subject);

    }

    public static void trackStudentClickedViewAllInQuestionPackStore(String name) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedViewAllInQuestionPackStore(name);

    }

    public static void trackStudentClickedonHomeWorkTab() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedonHomeWorkTab();
    }

    public static void trackStudentClickedonTestTab() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClickedOnTestTab();
    }

    /**
     * Student closed the lesson request
     */
    public static void trackStudentClosedLessonRequest() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentClosedLessonRequest();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentClosedLessonRequest();
    }

    /**
     * User has ended the lesson session by clicking on end session
     */
    public static void trackStudentEndedSession() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentEndedSession();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentEndedSession();
    }

    /**
     * Student has acknowledged the FUP warning.
     */
    public static void trackStudentFUPWarningAcknowledged() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentFUPWarningAcknowledged();

    }

    /**
     * Student was shown the FUP warning.
     */
    public static void trackStudentFUPWarningShown() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentFUPWarningShown();

    }

    /**
     * Student complete crop of image to add to the doubt
     */
    public static void trackStudentFinishedCroppingPhotoForDoubt() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentFinishedCroppingPhotoForDoubt();
    }

    /**
     * Student pressed review screen back button on one of the active reviews
     * @param sessionId
     */
    public static void trackStudentForceClosedDuringReview(String sessionId) {
        // The session id is forwarded to Segment only. The tutor-side counterpart takes a tutor
        // id.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentForceClosedDuringReview(sessionId);
    }

    public static void trackStudentLogOut() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentLogOut();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentLogOut();
    }

    public static void trackStudentLoginFromEmail(Context context, Student savedStudentDetails) {
        // Every student login and sign-up in this class passes "0" as the last argument, and every
        // tutor login passes "1". New login or sign-up events should keep to the same value for
        // the same kind of user.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserLoginFromEmail(context, savedStudentDetails, "0");
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackUserLoginFromEmail(context, savedStudentDetails, "0");

        // Runs only after both trackers have been called, so the Crashlytics identity is set last.
        // The username comes from the same Student object, which must be non-null.
        setCrashlyticsUserIdentity(savedStudentDetails.getUsername());
    }

    public static void trackStudentLoginFromFacebook(Context context, Student savedStudentDetails) {
        // Only Segment receives the Facebook student login, unlike the email login above, which
        // also reaches Kochava. The Crashlytics identity is still set from the username.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserLoginFromFacebook(context, savedStudentDetails, "0");
        setCrashlyticsUserIdentity(savedStudentDetails.getUsername());
    }

    public static void trackStudentLowBalance() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentLowBalance();
    }

    /**
     * Student completes a normal Check-in
     *
     * @param subject
     * @param subtopic
     * @param subjectId
     * @param subtopicId
     * @param examId
     * @param lessonSessionId
     * @param screenName
     */
    public static void trackStudentNormalCheckin(String subject, String subtopic, String subjectId, String subtopicId, String examId, String lessonSessionId, String screenName) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentNormalCheckin(subject, subtopic, subjectId, subtopicId, examId, lessonSessionId, screenName);
        // All seven check-in values go to both trackers in the same order. Keeping the two calls
        // aligned keeps the events comparable.
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentNormalCheckin(subject, subtopic, subjectId, subtopicId, examId, lessonSessionId, screenName);
    }


    /**
     * Student is on the queue screen
     */
    public static void trackStudentOnQueueScreen() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentOnQueueScreen();
    }

    /**
     * Student opened helper messages from the chat bubble
     */
    public static void trackStudentOpenedHelperMessage() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentOpenedHelperMessage();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentOpenedHelperMessage();
    }

    /**
     * User has sent a successful payment through CC Avenue
     *
     * @param orderName
     * @param orderId
     * @param amount
     * @param isConverted
     */
    public static void trackStudentPaymentSuccessful(String orderName, String orderId, String amount, String isConverted) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentPaymentSuccessful(orderName, orderId, amount, isConverted);
        // Kochava receives the same four Strings as Segment before the purchase is logged.
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentPaymentSuccessful(orderName, orderId, amount, isConverted);
        // Only the successful payment path logs a purchase with the Facebook events helper. The
        // amount goes there as the same String given to Segment and Kochava, with no parsing here.
        ZaltaLioApp.get().getAnalyticsAPI().getFbEventsUtils().logPurchase(amount);

    }


    /**
     * User has sent an unsuccessful payment through CC Avenue
     *
     * @param orderName
     * @param orderId
     * @param amount
     * @param isConverted
     */
    public static void trackStudentPaymentUnSuccessful(String orderName, String orderId, String amount, String isConverted) {
        // No purchase is logged on this path. Only Segment and Kochava hear about the failed
        // payment.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentPaymentUnSuccessful(orderName, orderId, amount, isConverted);
        // Kochava gets the same values as Segment for the failed payment.
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentPaymentUnSuccessful(orderName, orderId, amount, isConverted);

    }


    /*
    Student clicked on reset password on change password screen
     */
    public static void trackStudentResetPassword() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentResetPassword();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentResetPassword();
    }

    /**
     * Student updated the user details on the Edit Profile screen
     */
    public static void trackStudentSavedProfile() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentSavedProfile();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentSavedProfile();
    }

    /**
     * Student saw a connect to tutor pop up on the queue
     */
    public static void trackStudentSawConnectToTutorPopUpOnQueueScreen() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentSawConnectToTutorPopUpOnQueueScreen();
    }

    /**
     * Student saw the lesson behavior onboarding once
     */
    public static void trackStudentSawLessonBehaviorOnboarding() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentSawLessonBehaviorOnboarding();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentSawLessonBehaviorOnboarding();
    }


    public static void trackStudentSawRatingScreen() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentSawRatingScreen();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentSawRatingScreen();
    }

    /**
     * Student sent a helper message
     */
    public static void trackStudentSentHelperMessage() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentSentHelperMessage();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentSentHelperMessage();
    }

    public static void trackStudentSignUpFromEmail(Context context, Student savedStudentDetails) {
        // Sign-up uses the same "0" marker as student login. The Crashlytics identity is set only
        // after both trackers have run.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserSignUpFromEmail(context, savedStudentDetails, "0");
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackUserSignUpFromEmail(context, savedStudentDetails, "0");
        setCrashlyticsUserIdentity(savedStudentDetails.getUsername());
    }

    public static void trackStudentSignUpFromFacebook(Context context, Student studentDetails) {
        // Same order as email sign-up: Segment, Kochava, then the Crashlytics identity from
        // studentDetails.getUsername().
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserSignUpFromFacebook(context, studentDetails, "0");
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackUserSignUpFromFacebook(context, studentDetails, "0");
        setCrashlyticsUserIdentity(studentDetails.getUsername());
    }


    public static void trackStudentSignupMainErrorResponse(String student, String errorMessage) {
        // Only Segment receives signup error responses.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentSignupMainErrorResponse(student, errorMessage);
    }

    public static void trackStudentSignupPromoCodeErrorResponse(String promoCode, String student, String errorMessage) {
        // The promo code comes first, then the student and error message, in the order Segment
        // receives them.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentSignupPromoCodeErrorResponse(promoCode, student, errorMessage);
    }

    /**
     * Student got the Tutor not found money refund with the lesson review
     *
     * @param lessonId
     */
    public static void trackStudentTNFInsideLessonReview(String lessonId) {
        // The lesson id is forwarded as a String to Segment only.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentTNFInsideLessonReview(lessonId);
    }

    /**
     * Student clicked on close after checking in.
     */
    public static void trackStudentTriedToCloseLessonRequest() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentTriedToCloseLessonRequest();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentTriedToCloseLessonRequest();
    }

    public static void trackStudentViewedCheckInScreen() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentViewedCheckInScreen();

    }

    public static void trackStudentViewedLessonReviewScreen() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentViewedLessonReviewScreen();

    }

    public static void trackStudentViewedPlans() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentViewedPlans();
    }

    public static void trackStudentViewedRateUsPlaystore(String data) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentViewedRateUsPlaystore(data);
    }


    public static void trackStudentViewedSamplePracticeQuestion() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentViewedSamplePracticeQuestion();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentViewedSamplePracticeQuestion();

    }

    public static void trackStudentViewedSignupCarousel(int carouselPosition) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackStudentViewedSignupCarousel(carouselPosition);
        // The carousel position is an int sent to both trackers without a range check.
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackStudentViewedSignupCarousel(carouselPosition);

    }

    /**
     * Correct promo code was entered during sign up
     */
    public static void trackSuccessfulPromoCodeDuringSignUp(String promoCode) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackRightPromoCodeDuringSignup(promoCode);
        // Paired with the wrong-code event below. Both send the promo code to Segment and Kochava.
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackRightPromoCodeDuringSignup(promoCode);
    }

    public static void trackTestDetailClosed(String testId) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTestDetailClosed(testId);
    }

    /**
     * Upcoming lesson was transformed to live
     *
     * @param subscriptionId
     * @param lessonId
     * @param TransactionId
     * @param TrackingId
     */
    public static void trackTransformUpcomingToLive(int subscriptionId, String lessonId, long TransactionId, long TrackingId) {
        // Transaction and tracking ids are longs and the subscription id is an int. They are
        // forwarded without narrowing.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTransformUpcomingToLive(subscriptionId, lessonId, TransactionId, TrackingId);
    }

    /**
     * Tutor clicked on start lesson from student card after student ended session
     * <br>
     * Tutor finished lesson review
     *
     * @param lessonTime
     * @param lessonId
     */
    public static void trackTutorClickStartLessonAfterReview(long lessonTime, String lessonId) {
        // lessonTime is a long forwarded as is. Its unit is set by the caller.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorClickedStartLessonAfterReview(lessonTime, lessonId);

    }

    /**
     * Tutor accepted lesson request
     *
     * @param lessonId
     */

    public static void trackTutorClickedAcceptRequest(String lessonId) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorClickedAcceptRequest(lessonId);
    }

    /**
     * Tutor clicked cancel on student card after student ended session
     *
     * @param lessonId
     */
    public static void trackTutorClickedDismissLesson(String lessonId) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorClickedDismissLesson(lessonId);

    }

    /**
     * Tutor clicked on a lesson request
     *
     * @param lessonId
     * @param subtopic
     */
    public static void trackTutorClickedOnLessonRequest(int lessonId, String subtopic) {
        // The lesson id is an int here, unlike the String lesson ids of the other tutor events.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorClickedOnLessonRequest(lessonId, subtopic);
    }

    public static void trackTutorClickedOnStudentDeeplink(String username, String deepLink) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorClickedOnSharedChallengeUrl(username, deepLink);
    }

    /**
     * Tutor flagged student by clicking on the report button above the image on the chat
     *
     * @param reportLink
     */
    public static void trackTutorFlaggedStudent(String reportLink) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorFlaggedStudent(reportLink);
    }

    /**
     * Tutor force closed the chat
     *
     * @param tutorId
     * @param from
     */
    public static void trackTutorForceClosedChat(String tutorId, String from) {
        // The from value is forwarded as given alongside the tutor id.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorForceClosedChat(tutorId, from);
    }

    /**
     * Tutor clicked force close review from Student Card
     *
     * @param tutorId
     */
    public static void trackTutorForceClosedDuringReview(String tutorId) {
        // Keyed by tutor id, while the student force-close event is keyed by session id.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorForceClosedDuringReview(tutorId);
    }

    /**
     * Tutor logged in with facebook on application login
     *
     * @param applicationContext
     * @param tutor
     */
    public static void trackTutorLoginFromFacebook(Context applicationContext, Tutor tutor) {
        // Tutor logins pass "1" where student logins pass "0". No Crashlytics identity or details
        // are set by this method. saveTutorUserDetails covers the details.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserLoginFromFacebook(applicationContext, tutor, "1");
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackUserLoginFromFacebook(applicationContext, tutor, "1");
    }

    /**
     * Tutor logged in with google on application login
     *
     * @param applicationContext
     * @param tutor
     */
    public static void trackTutorLoginFromGoogle(Context applicationContext, Tutor tutor) {
        // Same "1" marker as the Facebook tutor login. Segment is called before Kochava, and
        // Crashlytics is not touched.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserLoginFromGoogle(applicationContext, tutor, "1");
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackUserLoginFromGoogle(applicationContext, tutor, "1");
    }

    /**
     * Tutor not found during review
     *
     * @param tutorId
     */
    public static void trackTutorNotFound(String tutorId) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorNotFound(tutorId);
    }


    public static void trackTutorOnChatScreen() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorOnChatScreen();
    }

    /**
     * Tutor gave student rating (Stars) during review
     *
     * @param rating
     * @param lessonId
     */
    public static void trackTutorRatedSession(String rating, String lessonId) {
        // The rating arrives as a String, not a number, and is forwarded as such.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorRatedSession(rating, lessonId);
    }

    /**
     * Tutor ended session
     *
     * @param tutorId
     */
    public static void trackTutorSessionEnded(String tutorId) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorSessionEnded(tutorId);

    }

    /**
     * Tutor clicked on class end after entering correct class duration
     *
     * @param tutorId
     */
    public static void trackTutorTriedEndingSession(String tutorId) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorTriedEndingSession(tutorId);

    }

    public static void trackTutorUploadedAsset(String assetName) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorUploadedAsset(assetName);
    }

    public static void trackTutorUsedAsset(String assetName) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorUsedAsset(assetName);

    }

    /**
     * Tutor visited dashboard
     */
    public static void trackTutorVisitedDashboard() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorVisitedDashboard();
    }

    /**
     * Tutor visited wallet section on side nav menu
     */
    public static void trackTutorWalletClicked() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackTutorWalletClicked();
        // Wallet clicks are the only tutor event here that also reaches Kochava.
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackTutorWalletClicked();
    }

    /**
     * User added a note while being in the lesson with a tutor
     *
     * @param noteId
     * @param noteLength
     */
    public static void trackUserAddedNote(int noteId, int noteLength) {
        // The note length is an int computed by the caller and is not checked here.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserAddedNote(noteId, noteLength);

    }

    /**
     * User purchased passport and successfully completed it [CCAvenue app]
     *
     * @param orderName
     * @param isConverted
     */
    public static void trackUserBoughtPassport(String orderName, boolean isConverted) {
        // isConverted is a boolean here, while the payment events take it as a String.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserBoughtPassport(orderName, isConverted);
    }

    /**
     * User has cancelled the payment transaction during CC Avenue checkout
     *
     * @param subscriptionId
     */
    public static void trackUserCancelledPayment(String subscriptionId) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserCancelledPayment(subscriptionId);
    }

    /**
     * User checked the passport checkbox in checkout page [CCAvenue App]
     */
    public static void trackUserCheckedPassportOnCheckout() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserCheckedPassportOnCheckout();
    }

    public static void trackUserClickHomeActionItem(String actionItem) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickHomeActionItem(actionItem);
    }

    /**
     * The JetBrains annotation only documents the contract. Nothing in this method checks for null
     * before forwarding.
     */
    public static void trackUserClickHomeMarketingVideoItem(@NotNull String clickHomeMarketingVideoItem) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickHomeMarketingVideoItem(clickHomeMarketingVideoItem);
    }

    /**
     * User clicked on audio or normal icon on chat page
     *
     * @param isVoiceNote
     * @param lessonId
     */
    public static void trackUserClickVoiceNoteIcon(Boolean isVoiceNote, String lessonId) {
        // Takes a boxed Boolean, so a null value is passed on to Segment as is.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickVoiceNoteIcon(isVoiceNote, lessonId);
    }


    public static void trackUserClickedApplyForFilter() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedApplyForFilter();
    }

    public static void trackUserClickedBackButtonToCloseChallenge() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedBackButtonToCloseChallenge();

    }

    /**
     * User has fired request to change exam filter
     */
    public static void trackUserClickedChangeExamFilter() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedChangeExamFilter();
    }

    /**
     * User has clicked on the Complete Profile button from side-nav
     */
    public static void trackUserClickedCompleteProfile() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedCompleteProfile();
    }


    /**
     * User clicked on connect to tutor from library
     */
    public static void trackUserClickedConnectTutorLib() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnConnectTutorLib();

    }

    /**
     * User clicked Connect with tutor button in note
     *
     * @param noteId
     * @param courseId
     */
    public static void trackUserClickedConnectTutorOnNote(int noteId, int courseId) {
        // Note id and course id are ints.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedConnectTutorOnNote(noteId, courseId);
    }

    /**
     * User clicked see plans on the wallet section (inside side-nav menu options)
     */
    public static void trackUserClickedZaltaLioPlans() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedZaltaLioPlans();

    }

    /**
     * User clicked on manual verify OTP button on OTPScreen
     *
     * @param phoneNumber
     * @param OTPId
     */
    public static void trackUserClickedManualOTPVerify(String phoneNumber, String OTPId, int attemptsMade) {
        // attemptsMade is forwarded alongside phone number and OTP id. No argument is checked.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedManualOTPVerify(phoneNumber, OTPId, attemptsMade);
    }

    public static void trackUserClickedNoOnCloseChallenge(String challengeUrl, String TAG) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedNoOnCloseChallenge(challengeUrl, TAG);

    }

    public static void trackUserClickedNoOnCloseEReader(String title) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedNoOnCloseEReader(title);

    }

    /**
     * User clicked on  apply coupon code button in Side nav menu -> wallet
     */
    public static void trackUserClickedOnApplyCouponCodeInSideNav() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnApplyCouponCodeInsideNav();
    }


    public static void trackUserClickedOnAssessTab() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnAssessTab();

    }

    /**
     * Id, subject and topic are forwarded in this order. The group card and assess detail events
     * use the same order.
     */
    public static void trackUserClickedOnAssessTestCard(String id, String subject, String topic) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnAssessTestCard(id, subject, topic);
    }

    public static void trackUserClickedOnAssessTestGroupCard(String id, String subject, String topic) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnAssessTestGroupCard(id, subject, topic);
    }

    /**
     * Student clicked on Assessment from library
     *
     * @param deeplink
     */
    public static void trackUserClickedOnAssessmentFromLib(String deeplink) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnAssessmentFromLib(deeplink);
    }

    /**
     * Triggered when user clicks on a particular book and buy button.
     *
     * @param BookID ID of the book to uniquely identify it.
     */
    public static void trackUserClickedOnBookListItemClick(String BookID) {
        // The book id is forwarded unchanged as a String.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnBookListItemClick(BookID);
    }

    public static void trackUserClickedOnBooksViewAllMyBooks() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnBooksViewAllMyBooks();
    }

    public static void trackUserClickedOnBooksViewAllOtherBooks() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnBooksViewAllOtherBooks();
    }

    public static void trackUserClickedOnBuyOnlineFromAssessDetails(String id, String subject, String topic) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnBuyOnlineFromAssessDetails(id, subject, topic);
    }

    public static void trackUserClickedOnBuyPassportOnPack(String packName) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnBuyPassportOnPack(packName);
    }

    public static void trackUserClickedOnCloseChallenge() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnCloseChallenge();
    }

    /**
     * Student clicked on course option in subject selection screen
     */
    public static void trackUserClickedOnCourseChanger() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnCourseChanger();
    }

    /**
     * User clicked on course card after after joining course for the first time.
     */
    public static void trackUserClickedOnCourseInMyCourse() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnCourseInMyCourse();
    }

    public static void trackUserClickedOnCoursesBottomTab() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnCoursesBottomTab();

    }

    /**
     * User clicked on drop down icon in playerview
     */
    public static void trackUserClickedOnDropDownInPlayer() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnDropDownInPlayer();
    }

    public static void trackUserClickedOnEditNoteInMyCourse(int noteId, int courseId) {
        // The same int ids as the connect-from-note events.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnEditNoteInMyCourse(noteId, courseId);
    }

    public static void trackUserClickedOnEditProfileFromSideNav() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnEditProfileFromSideNav();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackUserClickedOnEditProfileFromSideNav();

    }

    public static void trackUserClickedOnFutureClass() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnFutureClass();

    }

    public static void trackUserClickedOnHistoryFromSideNav() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnHistoryFromSideNav();
    }

    /**
     * Name comes before id in the forwarded call.
     */
    public static void trackUserClickedOnHomeCard(String name, String id) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnHomeCard(name, id);
    }

    public static void trackUserClickedOnHomeTab() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnHomeTab();
    }

    public static void trackUserClickedOnInboxFromSideNav() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnInboxFromSideNav();
    }

    public static void trackUserClickedOnLectureSearch() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnLectureSearch();
    }

    public static void trackUserClickedOnLibraryDoubtTab() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnLibraryDoubtTab();
    }

    public static void trackUserClickedOnLibraryPracticeTab() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnLibraryPracticeTab();

    }

    public static void trackUserClickedOnLibraryTestTab() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnLibraryTestTab();

    }

    public static void trackUserClickedOnMyCourseSideNav() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnMyCourseSideNav();
    }

    public static void trackUserClickedOnMyNotesTab() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnMyNotesTab();

    }


    public static void trackUserClickedOnMyPacksFromSideNav(String name) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnMyPacksFromSideNav(name);

    }

    public static void trackUserClickedOnPassport(String name) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnPassport(name);

    }

    public static void trackUserClickedOnProfileSideNav() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnProfileSideNav();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackUserClickedOnProfileSideNav();
    }

    public static void trackUserClickedOnQPGFromLibrary(String id) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnQPGFromLibrary(id);
    }

    public static void trackUserClickedOnReferAndLearnEditInSideNav() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnReferAndLearnEditInSideNav();
    }

    public static void trackUserClickedOnRenewFromLibPractice() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedRenewFromLibPractice();


    }

    public static void trackUserClickedOnRenewFromLibTest() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedRenewFromLibTest();

    }

    public static void trackUserClickedOnReportInAssess() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnReportInAssess();

    }

    public static void trackUserClickedOnReportReAttempt(String id) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnReportReAttempt(id);

    }

    /**
     * User clicked on select course button from the course landing screen
     */
    public static void trackUserClickedOnSelectCourseButtonFromCourseLanding() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnSelectCourseButtonFromCourseLanding();
        ;
    }

    public static void trackUserClickedOnSelectCourseFromCourseSelection() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnSelectCourseFromCourseSelection();
    }

    public static void trackUserClickedOnSettingsInSideNav() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnSettingsInSideNav();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackUserClickedOnSettingsInSideNav();

    }

    public static void trackUserClickedOnStoreBottomTab() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnStoreBottomTab();

    }

    public static void trackUserClickedOnSupportIconInSideNav() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnSupportIconInSideNav();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackUserClickedOnSupportIconInSideNav();
    }

    public static void trackUserClickedOnTakeTestFromAssessDetails(String id, String subject, String topic) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnTakeTestFromAssessDetails(id, subject, topic);

    }

    public static void trackUserClickedOnTestInAssess() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnTestInAssess();
    }

    public static void trackUserClickedOnVideosViewAll(String subjectId) {
        // The subject id is the only value forwarded.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnVideosViewAll(subjectId);

    }

    public static void trackUserClickedOnViewAllAssessGroupTest() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnViewAllAssessGroupTest();
    }

    public static void trackUserClickedOnViewAllAssessTest() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnViewAllAssessTest();

    }

    public static void trackUserClickedOnViewAllComments(int orderId, int lessonId) {
        // Order id and lesson id are ints, forwarded to Segment only.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnViewAllComments(orderId, lessonId);
    }

    /**
     * User clicked on view all questions from library site page > practice tab
     */
    public static void trackUserClickedOnViewAllFromLibPractice() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnViewAllFromLibPractice();

    }

    /**
     * User clicked on view all questions from library site page > Test tab
     */
    public static void trackUserClickedOnViewAllFromLibTest() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnViewAllFromLibTest();

    }

    public static void trackUserClickedOnViewAllHomeCard(String name) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnViewAllHomeCard(name);

    }

    public static void trackUserClickedOnViewDetailedReport() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnViewDetailedReport();

    }

    public static void trackUserClickedOnViewDetailsReport() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedOnViewDetailsReport();

    }

    public static void trackUserClickedOnViewSolutionReportDetails() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserCLickedOnViewSolutionReportDetails();
    }

    public static void trackUserClickedPublisherPlans() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedPublisherPlans();

    }

    public static void trackUserClickedRenewFromLibDoubt() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedRenewFromLibDoubt();

    }

    /**
     * User clicked on Share with a friend from playerview share action dialog
     */
    public static void trackUserClickedShareOnPlayerScreen(int orderId, int lessonId) {
        // Same int pair as the view-all-comments event.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedShareOnPlayerScreen(orderId, lessonId);
    }

    public static void trackUserClickedSignup() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedSignup();
        // Sign-up click reaches Segment and then Kochava.
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackUserClickedSignUp();
    }

    /**
     * User clicked on verify OTP button on OTPScreen
     *
     * @param phoneNumber
     * @param OTPId
     * @param textHeader
     */
    public static void trackUserClickedVerifyOTP(String phoneNumber, String OTPId, String textHeader, int attemptsMade) {
        // textHeader is forwarded as text. The header is not interpreted here.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedVerifyOTP(phoneNumber, OTPId, textHeader, attemptsMade);
    }


    public static void trackUserClickedYesOnCloseChallenge(String challengeUrl, String TAG) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedYesOnCloseChallenge(challengeUrl, TAG);
    }

    public static void trackUserClickedYesOnCloseEReader(String title) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserClickedYesOnCloseEReader(title);

    }



    /**
     * The user has completed the signup.
     */
    public static void trackUserCompletedSignup() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserCompletedSignup();
        // Completed sign-up reaches both trackers, Segment first.
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackUserCompletedSignup();


    }

    /**
     * User edited a note while being in the lesson with a tutor
     *
     * @param noteId
     * @param noteLength
     */
    public static void trackUserEditedNote(int noteId, int noteLength) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserEditedNote(noteId, noteLength);
    }

    /**
     * User ended session by pressing the Back Button during Connecting Activity
     *
     * @param connectionTime
     */
    public static void trackUserEndedSession(String connectionTime) {
        // The connection time arrives as a String and is forwarded without parsing.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserEndedSession(connectionTime);

    }

    /**
     * User entered name details on signup page
     */
    public static void trackUserEnteredDetails(String firstName, String lastName, String emailId) {
        // Name and email go only to Segment. Kochava receives no signup details from this method.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserEnteredDetails(firstName, lastName, emailId);
    }

    /**
     * User entered email id and password on signup page
     */
    public static void trackUserEnteredEmailPassword(String emailId) {
        // Only the email id is sent. No password value is passed to any tracker.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserEnteredEmailPassword(emailId);
    }

    /**
     * User entered the phone number
     */
    public static void trackUserEnteredPhoneNumber(String phoneNumber, String countryCode, int attemptsMade) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserEnteredPhoneNumber(phoneNumber, countryCode, attemptsMade);
        // Kochava receives only the country code and attempt count. The phone number goes to
        // Segment alone.
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackUserEnteredPhoneNumber(countryCode, attemptsMade);
    }

    public static void trackUserFirstSession() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserFirstSession();
        // First session is reported to Segment and Kochava in that order.
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackUserFirstSession();
    }

    /**
     * User hashed a lesson during  while being in the lesson with a tutor
     *
     * @param lessonId
     * @param courseId
     */
    public static void trackUserHashed(int lessonId, int courseId) {
        // Lesson id and course id are ints forwarded to Segment.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserHashed(lessonId, courseId);
    }

    public static void trackUserHomeAction(String clickHomeActionItem) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserHomeAction(clickHomeActionItem);
    }

    /**
     * User navigated from seo landing page (on the sign up page) to installing application
     */
    public static void trackUserInstalledAppFromSeoPage() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserInstalledAppFromSeoPage();
    }

    /**
     * User  joined the course
     *
     * @param courseId
     */
    public static void trackUserJoinedCourse(String courseId, int isNewCourse, String subscriptionUid) {
        // isNewCourse is an int rather than a boolean and is forwarded unchanged.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserJoinedCourse(courseId, isNewCourse, subscriptionUid);
    }

    /**
     * User has liked a class in my courses section
     *
     * @param orderId
     * @param lessonId
     */
    public static void trackUserLikedClass(int orderId, int lessonId) {
        // Order id and lesson id are ints, matching the comments and share events.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserLikedClass(orderId, lessonId);
    }

    /**
     * User has logged out and all new registered data will not be updated.
     */
    public static void trackUserLoggedOut() {
        // MoEngage is logged out before the Segment logout event is sent. If the MoEngage call
        // throws, the Segment event is never sent.
        ZaltaLioApp.get().getAnalyticsAPI().getMoEngage().logoutUser();
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserLogout();
    }

    /**
     * Manual OTP was enabled but API auto OTP is not supported for this phone number (NO_PERMISSION_API)
     *
     * @param phoneNumber
     * @param OTPId
     */
    public static void trackUserManualOtpEnabledForNoPermission(String phoneNumber, String OTPId, int attemptsMade) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserManualOtpEnabledForNoPermission(phoneNumber, OTPId, attemptsMade);
    }

    /**
     * User waited for 10 seconds but did not receive an OTP API call 10 seconds after otp auto verification started, where OTPId was available, event fired on textView click (textHeader)
     *
     * @param phoneNumber
     * @param OTPId
     * @param attemptsMade
     */
    public static void trackUserNoOTPAfterTenSecond(String phoneNumber, String OTPId, int attemptsMade) {
        // The waiting period is timed by the caller. This method only reports that it elapsed.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserNoOTPAfterTenSecond(phoneNumber, OTPId, attemptsMade);
    }

    /**
     * Phone number was successfully verified through OTP screen
     *
     * @param studentIdentifier
     */
    public static void trackUserOTPVerified(String studentIdentifier) {
        // The identifier is forwarded as a String. Its form is set by the caller.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserOTPVerified(studentIdentifier);
    }

    /**
     * Tutor goes on student chat
     *
     * @param studentId
     */
    public static void trackUserOnChatScreen(String studentId) {
        // Keyed by the student id the tutor is chatting with.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserOnChatScreen(studentId);
    }

    /**
     * User entered the timer screen - connecting to a tutor
     */
    public static void trackUserOnTimerScreen() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserOnTimerScreen();
        // Timer screen entry is reported to both trackers.
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackUserOnTimerScreen();

    }

    /**
     * User entered search and clicked on the search button.
     *
     * @param searchTerm - Search term user entered
     */
    public static void trackUserPerformedLectureSearch(String searchTerm) {
        // The search term is forwarded as entered, with no trimming.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserPerformedLectureSearch(searchTerm);
    }

    /**
     * User played voicenote from voicenote player in chat activity
     */
    public static void trackUserPlayedVoiceNote() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserPlayedVoiceNote();
    }

    /**
     * User has successfully rated the lesson
     */
    public static void trackUserRatedLesson(String orderId, int rating, boolean isLiked, int likeCount) {
        // Segment and Kochava receive the same four values, with the rating as an int and the like
        // count alongside the like flag.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserRatedLesson(orderId, rating, isLiked, likeCount);
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackUserRatedLesson(orderId, rating, isLiked, likeCount);
    }

    /**
     * User reached final signup screen to enter phone number
     */
    public static void trackUserReachedPhoneNumberScreen(int attemptsMade) {
        // Only the attempt count is sent. No phone number is known at this screen.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserReachedPhoneNumberScreen(attemptsMade);
    }

    /**
     * User received an OTP API call through a GCM registration with OTPId
     *
     * @param phoneNumber
     * @param OTPId
     * @param OTP
     */
    public static void trackUserReceivedOTP(String phoneNumber, String OTPId, String OTP, int attemptsMade) {
        // The phone number and OTP id are forwarded to Segment. The received OTP value is not:
        // SegmentUtils leaves it out of the event.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserReceivedOTP(phoneNumber, OTPId, OTP, attemptsMade);
    }

    /**
     * User has requested for a phone call based OTP
     *
     * @param phoneNumber
     */
    public static void trackUserRequestedOTP(String phoneNumber) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserRequestedOTP(phoneNumber);
    }

    /**
     * User auto verify request to API service failed
     *
     * @param phoneNumber
     * @param OTPId
     */
    public static void trackUserRequestedOTPFailure(String phoneNumber, String OTPId, int statusCode, String APIErrorMessage) {
        // The status code and API error message are forwarded as received.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserRequestOTPFailure(phoneNumber, OTPId, statusCode, APIErrorMessage);
    }

    public static void trackUserRequestedOTPSuccess(String phoneNumber, String OTPId, int attemptsMade) {
        // Forwards phone number, OTP id and attempt count to Segment only.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserRequestedOTPSuccess(phoneNumber, OTPId, attemptsMade);
    }


    /**
     * OTP Screen was visible to the user
     *
     * @param phoneNumber
     * @param OTPId
     */
    public static void trackUserSawOTPScreen(String phoneNumber, String OTPId, int attemptsMade) {
        // Same three values as the request-success event, so both can be joined on OTP id.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserSawOTPScreen(phoneNumber, OTPId, attemptsMade);
    }

    /**
     * User selected a particular exam in filter
     *
     * @param examId
     */
    public static void trackUserSelectedMyExam(String examId, String value) {
        // Exam id and value are forwarded as two Strings in declared order.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserSelectedMyExam(examId, value);
    }

    /**
     * User sent a voice note
     *
     * @param lessonId
     */
    public static void trackUserSentVoiceNote(String lessonId) {
        // The lesson id is the only value sent with the voice note event.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserSentVoiceNote(lessonId);

    }

    /**
     * User has been in the session for more than 8 minutes
     */
    public static void trackUserTook8MinSession() {
        // The eight-minute threshold is decided by the caller. This method sends the event to both
        // trackers without checking any time.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserTook8MinSession();
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackUserTook8MinSession();
    }

    /**
     * User removed the checkbox for Passport on the checkout page [CCAvenue app]
     */
    public static void trackUserUnCheckedPassportOnCheckout() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserUnCheckedPassportOnCheckout();
    }

    /**
     * User updated his/her application profile
     */
    public static void trackUserUpdatedProfile() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserUpdatedProfile();
    }

    /**
     * Student viewed a class
     *
     * @param lessonId
     * @param courseId
     */
    public static void trackUserViewedClass(int lessonId, int courseId, String class_subject, String subtopic) {
        // The subject and subtopic Strings follow the two int ids in the forwarded call.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserViewsClass(lessonId, courseId, class_subject, subtopic);
    }

    /**
     * User viewed the signup page
     */
    public static void trackUserViewedSignUpInScreen() {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserViewedSignUpInScreen();

    }

    /**
     * User viewed the teacher profile page
     */
    public static void trackUserViewedTeacherDetails(String teacherId, String action) {
        // Teacher id and action are forwarded in the declared order.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackUserViewedTeacherDetails(teacherId, action);

    }

    public static void trackWalletRechargeClicked(String value, String planId, String screen) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackWalletRechargeClicked(value, planId, screen);
        // Value, plan id and screen are forwarded to both trackers in the same order.
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackWalletRechargeClicked(value, planId, screen);
    }

    /**
     * Wrong referral code was entered
     *
     * @param promoCode
     */
    public static void trackWrongPromoCodeDuringSignUp(String promoCode) {
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackWrongPromoCodeDuringSignup(promoCode);
        // The promo code goes to both trackers unchanged, mirroring the correct-code event.
        ZaltaLioApp.get().getAnalyticsAPI().getKochava().trackWrongPromoCodeDuringSignUp(promoCode);

    }

    /*
     * Used to track a failed image upload
     */
    public static void trackImageUploadFailed(String reason, String source) {
        // Both trackImageUploadFailed overloads end here. The reason is either the caller's text
        // or the fixed text from the one-argument form.
        ZaltaLioApp.get().getAnalyticsAPI().getSegment().trackImageUploadFailed(reason, source);
    }

}
