/*
 * Builds the parameter sets for the student app's server requests. Each public static method
 * returns a RequestModel filled with named keys taken from its arguments. All but one method start
 * from the inherited getBaseAuthParams and then add keys with addParam.
 * getStudylevelWithExamParams starts from a new RequestModel instead. The class has no fields, so
 * calls share no state and may come in any order. A few methods choose keys by their input: they
 * omit keys for null, zero or -1 values, and getNewLessonRequestParams either attaches a local
 * file through addBody or sends a remote image as a URL.
 */
package com.zaltalio.student.data.remote;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.common.data.remote.BaseRequestUtil;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.HLJsonUtils;
import com.zaltalio.common.utils.NetworkAPIUtils;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.student.models.assess.AssessFilterSectionItemModel;
import com.zaltalio.student.models.course.CourseModel;
import com.zaltalio.student.models.dashboard.MySaveStudyLevelExamsData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The class declares no fields, so each method works only from its arguments, the base model from
 * getBaseAuthParams and the static helpers it calls. Extending BaseRequestUtil is what lets the
 * unqualified getBaseAuthParams calls resolve.
 */
public class StudentAPIRequestUtil extends BaseRequestUtil {
    /**
     * Adds country_code and phone_number to the base model as two separate keys. It adds no resend
     * flag, which is the only difference from getStudentSignUpOtpResendParams.
     */
    public static RequestModel getStudentSignUpInParams(String countryCode, String phoneNumber) {
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("country_code", countryCode);
        requestModel.addParam("phone_number", phoneNumber);
        return requestModel;
    }

    /**
     * Same two phone keys as getStudentSignUpInParams, plus resend. resend is added as the boolean
     * true rather than the string "true", so it goes through RequestModel's boolean handling.
     */
    public static RequestModel getStudentSignUpOtpResendParams(String countryCode, String phoneNumber) {
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("country_code", countryCode);
        requestModel.addParam("phone_number", phoneNumber);
        requestModel.addParam("resend", true);
        return requestModel;
    }

    /**
     * Adds the phone keys plus otp. For the same arguments it yields the same keys and values as
     * getStudentSignInVerifyParams, so anything that tells sign-up from sign-in verification lies
     * with the caller.
     */
    public static RequestModel getStudentSignUpVerifyParams(String countryCode, String phoneNumber, String code) {
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("country_code", countryCode);
        requestModel.addParam("phone_number", phoneNumber);
        requestModel.addParam("otp", code);
        return requestModel;
    }

    /**
     * Same key set as getStudentSignUpVerifyParams: country_code, phone_number and otp. A change
     * to one of these builders is not reflected in the other.
     */
    public static RequestModel getStudentSignInVerifyParams(String countryCode, String phoneNumber, String code) {
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("country_code", countryCode);
        requestModel.addParam("phone_number", phoneNumber);
        requestModel.addParam("otp", code);
        return requestModel;
    }

    /**
     * Sends userid, both phone keys, otp and the caller's verified flag as the boolean
     * is_verified. getStudentUpdatePhoneParams delegates here, so any key change affects both
     * flows.
     */
    public static RequestModel getStudentSignupVerifyOTPParams(String userId,
                                                               String countryCode,
                                                               String phoneNumber,
                                                               String otp,
                                                               boolean verified) {
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("phone_number", phoneNumber);
        requestModel.addParam("country_code", countryCode);
        requestModel.addParam("otp", otp);
        requestModel.addParam("is_verified", verified);
        return requestModel;
    }

    /**
     * Delegates with its arguments unchanged, so a phone update sends exactly the keys of signup
     * OTP verification. To make the two differ, this method needs its own body.
     */
    public static RequestModel getStudentUpdatePhoneParams(String userId,
                                                           String countryCode,
                                                           String phoneNumber,
                                                           String otp,
                                                           boolean verified) {
        return getStudentSignupVerifyOTPParams(userId, countryCode, phoneNumber, otp, verified);
    }

    /**
     * Starts from a new RequestModel rather than getBaseAuthParams. The result therefore holds
     * only the signup flag and none of the parameters the other builders inherit from the base.
     */
    public static RequestModel getStudylevelWithExamParams(boolean signUp) {
        RequestModel requestModel = new RequestModel();
        requestModel.addParam("signup", signUp);
        return requestModel;
    }

    /**
     * Returns the base auth parameters with nothing added. This differs from
     * getStudylevelWithExamParams, which carries a signup flag but not the base parameters.
     */
    public static RequestModel getSignupStudyLevelList() {
        RequestModel requestModel = getBaseAuthParams();
        return requestModel;
    }

