/*
 * Collects as constants the server endpoints and the custom status codes the app refers to. Five
 * base URLs are read from string resources while the class initializes. Constants that concatenate
 * a base URL (check-in, Paytm, asset, install-referrer and report analytics) are full URLs. Most
 * other entries are host-less paths that start with the "/v2" prefix. Static fields initialize in
 * textual order, so each base URL is assigned before any later line uses it. Segments in curly
 * braces, such as {lesson_id}, are placeholders that must be replaced before a request is sent.
 */
package com.zaltalio.common.utils;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;

public class ApiConstants {

    /**
     * Read from string resources when the class is first loaded, so ZaltaLioApp.get() must
     * already return the application before any field here is touched. The values are then fixed
     * for the life of the process.
     */
    public static final String BASE_URL = ZaltaLioApp.get().getString(R.string.APP_BASE_URL);
    /**
     * ASSET_BASE_URL is the host for the tutor asset endpoints further down, which carry no
     * version prefix.
     */
    public static final String ASSET_BASE_URL = ZaltaLioApp.get().getString(R.string.ASSET_BASE_URL);
    public static final String ENGAGE_BASE_URL = ZaltaLioApp.get().getString(R.string.ENGAGE_BASE_URL);
    /**
     * WEB_APP_BASE_URL feeds ASSESS_REPORT_ANALYTICS_URL. It has to be declared above that
     * constant, because Java rejects a simple-name forward reference in a static field
     * initializer.
     */
    public static final String WEB_APP_BASE_URL = ZaltaLioApp.get().getString(R.string.WEB_APP_BASE_URL);
    public static final String E_VERSION_URL = ZaltaLioApp.get().getString(R.string.E_VERSION_URL);

    //App utility urls
    public static final String URL_VERSION = "/v2";


    /**
     * Path constants like this one hold no host: "/v2" + "/api/users/logout/" yields
     * "/v2/api/users/logout/". A base URL therefore has to be joined to it where the request is
     * built.
     */
    public static final String LOGOUT_USER_URL = URL_VERSION + "/api/users/logout/";
    public static final String GENERIC_DATA_LOADER_URL = URL_VERSION + "/api/users/generic_data_loader/";
    public static final String REGISTER_DEVICE_FOR_PUSH_URL = URL_VERSION + "/api/users/registerDevice/";
    /**
     * {lesson_id} is a literal placeholder segment. For a lesson id of 12, the filled path reads
     * "/v2/api/session/12/end_lesson/".
     */
    public static final String STUDENT_END_CHAT_URL = URL_VERSION + "/api/session/{lesson_id}/end_lesson/";
    public static final String PREVIOUS_LESSON_MESSAGE_LIST_URL = URL_VERSION + "/api/session/lessonMessages/";
    public static final String PREVIOUS_LESSON_STUDENT_URL = URL_VERSION + "/api/session/getPreviousLessonsForStudent/";
    public static final String PREVIOUS_LESSON_TUTOR_URL = URL_VERSION + "/api/session/getPreviousLessonsForTutor/";
    public static final String STUDENT_LESSON_SUMMARY = URL_VERSION + "/api/session/instant/lessonSummaryForStudent/";
    public static final String TUTOR_LESSON_SUMMARY = URL_VERSION + "/api/session/instant/lessonSummaryForTutor/";
    public static final String TUTOR_REPORT_ABUSE_URL = URL_VERSION +"/api/session/lesson/tutor-submit-abuse/";
    public static final String STUDENT_SUBMIT_TUTOR_REVIEW_URL = URL_VERSION + "/api/session/instant/reviewTutor/";

    /**
     * These three paths end without a trailing slash, unlike most entries here. The same holds for
     * the dashboard, check_attempts and get_est paths.
     */
    public static final String GET_COUNTRIES = URL_VERSION + "/api/monetary/get_countries";
    public static final String GET_STATE_BY_COUNTRY = URL_VERSION + "/api/monetary/get_states";
    public static final String GET_CITY_BY_STATE = URL_VERSION + "/api/monetary/get_cities";
    public static final String GET_SUPPORTED_VERSIONS_URL = URL_VERSION + "/api/appVersionDetails/";

    //Student registration and verification
    public static final String STUDENT_SIGNUP_MAIN_URL = URL_VERSION + "/api/users/registerStudent/";
    public static final String STUDENT_PROMOCODE_APPLY_URL = URL_VERSION + "/api/users/registerStudentWithCode/";