    /**
     * Adds name, class_id, exam_id and user_code as strings, passing each argument through
     * unchanged.
     */
    public static RequestModel getStudySignupSubmitClass(String name,
                                                         String classId,
                                                         String examId,
                                                         String userCode) {
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("name", name);
        requestModel.addParam("class_id", classId);
        requestModel.addParam("exam_id", examId);
        requestModel.addParam("user_code", userCode);
        return requestModel;
    }

    /**
     * Adds userid, then passes the model through NetworkAPIUtils.getDeviceModelAndFamily and
     * returns what that call gives back. Callers get that call's result rather than the local
     * model directly.
     */
    public static RequestModel getStudentPersonalDetails(String userId) {
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        return NetworkAPIUtils.getDeviceModelAndFamily(requestModel);
    }

    /**
     * Carries the same phone, otp and is_verified keys as getStudentSignupVerifyOTPParams but no
     * userid. It suits a request made before a user id is at hand.
     */
    public static RequestModel getStudentDeviceSwitchParams(String countryCode,
                                                            String phoneNumber,
                                                            String otp,
                                                            boolean verified) {
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("country_code", countryCode);
        requestModel.addParam("phone_number", phoneNumber);
        requestModel.addParam("otp", otp);
        requestModel.addParam("is_verified", verified);
        return requestModel;
    }

    public static RequestModel getLectureItemParams(String userId,
                                                    int courseId,
                                                    int lectureId) {
        // courseId and lectureId are ints added as numbers. getRecordLectureActivityParams,
        // getLiveCourseRecommendedPackParams and getNotifyLectureParams send the same three keys
        // with the same types.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("course_id", courseId);
        requestModel.addParam("lecture_id", lectureId);
        return requestModel;
    }

    public static RequestModel getChangePasswordParams(String userId,
                                                       String newPassword,
                                                       String otp,
                                                       boolean isVerified) {
        // Sends the new password together with the otp and the is_verified boolean in one request.
        // All four values pass through unchanged.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("new_password", newPassword);
        requestModel.addParam("otp", otp);
        requestModel.addParam("is_verified", isVerified);
        return requestModel;
    }

    public static RequestModel getProfilePageParams(String userId) {
        // userid is the only key added to the base model.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        return requestModel;
    }

    public static RequestModel getStudentLessonSummary(String userId) {
        // userid is the only key added to the base model. For the same user it gives the same
        // parameters as getProfilePageParams.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        return requestModel;
    }

    public static RequestModel getStudentEditProfileParams(String userId,
                                                           String studentName,
                                                           String studentEmail,
                                                           String studyLevelId,
                                                           String institution,
                                                           String password) {
        // Adds six keys. studyLevelId is sent as a string under study_level_id, and the password
        // travels in the same model as the profile fields.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("student_name", studentName);
        requestModel.addParam("student_email", studentEmail);
        requestModel.addParam("study_level_id", studyLevelId);
        requestModel.addParam("institution", institution);
        requestModel.addParam("password", password);
        return requestModel;
    }

    public static RequestModel getStudentReportIssue(String userId, String lessonId, String description) {
        // This builder spells its lesson key lessonid, with no underscore, while getEndChatParams
        // and getReinitiateLessonRequestParams use lesson_id. Each builder's spelling has to stay
        // as it is.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("lessonid", lessonId);
        requestModel.addParam("description", description);
        return requestModel;
    }

    public static RequestModel getRefreshtokenParams(String userId) {
        // userid is the only key added to the base model.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        return requestModel;
    }

    //HOME
    public static RequestModel getHomeListParams(int feedType, String userId,String username,String studyLevelId,String exam_id,String packType) {
        // Maps arguments to keys by position, not by name: feedType goes under page and packType
        // under count. include_paid_lectures is always true, so callers cannot turn it off.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("page", feedType);
        requestModel.addParam("userid", userId);
        requestModel.addParam("include_paid_lectures",true);
        requestModel.addParam("username", username);
        requestModel.addParam("study_level_id", studyLevelId);
        requestModel.addParam("exam_id", exam_id);
        requestModel.addParam("count", packType);
        return requestModel;
    }

    public static RequestModel getMySubsReadParams(String userId, int feedType,int offset) {
        // The integer feedType goes under page and offset under per. getMySubsTestParams,
        // getMySubsDoubtParams and getMySubsPracticeParams build the identical key set.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("page", feedType);
        requestModel.addParam("per", offset);
        return requestModel;
    }

    public static RequestModel getMySubsTestParams(String userId, int feedtype,int offset) {
        // Same keys as getMySubsReadParams: feedtype goes to page and offset to per.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("page", feedtype);
        requestModel.addParam("per", offset);
        return requestModel;
    }

    public static RequestModel getMySubsDoubtParams(String userId, int feedtype,int offset) {
        // Same keys as getMySubsReadParams: feedtype goes to page and offset to per.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("page", feedtype);
        requestModel.addParam("per", offset);
        return requestModel;
    }

    public static RequestModel getMySubsPracticeParams(String userId, int feedtype,int offset) {
        // Same keys as getMySubsReadParams: feedtype goes to page and offset to per.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("page", feedtype);
        requestModel.addParam("per", offset);
        return requestModel;
    }

    //STORE
    public static RequestModel getStoreLayoutParams(String username,String userId, String studyLevelId, String examId) {
        // Adds username, userid, study_level_id and exam_id. getStorePlanListParams,
        // getStoreBookListParams and getStorePassportDetailParams build exactly the same four keys
        // from the same four arguments.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("username", username);
        requestModel.addParam("userid", userId);
        requestModel.addParam("study_level_id", studyLevelId);
        requestModel.addParam("exam_id", examId);
        return requestModel;
    }

    public static RequestModel getStorePlanListParams(String username,String userId, String studyLevelId, String examId) {
        // Same four keys as getStoreLayoutParams.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("username", username);
        requestModel.addParam("userid", userId);
        requestModel.addParam("study_level_id", studyLevelId);
        requestModel.addParam("exam_id", examId);
        return requestModel;
    }

    public static RequestModel getStorePlanDetail(String username,String userId, String planTypeId, String studyLevelId, String planCategoryId) {
        // Unlike the other store builders, it sends no exam_id. It identifies the plan through
        // plan_type_id and plan_category_id alongside study_level_id.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("username", username);
        requestModel.addParam("plan_type_id", planTypeId);
        requestModel.addParam("study_level_id", studyLevelId);
        requestModel.addParam("plan_category_id", planCategoryId);
        return requestModel;
    }

    public static RequestModel getStoreBookListParams(String username,String userId, String studyLevelId, String examId) {
        // Same four keys as getStoreLayoutParams.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("username", username);
        requestModel.addParam("userid", userId);
        requestModel.addParam("study_level_id", studyLevelId);
        requestModel.addParam("exam_id", examId);
        return requestModel;
    }

    public static RequestModel getStorePassportDetailParams(String username,String userId, String studyLevelId, String examId) {
        // Same four keys as getStoreLayoutParams.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("username", username);
        requestModel.addParam("userid", userId);
        requestModel.addParam("study_level_id", studyLevelId);
        requestModel.addParam("exam_id", examId);
        return requestModel;
    }


    public static RequestModel getStudentStoreParams(String username,String userId, String studyLevelId, String planCategoryId, String examId) {
        // The store builder that carries both plan_category_id and exam_id, giving five keys in
        // all.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("username", username);
        requestModel.addParam("userid", userId);
        requestModel.addParam("study_level_id", studyLevelId);
        requestModel.addParam("plan_category_id", planCategoryId);
        requestModel.addParam("exam_id", examId);
        return requestModel;
    }

    public static RequestModel getEndChatParams(String userId, String lessonId, String endReason) {
        // Sends the lesson under lesson_id and the caller's end reason text under reason.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("lesson_id", lessonId);
        requestModel.addParam("reason", endReason);
        return requestModel;
    }

    public static RequestModel getReferralData(String userId){
        // userid is the only key added to the base model.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        return requestModel;
    }

    public static RequestModel getReferralCodeRequestParams(String userId,String referralCode){
        // The referral code goes under the generic key code. getStudentEmailSignUpParams also uses
        // code, for its promo code argument.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid",userId);
        requestModel.addParam("code",referralCode);
        return requestModel;
    }

    public static RequestModel getPreviousLessonListParams(String getUserId, String getOffset) {
        // offset is taken and sent as a String, unlike the int page and per values used by most
        // list builders here.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid",getUserId);
        requestModel.addParam("offset",getOffset);

        return requestModel;
    }