    public static final String STUDENT_SIGN_IN_UP = URL_VERSION + "/api/users/phone_auth/signup/";
    /**
     * STUDENT_SIGN_IN_VERIFY and STUDENT_SIGN_UP_VERIFY are the same string, so both constants
     * lead to one endpoint. Changing one without the other splits them.
     */
    public static final String STUDENT_SIGN_IN_VERIFY = URL_VERSION + "/api/users/phone_auth/verify/";
    public static final String STUDENT_STORE_URL = URL_VERSION + "/api/monetary/store_v2/";
    /**
     * {plan_type_id} has to be substituted; a plan type id of 3 gives
     * "/v2/api/monetary/store_v2/3/".
     */
    public static final String STUDENT_STORE_PLAN_DETAIL = URL_VERSION + "/api/monetary/store_v2/{plan_type_id}/";
    public static final String STUDENT_STORE_LAYOUT = URL_VERSION + "/api/monetary/store_layout/";
    public static final String STUDENT_GET_STUDY_LEVELS_FOR_USER = URL_VERSION + "/api/exams/get_study_levels_for_user/";
    /**
     * Same path as STUDY_LEVEL_WITH_EXAM_LIST, declared further down.
     */
    public static final String STUDENT_GET_STUDY_LEVEL_WITH_EXAM_URL = URL_VERSION + "/api/exams/get_study_levels_with_exam/";
    public static final String STUDENT_SIGN_UP_UPDATE_CLASS = URL_VERSION + "/api/users/phone_auth/profile_update/";
    public static final String STUDENT_VALIDATE_COUPON = URL_VERSION + "/api/users/phone_auth/validate_coupon_code/";
    public static final String STUDENT_SIGN_UP_VERIFY = URL_VERSION + "/api/users/phone_auth/verify/";


    public static final String STUDENT_SIGNUP_VERIFY_OTP_URL = URL_VERSION + "/api/users/verify_signup/";
    public static final String STUDENT_LOGIN_URL = URL_VERSION + "/api/users/studentLogin/";
    public static final String INITIATE_GENERIC_OTP = URL_VERSION + "/api/users/initiate_otp/";
    public static final String VERIFY_GENERIC_OTP = URL_VERSION+ "/api/users/verify_otp/";
    public static final String REFRESH_CONNECTION_ID = URL_VERSION+ "/api/users/refresh_connection_id/";

    public static final String INITIATE_OTP_FOR_USER = URL_VERSION + "/api/users/initiate_otp_for_user/";
    public static final String CHANGE_PASSWORD_WITH_OTP_URL = URL_VERSION +  "/api/users/change_password/";
    public static final String UPDATE_PHONE_NUMBER_WITH_OTP_URL = URL_VERSION +  "/api/users/update_phone/";
    public static final String VERIFY_DEVICE_SWITCH_WITH_OTP = URL_VERSION +  "/api/users/device_switch/";

    //Get student personal details
    public static final String STUDENT_GET_PERSONAL_DETAILS_URL = URL_VERSION + "/api/users/v2/get_student_personal_details/";
    public static final String STUDENT_EDIT_PROFILE = URL_VERSION + "/api/users/student_edit_profile/";

    public static final String STUDENT_GET_DASHBOARD_HOME_URL = URL_VERSION + "/api/users/dashboard";
    public static final String STUDENT_GET_DASHBOARD_HOME_V2_URL = URL_VERSION + "/api/users/dashboard_v2";