    public static RequestModel getNewLessonRequestParams(String userId,
                                                         String examId,
                                                         String subjectId,
                                                         String topicId,
                                                         String text,
                                                         String filePath,
                                                         String challengeUuid,
                                                         boolean isPriorityLesson) {
        // Topic goes under chapterid and exam under examid, with no underscores. isPriorityLesson
        // is sent as is_queued_lesson. An image is attached only for a non-empty filePath, and
        // challenge_uuid only when given.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("examid", examId);
        requestModel.addParam("subjectid", subjectId);
        requestModel.addParam("chapterid", topicId);
        requestModel.addParam("text", text);
        requestModel.addParam("is_queued_lesson", isPriorityLesson);
        // The null test comes first, so a null filePath is never dereferenced by equals. Both null
        // and "" send neither image_url nor an image part.
        if (filePath != null && !filePath.equals("")) {
            // Remote images are sent by URL, local ones are uploaded as a file part
            if (filePath.startsWith("http://") || filePath.startsWith("https://")) {
                requestModel.addParam("image_url", filePath);
            } else {
                File file = new File(filePath);
                requestModel.addBody("image", file);
            }
        }
        // challenge_uuid is omitted entirely when null or empty, rather than being sent blank.
        if(challengeUuid != null && !challengeUuid.isEmpty()){
        requestModel.addParam("challenge_uuid", challengeUuid);}
        return requestModel;
    }

    public static RequestModel getReinitiateLessonRequestParams(String userId,
                                                                String lessonId,
                                                                boolean isQueuedLesson) {
        RequestModel requestModel = getBaseAuthParams();
        // isQueuedLesson is sent under reinitiate_queued_lesson. The lesson key here is lesson_id,
        // with an underscore.
        requestModel.addParam("userid", userId);
        requestModel.addParam("lesson_id", lessonId);
        requestModel.addParam("reinitiate_queued_lesson", isQueuedLesson);
        return requestModel;
    }

    public static RequestModel getHistoryActivityList(String getUserId, int getPage, int getPer, String type) {
        // Paging uses int page and per, plus a free-form type string passed through unchanged.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid",getUserId);
        requestModel.addParam("page",getPage);
        requestModel.addParam("per",getPer);
        requestModel.addParam("type",type);

        return requestModel;
    }

    public static RequestModel getProcessLowPriorityLessonParams(String userId, String lessonId, String versionNumber) {
        // The caller supplies version_number here, while getBookShelf always sends a fixed literal
        // and generateInvoice reads the running app's version name.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("lesson_id",lessonId);
        requestModel.addParam("version_number",versionNumber);
        return requestModel;
    }

    public static RequestModel getRecentActivityList(String getUserId, int getPage, int getPer) {
        // Sends only userid, page and per. It has the same paging shape as getHistoryActivityList
        // but no type key.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid",getUserId);
        requestModel.addParam("page",getPage);
        requestModel.addParam("per",getPer);
        return requestModel;
    }

    public static RequestModel getBookShelf(String userId, int publisherId) {

        // version_number is a hard-coded literal, so it does not follow the app's version. Any
        // publisherId other than -1 is sent, zero included: publisherId 0 adds publisher_id 0,
        // while -1 leaves the key out.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("version_number","3.7.0");

        // -1 means no publisher filter
        if (publisherId != -1)
            requestModel.addParam("publisher_id", publisherId);
        return requestModel;
    }

    public static RequestModel getSubjectTopicList(String userId, String studyLevelId, String examId, String subjectId, String screenName) {

        // Adds only userid, subject_id and screen_name to the base model.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("subject_id", subjectId);
        requestModel.addParam("screen_name", screenName);

        return requestModel;
    }

    public static RequestModel getNewCourseSubscribeNotificationParams(String userId, int examId) {

        // examId is an int here, so exam_id goes out as a number. Most other builders send exam_id
        // as a string.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("exam_id", examId);

        return requestModel;
    }


    public static RequestModel getQuestionPackListParams(String username,
                                                         String userId,
                                                         String topic_id,
                                                         int pack_type,
                                                         int page_number,String responseOffset) {

        // pack_type is sent under type and page_number as an int. offset is always the fixed
        // string "10".
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("topic_id", topic_id);
        requestModel.addParam("page_number", page_number);
        requestModel.addParam("type", pack_type);
        requestModel.addParam("offset", "10");
        requestModel.addParam("username", username);
        return requestModel;
    }

    public static RequestModel getQuestionPackStoreParams(String username,
                                                         String userId,
                                                         String topic_id) {

        // Sends userid, topic_id and username. It is the same as getQuestionPackListParams without
        // any paging or type keys.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("topic_id", topic_id);
        requestModel.addParam("username", username);
        return requestModel;
    }

    public static RequestModel getQuestionPackChangeParams(String userId, String pack_id) {

        // Adds only userid and pack_id.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("pack_id", pack_id);

        return requestModel;
    }

    public static RequestModel getQuestionPackGroupDetailParams(String username,
                                                         String userId,
                                                         String question_pack_group_id) {

        // The group is identified by question_pack_group_id, sent with userid and username.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("question_pack_group_id", question_pack_group_id);
        requestModel.addParam("username", username);
        return requestModel;
    }

    public static RequestModel getAssessTestSectionList(String username,
                                                        String userId,
                                                        String plan_category_id,
                                                        ArrayList<AssessFilterSectionItemModel.Filter> filters,
                                                        String study_level_id,
                                                        String exam_id) {

        // filters is converted to a JSON string by HLJsonUtils before it is added, so the whole
        // list travels as one text parameter rather than as nested values.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("plan_category_id", plan_category_id);
        requestModel.addParam("filters", HLJsonUtils.convertPOJOToJSONString(filters));
        requestModel.addParam("username", username);
        requestModel.addParam("study_level_id", study_level_id);
        requestModel.addParam("exam_id", exam_id);

        return requestModel;
    }
    public static RequestModel getAssessTestListEvent(String username,
                                                      String userId,
                                                      String type,
                                                      int page,
                                                      int offset,
                                                      String planCategoryId,
                                                      ArrayList<AssessFilterSectionItemModel.Filter> filters,
                                                      String groupingType) {

        // plan_category_id is left out only when planCategoryId is null; an empty string is still
        // sent. filters is turned into a JSON string, and offset is sent as per.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("type", type);
        requestModel.addParam("page", page);
        requestModel.addParam("per", offset);
        if (planCategoryId != null)
            requestModel.addParam("plan_category_id", planCategoryId);
        requestModel.addParam("filters", HLJsonUtils.convertPOJOToJSONString(filters));
        requestModel.addParam("username", username);

        return requestModel;
    }

    public static RequestModel getAssessTestGroupListEvent(String username,
                                                      String userId,
                                                      String type,
                                                      int page,
                                                      int offset,
                                                      String planCategoryId,
                                                      ArrayList<AssessFilterSectionItemModel.Filter> filters,
                                                      String query,
                                                      String groupingType) {

        // Same null rule and JSON filters as getAssessTestListEvent, plus grouping_type, which is
        // always added even when groupingType is null.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("type", type);
        requestModel.addParam("grouping_type", groupingType);
        requestModel.addParam("page", page);
        requestModel.addParam("per", offset);
        if (planCategoryId != null)
            requestModel.addParam("plan_category_id", planCategoryId);
        requestModel.addParam("filters", HLJsonUtils.convertPOJOToJSONString(filters));
        requestModel.addParam("username", username);

        return requestModel;
    }

    //PRACTICE
    public static RequestModel getAssessTestAssignment(String userId, String test_id) {

        // Sends the test under test_id. getTestDetails sends the same two keys.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("test_id", test_id);

        return requestModel;
    }

    public static RequestModel getAssessTestGroupDetailParams(String userId, String assessment_test_group_id) {

        // Sends userid and assessment_test_group_id, both strings passed unchanged.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("assessment_test_group_id", assessment_test_group_id);
        return requestModel;
    }

    public static RequestModel getAssessDetail(String username,String userId, String uuid) {

        // The test is identified by its uuid under test_uuid, unlike the test_id key used by
        // getTestDetails and getAssessTestAssignment.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("test_uuid", uuid);
        requestModel.addParam("username", username);
        return requestModel;
    }

    public static RequestModel getAssessFilterListParams(String userId, String plan_category_id) {

        // Adds userid and plan_category_id. Unlike the assess list builders, it sends
        // plan_category_id even when null.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("plan_category_id", plan_category_id);
        return requestModel;
    }

    public static RequestModel getTestDetails(String userId, String testId) {
        // Adds userid and test_id, the same keys as getAssessTestAssignment.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("test_id", testId);

        return requestModel;
    }

    public static RequestModel getAssessReportList(String userId, int page, int offset) {
        // Paged with int page and offset, where offset goes under per.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("page", page);
        requestModel.addParam("per", offset);
        return requestModel;
    }

    public static RequestModel getBookCheckoutParams(String username,String userId, String bookId) {
        // Sends userid, username and book_id.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("username", username);
        requestModel.addParam("book_id", bookId);
        return requestModel;
    }