    public static final String STUDENT_MY_EXAM = URL_VERSION + "/api/exams/get_my_exams/";
    public static final String SAVE_STUDY_LEVEL_EXAMS_LIST = URL_VERSION + "/api/exams/create_my_exams/";
    public static final String EREADER_BOOK_COMPONENT = URL_VERSION + "/api/reader/pdf-stream/";
    public static final String GET_BOOK_SHELF = URL_VERSION + "/api/shelf/books/";
    /**
     * GET_BOOK_DETAIL holds the same path as GET_BOOK_SHELF.
     */
    public static final String GET_BOOK_DETAIL = URL_VERSION + "/api/shelf/books/";
    public static final String RAZORYPAY_PAYMENT_CAPTURE_URL = URL_VERSION + "/api/monetary/razorPayCapture/";
    public static final String GET_BOOK_COMPONENTS = URL_VERSION + "/api/shelf/book_component/";
    public static final String STORE_BOOKS_LIST = URL_VERSION + "/api/monetary/store/books/";
    public static final String STORE_PLAN_LIST = URL_VERSION + "/api/monetary/store/doubts/";
    public static final String ASSESS_TEST_LIST = URL_VERSION + "/api/assessments/tests/";
    /**
     * {test_uuid} here and {assessment_id} on the next line are placeholders that must be filled
     * before use.
     */
    public static final String ASSESS_TEST_DETAIL = URL_VERSION + "/api/assessments/mock_test/{test_uuid}/";
    public static final String ASSESS_TEST_ASSIGNMENT_URL = URL_VERSION + "/api/assessments/{assessment_id}/attempt/";
    /**
     * ASSESS_TEST_SECTION_LIST repeats ASSESS_TEST_LIST, and ASSESS_TEST_SECTION_GROUP_LIST below
     * repeats ASSESS_TEST_GROUP_LIST.
     */
    public static final String ASSESS_TEST_SECTION_LIST = URL_VERSION + "/api/assessments/tests/";
    public static final String ASSESS_LIST_FILTER = URL_VERSION+"/api/assessments/filters/";
    public static final String ASSESS_TEST_GROUP_LIST = URL_VERSION + "/api/assessments/test_groups/";
    public static final String ASSESS_TEST_GROUP_DETAIL = URL_VERSION + "/api/assessments/mock_test_groups/";
    public static final String ASSESS_TEST_SECTION_GROUP_LIST = URL_VERSION + "/api/assessments/test_groups/";
    public static final String GET_EXAM_FILTERS = URL_VERSION + "/api/exams/exam_levels/";
    public static final String QUESTION_PACK_STORE = URL_VERSION + "/api/question_pack/question_pack_selector/";
    public static final String QUESTION_PACK_CHANGE_URL = URL_VERSION + "/api/question_pack/change_question_pack/";
    public static final String QUESTION_PACK_LIST = URL_VERSION + "/api/question_pack/view_more/";
    public static final String QUESTION_PACK_GROUP_DETAIL_URL = URL_VERSION + "/api/question_pack/question_pack_group_details/";
    /**
     * BOOK_CHECKOUT_ and BOOK_CHECKOUT_V2 differ only in their last segment, book_details versus
     * book_details_v2.
     */
    public static final String BOOK_CHECKOUT_ = URL_VERSION + "/api/question_pack/book_details/";
    public static final String BOOK_CHECKOUT_V2 = URL_VERSION + "/api/question_pack/book_details_v2/";
    public static final String GENERATE_ORDER_ID_URL = URL_VERSION + "/api/monetary/generate_product_orderid/";
    public static final String PASSPORT_DETAILS_URL = URL_VERSION + "/api/monetary/passport/";
    public static final String MULTI_PASSPORT_DETAILS_URL = URL_VERSION + "/api/monetary/multi-passport/";
    public static final String STUDY_LEVEL_WITH_EXAM_LIST = URL_VERSION + "/api/exams/get_study_levels_with_exam/";
    public static final String PRACTICE_SUBJECT_LIST = URL_VERSION + "/api/exams/subjects/";
    public static final String CHECK_PASSPORT_PRODUCTS_UNLOCKED = URL_VERSION + "/api/users/passport_products_unlocked/";


    /**
     * {subject_id} sits mid-path, so "/topics/" stays after it once substituted. For example,
     * subject 5 gives "/v2/api/exams/subjects/5/topics/".
     */
    public static final String SUBJECT_TOPIC_LIST = URL_VERSION + "/api/exams/subjects/{subject_id}/topics/";
    public static final String MY_LIB_TEST_LIST = URL_VERSION + "/api/users/test/subscriptions/";
    public static final String MY_LIB_READ_LIST = URL_VERSION + "/api/users/read/subscriptions/";
    public static final String MY_LIB_DOUBT_LIST = URL_VERSION + "/api/users/doubt/subscriptions/";
    public static final String MY_LIB_PRACTICE_LIST = URL_VERSION + "/api/users/practice/subscriptions/";
    public static final String MY_LIB_TESTGROUP_LIST = URL_VERSION + "/api/users/testgroup/subscriptions/";
    public static final String GET_BOOK_CONTINUE_READ = URL_VERSION ;
    public static final String ASSESS_REPORT_LIST = URL_VERSION + "/api/assessments/test_reports/";
    /**
     * Unlike the brace placeholders, ASSIGNMENT_ID and USER_TOKEN are plain uppercase tokens
     * inside a full web URL that already carries its query string. Both have to be replaced by
     * text substitution, and this is an absolute URL, not a host-less path.
     */
    public static final String ASSESS_REPORT_ANALYTICS_URL = WEB_APP_BASE_URL + "/assessments/reports/ASSIGNMENT_ID/details?platform_os=android&token=USER_TOKEN";
    public static final String STUDENT_COURSE_LIST_URL = URL_VERSION + "/api/live/courses/";
    /**
     * {course_id} appears in this path and the next one; the search path adds "/search/" after it.
     */
    public static final String STUDENT_LECTURE_LIST_URL = URL_VERSION + "/api/live/courses/{course_id}/";
    public static final String STUDENT_LECTURE_SEARCH_URL = URL_VERSION + "/api/live/courses/{course_id}/search/";
    public static final String STUDENT_COURSE_CHECK_IN_URL = URL_VERSION + "/api/live/courses/checkin/";
    public static final String STUDENT_GET_LECTURE_ITEM_URL = URL_VERSION + "/api/live/lecture/";
    public static final String STUDENT_NOTIFY_LECTURE_URL = URL_VERSION + "/api/live/courses/lectures/subscribe_notification/";
    public static final String CONTINUE_PRACTICING_URL = URL_VERSION + "/api/question_pack/view_all_continue_practicing/";
    public static final String STUDENT_REVIEW_CHECK_ATTEMPTS = URL_VERSION+ "/api/users/review/check_attempts";