    public static RequestModel generateInvoice(String orderId,
                                               String name,
                                               String email,
                                               String country,
                                               String userState,
                                               String userCity,
                                               String userGstin) {
        // The buyer's state and city go under the short keys state and city. gstin and the other
        // invoice fields pass through unchanged.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("order_id", orderId);
        requestModel.addParam("name", name);
        requestModel.addParam("email", email);
        requestModel.addParam("country", country);
        requestModel.addParam("state", userState);
        requestModel.addParam("city", userCity);
        requestModel.addParam("gstin", userGstin);
        // The version name is read at the moment the request is built, through the application
        // object returned by ZaltaLioApp.get().
        requestModel.addParam("version_number", AppUtils.getCurrentVersionName(ZaltaLioApp.get()));
        return requestModel;
    }

    public static RequestModel getRecordLectureActivityParams(String userId,
                                                              int courseId,
                                                              int lectureId) {
        // Same userid, course_id and lecture_id keys, with int values, as getLectureItemParams.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("course_id", courseId);
        requestModel.addParam("lecture_id", lectureId);
        return requestModel;
    }

    public static RequestModel getLiveCourseRecommendedPackParams(String userId,
                                                                  int courseId,
                                                                  int lectureId) {
        // Same userid, course_id and lecture_id keys, with int values, as getLectureItemParams.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("course_id", courseId);
        requestModel.addParam("lecture_id", lectureId);
        return requestModel;
    }

    //GENERAL
    public static RequestModel getStudyLevelsForUserParams(String userId) {
        // userid is the only key added to the base model.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        return requestModel;
    }

    public static RequestModel getExamFilterParams(String userId) {
        // userid is the only key added to the base model.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        return requestModel;
    }

    public static RequestModel getCheckPassportProductsUnlocked(String userId) {
        // userid is the only key added to the base model.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        return requestModel;
    }

    public static RequestModel getSaveCheckInParams(String userId,
                                                    String examId,
                                                    String subjectId, String topicId) {
        // The topic goes under topic_id here, while getNewLessonRequestParams sends a topic id
        // under chapterid.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("exam_id", examId);
        requestModel.addParam("subject_id", subjectId);
        requestModel.addParam("topic_id", topicId);
        return requestModel;
    }

    public static RequestModel checkInMarkCurrentExam(String userId, String studyLevelId, String examId) {
        // Sends the study level and exam together with userid. All three are strings passed
        // through unchanged.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("study_level_id", studyLevelId);
        requestModel.addParam("exam_id", examId);
        return requestModel;
    }

    public static RequestModel getStudentEmailLoginParams(String username, String password) {
        // Sends username and password as given, on top of the base model.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("username", username);
        requestModel.addParam("password", password);
        return requestModel;
    }

    public static RequestModel getStudentEmailSignUpParams(String email,
                                                           String password,
                                                           String firstName,
                                                           String lastName,
                                                           String class_id,
                                                           String exam_id,
                                                           String promo_code_text,
                                                           String time_zone,
                                                           String imeiId,
                                                           String uuid) {
        // Several keys differ from their argument names: class_id goes under class,
        // promo_code_text under code and time_zone under timezone. The device identifiers are sent
        // as imei_id and uuid.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("email", email);
        requestModel.addParam("password", password);
        requestModel.addParam("first_name", firstName);
        requestModel.addParam("last_name", lastName);
        requestModel.addParam("class", class_id);
        requestModel.addParam("exam_id", exam_id);
        requestModel.addParam("imei_id", imeiId);
        requestModel.addParam("uuid", uuid);
        requestModel.addParam("code", promo_code_text);
        requestModel.addParam("timezone", time_zone);
        return requestModel;
    }

    public static RequestModel getStreakHistoryListParam(String userId, long startDate) {
        // A startDate of 0 leaves start_date out, while any other value, negatives included, is
        // sent. For example, 0 gives only userid, and 1700 gives userid plus start_date 1700.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        if(startDate!=0)
            requestModel.addParam("start_date", startDate);
        return requestModel;
    }

    public static RequestModel getCheckinHistoryParams(String userId) {
        // userid is the only key added to the base model.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        return requestModel;
    }

    public static RequestModel getSubjectList(String userId, String studyLevelId, String examId, String screen_name) {
        // Sends userid, study_level_id, exam_id and screen_name, each passed unchanged.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("study_level_id", studyLevelId);
        requestModel.addParam("exam_id", examId);
        requestModel.addParam("screen_name", screen_name);
        return requestModel;
    }

    public static RequestModel getSubmitTutorReview(String userId,
                                                    String lessonId,
                                                    String rating,
                                                    String isForceRatingStr,
                                                    String lessonFeedList,
                                                    String chatIssue,
                                                    String tutorIssueStr,
                                                    String genericStr) {
        // Every review field is taken and sent as a String, including rating and the forced-rating
        // flag. lessonFeedList must already be in its final text form, since nothing here
        // serializes it.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("lessonid", lessonId);
        requestModel.addParam("rating", rating);
        requestModel.addParam("is_forced_rating", isForceRatingStr);
        requestModel.addParam("lesson_feedback_list", lessonFeedList);
        requestModel.addParam("chat_issue_feedback_text", chatIssue);
        requestModel.addParam("tutor_issue_feedback_text", tutorIssueStr);
        requestModel.addParam("generic_feedback_text", genericStr);
        return requestModel;
    }

    public static RequestModel getPassportDetailParams(String getUserId) {
        // userid is the only key added to the base model.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid",getUserId);
        return requestModel;
    }

    //HOMEWORKS
    public static RequestModel getTestList(String userId, String testType, int pageNumber, int offset) {
        // testType is sent under due, with page_number and offset as ints. getHomeworkList builds
        // exactly the same keys.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("due", testType);
        requestModel.addParam("page_number", pageNumber);
        requestModel.addParam("offset", offset);
        return requestModel;
    }

    public static RequestModel getHomeworkList(String userId,String testType, int pageNumber, int offset) {
        // Identical keys to getTestList: due, page_number and offset.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("due", testType);
        requestModel.addParam("page_number", pageNumber);
        requestModel.addParam("offset", offset);
        return requestModel;
    }

    public static RequestModel getPaymentOrderIdParams(String userId,
                                                       String source,
                                                       String products) {
        // products is a single string passed through unchanged, so any list encoding has to happen
        // before this call.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("source", source);
        requestModel.addParam("products", products);
        return requestModel;
    }

    /**
     * Capture request for a Razorpay payment made against the order generated for it.
     */
    public static RequestModel getRazorpayPaymentParams(String userId,
                                                        String razorpayPaymentId,
                                                        String orderId) {
        // userid is sent together with the payment id and order id.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("razorpay_payment_id", razorpayPaymentId);
        requestModel.addParam("order_id", orderId);
        return requestModel;
    }

    public static RequestModel getVideoSectionList(String userId, String topicId) {
        // Sends userid and topic_id, with include_paid_lectures fixed at true.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("topic_id", topicId);
        requestModel.addParam("include_paid_lectures",true);
        return requestModel;
    }

    public static RequestModel getVideoSectionAllVideoList(String userId, String topic_id, String type, int page, int per) {
        // Paged with int page and per. The type string selects the section, and
        // include_paid_lectures is fixed at true.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("topic_id", topic_id);
        requestModel.addParam("type", type);
        requestModel.addParam("page", page);
        requestModel.addParam("per", per);
        requestModel.addParam("include_paid_lectures",true);
        return requestModel;
    }

    public static RequestModel getEvaluateTest(String userId) {
        // userid is the only key added to the base model.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        return requestModel;
    }

    public static RequestModel getEvaluateTimetable(String userId, long startDate, int page, int per, String contentType) {
        // startDate is always sent, even when it is 0, unlike getStreakHistoryListParam. Paging
        // uses page and per, and content_type is passed through unchanged.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("page", page);
        requestModel.addParam("per", per);
        requestModel.addParam("start_date", startDate);
        requestModel.addParam("content_type", contentType);
        return requestModel;
    }

    public static RequestModel getEvaluateStatus(String userId, String context, String assignmentId) {
        // Sends context and assignment_id as strings alongside userid.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("context", context);
        requestModel.addParam("assignment_id", assignmentId);
        return requestModel;
    }

    public static RequestModel getEvaluateHomeWork(String userId) {
        // userid is the only key added to the base model.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        return requestModel;
    }

    public static RequestModel getHomeWorkDetails(String userid, String homeworkId) {
        // Adds userid and homework_id.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userid);
        requestModel.addParam("homework_id", homeworkId);
        return requestModel;
    }

    public static RequestModel getMyPackBookComponentListParams(String username,String userId, String bookId, String componentType) {
        // component_type is sent together with the book and user identifiers.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("username", username);
        requestModel.addParam("book_id", bookId);
        requestModel.addParam("component_type", componentType);
        return requestModel;
    }