    //LIVECLASS URL
    public static final String STUDENT_NEW_LESSON_REQUEST_URL = URL_VERSION + "/api/session/initiate_lesson/";
    public static final String STUDENT_REINITIATE_LESSON_REQUEST_URL = URL_VERSION + "/api/session/{lesson_id}/reinitiate_lesson/";
    public static final String TUTOR_GET_INSTANT_LESSON_REQUEST_URL = URL_VERSION + "/api/session/getInstantLessonsForTutor/";

    /**
     * Two placeholders, {course_id} and {lecture_id}, must both be filled.
     */
    public static final String GET_LIVE_COURSE_RECOMMENDED_PACKS = URL_VERSION + "/api/live/courses/{course_id}/lectures/{lecture_id}/packs/";
    public static final String NEW_COURSE_SUBSCRIBE_NOTIFICATION_URL = URL_VERSION + "/api/live/courses/new_course_subscribe_notification/";

    public static final String STUDENT_DASHBOARD_LIST = URL_VERSION + "/api/nalanda/student/dashboard/";
    /**
     * The homework and institution_test list paths each appear twice: STUDENT_EVAL_HOMEWORK and
     * STUDENT_EVAL_TEST below hold the same strings.
     */
    public static final String STUDENT_EVAL_GET_HOMEWORK_LIST = URL_VERSION + "/api/nalanda/student/homework/";
    public static final String STUDENT_EVAL_GET_TEST_LIST=  URL_VERSION + "/api/nalanda/student/institution_test/";
    /**
     * {id} names a single test; the homework details path below uses the same placeholder name.
     */
    public static final String STUDENT_EVAL_GET_TEST_DETAILS=  URL_VERSION + "/api/nalanda/student/institution_test/{id}/";
    public static final String STUDENT_EVAL_HOMEWORK = URL_VERSION+"/api/nalanda/student/homework/";
    public static final String STUDENT_EVAL_TEST = URL_VERSION+"/api/nalanda/student/institution_test/";
    public static final String STUDENT_EVAL_GET_HOMEWORK_DETAILS=  URL_VERSION + "/api/nalanda/student/homework/{id}/";
    /**
     * {context} and {assignment_id} are both path placeholders and must each be replaced.
     */
    public static final String STUDENT_GET_EVALUATE_STATUS=  URL_VERSION + "/api/nalanda/student/{context}/{assignment_id}/proceed/";
    /**
     * STUDENT_VIDEO_ALL_LIST and STUDENT_VIDEO_SECTION_LIST are the same {topic_id} path.
     */
    public static final String STUDENT_VIDEO_ALL_LIST = URL_VERSION+"/api/live/lectures/topic/{topic_id}/";
    public static final String STUDENT_VIDEO_SECTION_LIST = URL_VERSION+"/api/live/lectures/topic/{topic_id}/";
    public static final String STUDENT_GET_EVALUATE_TIMETABLE = URL_VERSION+"/api/nalanda/student/timetable/";


    //Server response codes
    public static final int TOKEN_EXPIRED = 440;
    /**
     * The custom status codes run from 440 to 445 with 444 left undefined, so a 444 response
     * matches none of these constants.
     */
    public static final int LOGOUT_USER = 441;
    public static final int DEVICE_SWITCH = 442;
    public static final int DEVICE_SWITCH_ERROR = 443;
    public static final int VERSION_CHECK_FAIL_ERROR = 445;