    public static RequestModel getEReaderBookComponentPdfLink(String userId, String readPackUuid) {
        // The book component is identified by read_pack_uuid, sent with userid.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("read_pack_uuid", readPackUuid);
        return requestModel;
    }

    public static RequestModel getBookComponents(String userId, String bookId) {
        // Same flow as the other builders despite the local variable's name: the base model plus
        // userid and book_id.
        RequestModel baseAuthParams = getBaseAuthParams();
        baseAuthParams.addParam("userid", userId);
        baseAuthParams.addParam("book_id", bookId);
        return baseAuthParams;
    }

    public static RequestModel getBookContinueRead(String userId, int page, int perPage) {
        // Paged with page and per, where perPage is sent as per.
        RequestModel baseAuthParams = getBaseAuthParams();
        baseAuthParams.addParam("userid", userId);
        baseAuthParams.addParam("page", page);
        baseAuthParams.addParam("per", perPage);
        return baseAuthParams;
    }

    public static RequestModel getLectureListParams(String userId,
                                                    CourseModel course,
                                                    long beforeTimestamp,
                                                    long afterTimestamp) {
        // Each optional key is left out for its empty value: a null course drops course_id, and a
        // 0 timestamp drops before_timestamp or after_timestamp. For example, a course with both
        // timestamps 0 sends userid, course_id and include_paid_lectures.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        if (course != null) {
            requestModel.addParam("course_id", course.getId());
        }
        if (beforeTimestamp != 0) {
            requestModel.addParam("before_timestamp", beforeTimestamp);
        }
        if (afterTimestamp != 0) {
            requestModel.addParam("after_timestamp", afterTimestamp);
        }
        requestModel.addParam("include_paid_lectures",true);
        return requestModel;
    }

    public static RequestModel getEnrollToCourseParams(String userId,
                                                       CourseModel course,
                                                       String examId) {
        // course must not be null, because getId is called on it directly; getLectureListParams
        // checks for null first. The String overload below sends the same keys.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("course_id", course.getId());
        requestModel.addParam("exam_id", examId);

        return requestModel;
    }

    public static RequestModel getEnrollToCourseParams(String userId,
                                                       String courseId,
                                                       String examId) {
        // Same keys as the CourseModel overload, but courseId is sent as the given string rather
        // than taken from getId.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("course_id", courseId);
        requestModel.addParam("exam_id", examId);

        return requestModel;
    }

    public static RequestModel getCourseListParams(String userId,
                                                   String studyLevelId,
                                                   String examId, boolean isEnrolled) {
        // enrolled is added only when isEnrolled is true. false leaves the key out rather than
        // sending enrolled=false.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("study_level_id", studyLevelId);
        requestModel.addParam("exam_id", examId);
        if(isEnrolled)
        requestModel.addParam("enrolled", true);
        return requestModel;
    }

    public static RequestModel getNotifyLectureParams(String userId,
                                                      int courseId,
                                                      int lectureId) {
        // Same userid, course_id and lecture_id keys, with int values, as getLectureItemParams.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("course_id", courseId);
        requestModel.addParam("lecture_id", lectureId);
        return requestModel;
    }

    public static RequestModel lectureSearchParams(String userId,
                                                   int coursePk,
                                                   String query,
                                                   long afterTimestamp) {
        // Unlike getLectureListParams, after_timestamp is always sent, so 0 goes out as 0. The
        // search text travels under q.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("q", query);
        requestModel.addParam("course_id", coursePk);
        requestModel.addParam("after_timestamp", afterTimestamp);
        requestModel.addParam("include_paid_lectures",true);
        return requestModel;
    }



    //COMMON REQUEST PARAMS
    public static RequestModel saveMyStudyLevelExamList(String userId,
                                                        List<MySaveStudyLevelExamsData> mySaveStudyLevelData) {
        // The list object is added as-is and is not converted with HLJsonUtils the way the assess
        // filters are. How it serializes depends on RequestModel.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        requestModel.addParam("my_exams_data", mySaveStudyLevelData);
        return requestModel;
    }

    public static RequestModel getMyExamLIst(String userId) {
        // userid is the only key added to the base model.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        return requestModel;
    }

    public static RequestModel getAllStudyLevelWithExamsList(String userId) {
        // userid is the only key added to the base model. For the same user it gives the same
        // parameters as getMyExamLIst.
        RequestModel requestModel = getBaseAuthParams();
        requestModel.addParam("userid", userId);
        return requestModel;
    }
}