    /**
     * Absolute URL built from BASE_URL with a "/v1" segment rather than URL_VERSION, so changing
     * URL_VERSION does not move it. With a base of B it reads B + "/v1/check_in".
     */
    public static final String STUDENT_CHECK_IN_URL = BASE_URL + "/v1/check_in";
    public static final String CHECKIN_HISTORY = BASE_URL + "/v1/check_in/checkin_history";

    //PAYTM Links
    public static final String PAYTM_GENERATION_URL = BASE_URL + "/monetary/generate_paytm_checksum/";
    /**
     * The Paytm URLs join BASE_URL directly, with no version segment at all.
     */
    public static final String PAYTM_VALIDATION_URL = BASE_URL + "/monetary/validate_paytm_checksum/";

    public static final String TUTOR_SOCIAL_AUTH = URL_VERSION + "/api/users/tutor_social_auth/";
    /**
     * Each lesson action path from here to TUTOR_END_LESSON_REQUEST embeds {lesson_id}, as does
     * PROCESS_LOW_PRIORITY_LESSON further down.
     */
    public static final String TUTOR_ACCEPT_LESSON_URL = URL_VERSION + "/api/session/{lesson_id}/accept/";
    public static final String TUTOR_START_LESSON_AFTER_REVIEW_URL = URL_VERSION + "/api/session/{lesson_id}/tutor_review_ok/";
    public static final String TUTOR_END_LESSON_REQUEST  = URL_VERSION + "/api/session/{lesson_id}/tutor_end_lesson/";
    public static final String TUTOR_SUBMIT_REVIEW = URL_VERSION + "/api/session/instant/reviewStudent/";

    public static final String TUTOR_EARNINGS_URL = URL_VERSION + "/api/monetary/tutorEarnings/";

    /**
     * The asset endpoints hang off ASSET_BASE_URL without "/v2" or a trailing slash, so their
     * shape differs from the relative paths.
     */
    public static final String TUTOR_GET_ASSET_LIST_URL = ASSET_BASE_URL + "/assets/search";
    public static final String TUTOR_ADD_ASSET_URL = ASSET_BASE_URL + "/assets";
    public static final String TUTOR_ASSET_DELETE_URL = ASSET_BASE_URL + "/assets/delete";
    public static final String TUTOR_EDIT_ASSET_TAGS_URL = ASSET_BASE_URL + "/assets/update_tags";
    public static final String TUTOR_GET_USER_DETAILS_URL = URL_VERSION + "/api/users/getPersonalDetailsForTutor/";

    public static final String RECORD_PLAYER_ACTIVITY_URL = URL_VERSION + "/api/live/record-lecture-activity/";
    public static final String STUDENT_GET_USER_REFERRAL_DATA = URL_VERSION + "/api/users/referral/";

    //Install referrer save url
    public static final String STUDENT_INSTALL_REFERRER_URL = ApiConstants.BASE_URL + URL_VERSION + "/api/users/save_install_referrer_student/";
    /**
     * The install-referrer URLs combine all three parts, giving a full URL such as B +
     * "/v2/api/users/install_tracking/". The ApiConstants qualifier reads the same BASE_URL field
     * declared at the top.
     */
    public static final String TUTOR_INSTALL_REFERRER_URL = ApiConstants.BASE_URL + URL_VERSION + "/api/users/save_install_referrer_tutor/";
    public static final String GENERIC_INSTALL_REFERRER = ApiConstants.BASE_URL + URL_VERSION + "/api/users/install_tracking/";

    public static final String STUDENT_GENERATE_INVOICE = URL_VERSION + "/api/monetary/generate_invoice/";

    public static final String PROCESS_LOW_PRIORITY_LESSON = URL_VERSION + "/api/session/{lesson_id}/process_low_priority_lesson/";

    public static final String MYPACK_BOOK_COMPONENT_LIST = URL_VERSION + "/api/question_pack/book_my_packs/";
    public static final String STUDENT_EXAM_CHECKIN_MARK_CURRENT_EXAM = URL_VERSION + "/api/exams/mark_current_exam/";
    /**
     * get_est ends without a trailing slash.
     */
    public static final String STUDENT_CHECKIN_EST_DATA = URL_VERSION + "/api/exams/get_est";

    public static final String STUDENT_STREAK_HISTORY_LIST = URL_VERSION + "/api/users/streak/";
    public static final String REFRESH_FIREBASE_MQTT_TOKEN = URL_VERSION + "/api/users/refresh_firebase_mqtt_token/";
    public static final String STUDENT_GET_ACTIVITY_LIST = URL_VERSION + "/api/users/activities/";

}
