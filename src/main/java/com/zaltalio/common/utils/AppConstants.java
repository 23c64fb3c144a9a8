/*
 * Declares the app's shared named values: keys for stored settings and passed extras, code strings
 * exchanged with other parts of the program, request and action codes, page sizes and timer
 * defaults. The class declares no methods and holds no state beyond these fields. Values are
 * matched by equality, not by name. Many groups reuse the same string under different names, and
 * the nested interfaces repeat several top-level values, so either name matches the same input. A
 * few fields are not final and can be reassigned at runtime.
 */
package com.zaltalio.common.utils;

/**
 * Every member is static, so no instance is needed to read any value; nested interface fields are
 * implicitly public static final.
 */
public class AppConstants {
    /**
     * The three policy addresses and the logo address below are not final, so any code can
     * reassign them while the app runs; a reader gets whatever value is current at that moment,
     * which may differ from the literal shown.
     */
    public static String TERM_SERVICE_URL="https://www.tutorapp.example/site/policy/tos";
    public static String TERM_SERVICE_URL_TUTOR="https://www.tutorapp.example/site/policy/tutor_tos";
    public static String PRIVACY_POLICY_URL="https://www.tutorapp.example/site/policy/privacy";

    public static String HL_LOGO_URL="https://s3-ap-southeast-1.amazonaws.com/example-prod-upload/question+packs/2.png";

    public static final String DEBUG_TAG = "hl-Log";
    public static final String DEBUG_TAG_2 = "hl-Log-2";
    /**
     * The string values from here on work as lookup keys, so a value written under one string is
     * found only by reading with the identical string; changing a key's text strands anything
     * already saved or passed under the old text.
     */
    public static final String IS_FIRST_LAUNCH = "is_first_launch";
    public static final String IS_FORCED_RATING = "is_forced_rating";
    public static final String IS_FORCED_UPDATE_REQUIRED = "is_forced_update_required";
    public static final String UNSUPPORTED_VERSION_ERROR_MSG = "unsupported_version_error_msg";
    public static final String RATE_LAST_SESSION = "rate_last_session";
    public static final String INSTALL_REFERRER_URL = "install_referrer_url";
    public static final String INSTALL_REFERRER_DATA = "install_referrer_data";
    public static final String GCM_TOKEN_SENT_TO_SERVER = "gcm_token_sent_to_server";
    public static final String LOGIN = "login";
    public static final String SIGNUP = "signup";

    /**
     * The values stored under this key are the strings USER_TYPE_STUDENT and USER_TYPE_TUTOR, not
     * ints, so "1".equals(value) matches a tutor while an int 1 would never equal the stored
     * string.
     */
    public static final String USER_TYPE = "usertype";     // 1 for tutor and 0 for student
    /**
     * "live" is also the value of LECTURE_STATE_LIVE, BROADCAST_STATE_LIVE and LectureStatus.LIVE,
     * so any of these names matches the same input; two of them can't be case labels in one
     * switch, since duplicate constant labels don't compile.
     */
    public static final String TAG_TYPE_LIVE = "live";
    public static final String TAG_TYPE_FREE = "free";
    public static final String TAG_TYPE_PREMIUM = "premium";

    public static final String USER_TYPE_STUDENT = "0"; // for student
    public static final String USER_TYPE_TUTOR = "1"; //for tutor
    public static final String USER_SOURCE_TYPE = "user_source_type";
    public static final String USER_SOURCE_TYPE_B2C = "B2C";
    public static final String USER_SOURCE_TYPE_PUBLISHER = "Publisher";
    public static final String USER_SOURCE_TYPE_INSTITUTE = "Institute";

    public static final String PASSWORD_SET = "password_set";
    /**
     * Not final, like PHONE_NUMBER_MIN_COUNT and OTP_MIN_COUNT, so the limit of 6 can be
     * reassigned at runtime and later reads see the new number.
     */
    public static int PASSWORD_MIN_CHARACTER_COUNT = 6;
    public static final String PHONE = "phone_number";
    /**
     * EMAIL and USER_FULL_NAME are capitalised, unlike most keys here; string keys are
     * case-sensitive, so "email" or "name" would not find what was stored under these.
     */
    public static final String EMAIL = "Email";
    public static final String USER_FULL_NAME = "Name";
    public static int PHONE_NUMBER_MIN_COUNT = 10;
    public static final String AUTH_TOKEN = "auth_token";
    public static final String USER_ID = "user_id";
    public static final String USER_DB_ID = "user_db_id";
    public static final String USER_REFERRAL_CODE = "referral_code";
    public static final String BLOG_URL = "blog_url";

    public static final String ORDER_ID = "order_id";
    /**
     * Payment source names are mixed-case words compared as exact strings, so the capitalisation
     * of each PAYMENT_SOURCE_ value must be kept as written.
     */
    public static final String PAYMENT_SOURCE_PAYTM = "Paytm";
    public static final String PAYTM_CHANNEL_ID = "WAP";
    public static final String PAYTM_THEME = "merchant";
    public static final String SELECTED_IMAGE_URI = "selected_image_uri";
    public static final String SELECTED_STUDY_LEVEL_ID = "selected_study_level_id";
    public static final String SELECTED_EXAM_ID = "selected_exam_id";
    public static final String PLAN_TYPE_ID = "plan_type_id";
    public static final String IMAGE_ASSET = "image_asset";
    public static final String TEXT_ASSET = "text_asset";
    /**
     * The HOME_SECTION_ strings here have identical twins in HOME_SECTION_TYPES, so a section type
     * matched against either name matches the other; the interface also adds types with no
     * top-level twin, such as "course_list" and "profile_completion".
     */
    public static final String HOME_SECTION_TYPE = "home_section_type";
    public static final String HOME_SECTION_HL_BLOG = "hl_blog";
    public static final String HOME_SECTION_WEB_LINK_OPENER = "web_link_opener";
    public static final String HOME_SECTION_PASSPORT = "passport_card";
    public static final String HOME_SECTION_ACTION = "dashboard_action_items";
    public static final String HOME_SECTION_RECOMM_TEST = "recommended_test";
    public static final String HOME_SECTION_PURCHASE_TEST = "purchase_test";
    public static final String HOME_SECTION_PURCHASE_QPG = "purchase_qpg";
    public static final String HOME_SECTION_UPCOMING_TEST = "test_upcoming";
    public static final String HOME_SECTION_LIVE_TEST = "test_live";
    public static final String HOME_SECTION_UPCOMING_VIDEO_LECTURE = "video_upcoming";
    public static final String HOME_SECTION_LIVE_VIDEO_LECTURE = "video_live";
    public static final String HOME_SECTION_CLEAR_DOUBT = "clear_doubt";
    public static final String HOME_SECTION_WELCOME = "welcome";
    public static final String HOME_SECTION_STREAK = "streak";
    public static final String HOME_SECTION_MARKETING = "marketing";
    /**
     * ASSET_TYPE_TEXT and ASSET_TYPE_IMAGE ("text", "image") differ from TEXT_ASSET and
     * IMAGE_ASSET ("text_asset", "image_asset"), so the two pairs aren't interchangeable.
     */
    public static final String ASSET_TYPE_TEXT = "text";
    public static final String ASSET_TYPE_IMAGE = "image";
    public static final String SCROLL_POSITION = "scroll_position";
    public static final String DEFAULT_CHECK_IN_SELECTOR_TAG = "default_check_in_selector_tag";
    /**
     * Billing modes are one-character strings whose values don't follow declaration order: carrier
     * "0", non-carrier "1", wallet "2"; equals tells them apart without parsing.
     */
    public static final String NON_CARRIER_BILLING = "1";
    public static final String CARRIER_BILLING = "0";
    public static final String WALLET_BILLING = "2";
    public static final String PAY_AS_YOU_GO = "pay_as_you_go";
    public static final String UNLIMITED_PLAN = "unlimited_plan";
    /**
     * Across this class each REQUEST_ code is different (101 to 107, 109, 110, 113, 114), and
     * CHALLENGE_LESSON_REQUEST uses 112, so a result can be routed by its code alone; a new code
     * needs a value not in this set.
     */
    public static final int REQUEST_USER_PROFILE_PERMISSIONS = 110;
    public static final int REQUEST_RECEIVE_SMS_PERMISSION=107;
    public static final int REQUEST_DELETE_ASSET_PERMISSION=105;
    public static final int REQUEST_FILE_DOWNLOAD_PERMISSION = 113;
    public static final String STREAK_HISTORY = "streak_history";
    public static final String SHOW_PURCHASE_PASSPORT_BUTTON = "show_purchase_passport_button";

    /**
     * These ids exceed int's maximum of 2,147,483,647 (360000863813 is about 168 times larger), so
     * the fields are long and each literal needs the L suffix; without it the literal would not
     * compile.
     */
    public static final long ZENDESK_USERNAME_FIELD_ID = 360000863813L;
    public static final long ZENDESK_PHONE_FIELD_ID = 360000909574L;
    public static final long ZENDESK_APP_VERSION_FIELD_ID=360001000914L;

    /**
     * "all" is also the value of ASSET_VISIBILITY_ALL, STUDENT_ACTIVITY_DEFAULT, EVALUATE_TYPE_ALL
     * and EVALUATE_TIMETABLE_CLASS_TEST_FILTER, so these names are equal when compared.
     */
    public static final String DEFAULT_FILTER_VALUE = "all";
    public static final int DEFAULT_FILTER_ID = -1;

    /**
     * Input kind codes aren't consecutive: email 0, password 1, general text 2, phone 3, OTP 4,
     * name 8; no field in this class uses 5 to 7. All six fields are non-final ints, so a new kind
     * should take a number not listed here.
     */
    public static int DATA_TYPE_PASSWORD = 1;
    public static int DATA_TYPE_EMAIL = 0;
    public static int DATA_TYPE_PHONE_NUMBER = 3;
    public static int DATA_TYPE_OTP = 4;
    public static int DATA_TYPE_GENERAL_TEXT=2;
    public static int DATA_TYPE_NAME=8;


    /**
     * The marker is the two-letter string "NA", not null or an empty string, so it is found only
     * by an equals check against "NA".
     */
    public static final String EMPTY_WELCOME_MESSAGE = "NA";

    /**
     * Non-final count of 6; reassigning it at runtime changes the value seen by every later read.
     */
    public static int OTP_MIN_COUNT = 6;
    // Request code with uniq int
    public static final int REQUEST_GALLERY_PERMISSION = 101;
    /**
     * Doodle, camera and tutor search follow gallery at 102 to 104, and generic media takes 106;
     * together with the codes above, no two REQUEST_ codes share a number.
     */
    public static final int REQUEST_DOODLE_PERMISSION = 102;
    public static final int REQUEST_CAMERA_PERMISSION = 103;
    public static final int REQUEST_TUTOR_SEARCH_PERMISSION = 104;
    public static final int REQUEST_GENERIC_MEDIA_PERMISSION = 106;
    public static final int REQUEST_FORTUMO_PERMISSIONS = 109;
    /**
     * Both extensions include the leading dot, so they are appended straight to a base name:
     * "photo" + FILE_JPEG gives "photo.jpg", while adding another dot would give "photo..jpg".
     */
    public static final String FILE_AUDIO = ".mp3";
    public static final String FILE_JPEG = ".jpg";

    /**
     * ACTION_ codes run 101 to 107 in declaration order and reuse the numbers of the REQUEST_
     * codes (ACTION_CHECK_IN and REQUEST_GALLERY_PERMISSION are both 101), so an action code and a
     * request code can't be told apart by value in a single check.
     */
    public static final int ACTION_CHECK_IN = 101;
    public static final int ACTION_INBOX_TAB = 102;
    public static final int ACTION_CONNECT_TUTOR = 103;
    public static final int ACTION_TUTOR_LESSON_DETAILS = 104;
    public static final int ACTION_START_LECTURE = 105;
    public static final int ACTION_FIREBASE_STORAGE_UPLOAD = 106;
    public static final int ACTION_FETCH_SUBJECTS = 107;

    public static final String IS_FIRST_TIME_INITIALIZED = "first_time_initialize";
    public static final String IS_PASSPORT_PRODUCTS_UNLOCKED = "is_passport_products_unlocked";
    public static final String TUTOR_FIRST_TIME_INITIALIZED = "tutor_first_time_initialized";
    public static final String SUCCESS = "success";
    public static final String QUESTION_TEXT = "question_text";
    public static final String QUESTION_IMAGE_URL = "imageurl";
    public static final String QUESTION_IMAGE_LOCAL_PATH = "image_path";
    public static final String SAVED_EST_DATA = "saved_est_data";
    public static final String SELECTED_EST_DATA = "selected_est_data";

    /**
     * Stages are strings and don't follow declaration order: "1" to "6", then OTP_V2 "7",
     * PRACTICE_QN "8" and DASHBOARD_V2 "101". As strings, "101" sorts before "2", so stages are
     * matched with equals, not ordered with compareTo.
     */
    public static final String STAGE = "stage";
    public static final String STAGE_SIGNUP_MAIN = "1";
    public static final String STAGE_SIGNUP_PHONE_NUMBER = "2";
    public static final String STAGE_SIGNUP_OTP = "3";
    public static final String STAGE_SIGNUP_OTP_V2 = "7";
    public static final String STAGE_SIGNUP_EXAM_REGISTER = "4";
    public static final String STAGE_STUDENT_DASHBOARD = "5";
    public static final String STAGE_SIGNUP_MAIN_V2 = "6";
    public static final String STAGE_STUDENT_DASHBOARD_V2 = "101";
    public static final String STAGE_SIGNUP_PRACTICE_QN = "8";
    public static final String AUTH_SOURCE_FACEBOOK = "facebook";
    public static final String AUTH_SOURCE_GOOGLE = "google";
    /**
     * Payment status values are readable phrases with a space and capitals, so a match needs the
     * exact text, including the space.
     */
    public static final String PAYMENT_STATUS_SUCCESS = "Payment Successful";
    public static final String PAYMENT_STATUS_FAILED = "Payment Failed";
    public static final String PRACTICE_QN_EST_KEY = "practice_qn_est_key";
    /**
     * Image source kinds are ints 0 to 5 (none 0, camera 1, doodle 2, gallery 3, local URI 4,
     * remote URL 5), declared out of numeric order; IMAGE_TYPE_EXTRA is the key they are passed
     * under.
     */
    public static final int REMOTE_IMAGE_URL_EXTRA = 5;
    public static final int LOCAL_IMAGE_URI_EXTRA = 4;
    public static final int NO_EXTRA = 0;
    public static final int CAMERA_EXTRA = 1;
    public static final int DOODLE_EXTRA = 2;
    public static final int GALLERY_EXTRA = 3;
    public static final String IMAGE_TYPE_EXTRA = "passed_extra";
    /**
     * Button results are digit strings; "1" to "3" cover the three standard buttons, and GALLERY
     * "4" and CAMERA "5" are declared in the reverse of their numeric order.
     */
    public static final String POSITIVE_BUTTON_CLICKED = "1";
    public static final String NEGATIVE_BUTTON_CLICKED = "2";
    public static final String NEUTRAL_BUTTON_CLICKED = "3";
    public static final String CAMERA_BUTTON_CLICKED = "5";
    public static final String GALLERY_BUTTON_CLICKED = "4";
    public static final String DOODLE_BUTTON_CLICKED = "6";
    public static final int LIST_SMOOTH_SCROLL_THERSHOLD_COUNT = 30;
    public static final String CHECK_IN_PRACTICE_QN_HEADER = "practice_qn_header";
    public static final String CHECK_IN_PRACTICE_IMAGE_URL = "practice_qn_image_url";

    public static final String FAQ_STUDENT_TAG = "student";
    public static final String FAQ_TUTOR_TAG = "tutor";

    /**
     * The package-style prefix makes this action string specific to this app; a broadcast and its
     * receiver only meet when both use this exact value.
     */
    public static final String COUNTDOWN_INTENT = "com.zaltalio.student.countdown_br";
    public static final String COUNTDOWN_VALUE = "countdown";
    public static final String IS_COUNTDOWN_FINISHED = "iscountdowndone";

    public static final String IMAGE_URL_EXTRA = "image_url_extra";

    /**
     * The key text "lesson_started_at" carries no unit; the milliseconds unit is stated only in
     * the constant's name.
     */
    public static final String LESSON_STARTED_AT_TIME_IN_MILLIS = "lesson_started_at";
    public static final String QUESTION_TEXT_EXTRA = "question_text_extra";

    public static final String QUEUE_SUB_HEADER_TEXT_EXTRA = "queue_sub_header_text_extra";
    public static final String QUEUE_HEADER_TEXT_EXTRA = "queue_header_text_extra";
    public static final String QUEUE_NOTIFICATION_TEXT_EXTRA ="queue_notification_text_extra";
    public static final String QUEUE_COUNTDOWN_TIME_TEXT_EXTRA ="queue_countdown_time_text_extra";



    public static final String LESSON_READY_DIALOG_TEXT_EXTRA = "lesson_ready_dialog_text";
    public static final String LESSON_REQUEST_READY_BUTTON_TYPE="lesson_request_ready_button_type";

    /**
     * Both this key and QUEUE_COUNTDOWN_TIME_TEXT_EXTRA above exist, one for a number of seconds
     * by its name and one for text; they are separate keys and don't share a value.
     */
    public static final String QUEUE_COUNTDOWN_TIME_IN_SECONDS = "queue_countdown_time_seconds";
    public static final String IS_QUEUED_LESSON_STATUS_EXTRA = "queued_lesson_request_extra";
    public static final String PAYMENT_SOURCE_FORTUMO = "Fortumo";
    public static final String PAYMENT_SOURCE_RAZORPAY = "RazorPay";
    public static final String RTDB_CONNECTION_ID = "rtdb_connection_id";
    public static final String LAST_RECEIVED_LESSON_TIMESTAMP = "last_received_timestamp";

    public static final String BOOK_NAME = "book_name";
    public static final String EXAM_NAME = "exam";
    public static final String SUBJECT_NAME = "subject";
    public static final String PROGRESS_DIALOG_FRAGMENT_TAG = "progress_dialog_fragment_tag";
    public static final int PROGRESS_DIALOG_ANIMATION_TIME = 1000;
    public static final String GENERIC_ERROR_DIALOG = "generic_error_dialog";
    /**
     * Issue types are digit strings "1" to "5" in an order that differs from declaration: tutor 1,
     * student chat 2, student 3, tutor chat 4, tutoring 5.
     */
    public static final String STUDENT_CHAT_ISSUE_TYPE_FEEDBACK = "2";
    public static final String TUTOR_CHAT_ISSUE_TYPE_FEEDBACK = "4";
    public static final String TUTOR_ISSUE_TYPE_FEEDBACK = "1";
    public static final String TUTORING_ISSUE_TYPE_FEEDBACK = "5";
    public static final String STUDENT_ISSUE_TYPE_FEEDBACK = "3";
    public static final String NOTIFICATION_SOURCE = "notification_source";
    public static final String BOOK_COMPONENT_ID = "book_component_ID";
    public static final String COURSE_ID = "course_id";
    public static final String EXAM_CATEGORY = "exam_category";
    public static final String TYPE_ASSESS = "book_content_assess";
    /**
     * BOOK_COMPONENT_ASSESS_GROUP, _QPG and _READ hold the same strings as COMPONENT_TYPE's
     * ASSESS_TEST_GROUP_PACK, QUESTION_PACK and READ_PACK; "assessment_test" has no twin there.
     */
    public static final String BOOK_COMPONENT_ASSESS = "assessment_test";
    public static final String BOOK_COMPONENT_ASSESS_GROUP = "assessment_test_group";
    public static final String BOOK_COMPONENT_QPG = "question_pack_group";
    public static final String BOOK_COMPONENT_READ = "read_pack";
    public static final String CHALLENGE_UUID = "challenge_uuid";
    public static final String LESSON_ID_TOKEN = "lesson_id_token";
    public static final String ACTIVITY_TITLE = "activity_title";

    public static final int MAX_TAG_NUMBER = 5;

    public static final String ASSIGNMENT_ID_EXTRA = "assignment_id_extra";
    public static final String LESSON_ID ="lessonid";

    public static final String CHECKOUT_AMOUNT_EXTRA = "checkout_amount_extra";
    public static final String SELECTED_PLAN_CATEGORY_ID = "plan_category_id";
    public static final String SELECTED_PLAN_TYPE = "selected_plan_type";
    public static final String SELECTED_ZALTALIO_PRODUCTS_EXTRA = "selected_zaltalio_products_extra";

    /**
     * Visibility filters are lower-case words; "all" equals DEFAULT_FILTER_VALUE and the other
     * "all" constants.
     */
    public static final String ASSET_VISIBILITY_PUBLIC = "public";
    public static final String ASSET_VISIBILITY_MY = "my";
    public static final String ASSET_VISIBILITY_ALL = "all";
    public static final String EVALUATE_OBJECT = "evaluate_object";
    public static final String EVALUATE_OBJECT_ID = "evaluate_object_id";
    /**
     * These error codes are opaque strings matched exactly, including case and leading zeros;
     * "ERR37" would not equal "ERR037". USE_OF_INVALID_PROMO_CODE and END_CHAT_CLEAN follow the
     * same rule.
     */
    public static final String INCORRECT_PROMO_CODE = "ERR037";
    public static final int CHALLENGE_LESSON_REQUEST = 112;
    public static final String IS_PUBLISHER_COUPON_CODE_APPLIED_DURING_SIGN_UP = "is_publisher_coupon_code_applied_during_sign_up";

    public static final String PRODUCT_META_DATA = "plan_meta_data";


    public static final String PAYMENT_STATUS = "payment_status";
    public static final String PASSPORT_CHECKED_IN_CHECKOUT_PAGE = "passport_checked_in_checkout_page";
    public static final String USER_ON_ACTIVE_PLAN = "user_on_active_plan";
    public static final String USE_OF_INVALID_PROMO_CODE = "ERR044";
    public static final String IS_FIRST_TIME_LESSON_TUTORIAL_SHOWN = "is_first_time_lesson_tutorial_shown";
    /**
     * Timer defaults are held as strings, not ints, so a reader must parse them: Integer.parseInt
     * gives 90 seconds, which is 1.5 minutes, and 180 seconds, which is 3 minutes.
     * DEFAULT_STUDENT_WAITING_QUEUE_TIME is also a string, "300".
     */
    public static final String LESSON_REQUEST_TIMER_DEFAULT_VALUE_IN_SECONDS = "90";
    public static final String LESSON_REVIEW_PERIOD_TIMER_DEFAULT_VALUE_IN_SECONDS = "180";
    public static final String LESSON_REQUEST_SOURCE="lesson_request_source";
    /**
     * Non-final like CHECK_IN_COACH_MARKERS_TAG below; both key values begin with
     * "lesson_request_" rather than matching the constant names, and the stored data is found only
     * by the value.
     */
    public static String CHECK_IN_COACH_MARKERS_SHOWN = "lesson_request_coach_markers_shown";
    public static final String TUTOR_WAIT_TIME_FOR_CHAT_STARTED_IN_SECONDS="tutor_wait_time_for_chat_started_in_seconds";
    public static String CHECK_IN_COACH_MARKERS_TAG="lesson_request_coach_markers_tag";

    /**
     * Non-final, so the dialog tag can be reassigned; a lookup by tag uses whatever value is
     * current at that time.
     */
    public static String APP_DIALOG_TAG = "app_dialog_tag";
    public static final String MANUFACTURER_CODE_XIAOMI="Xiaomi";
    /**
     * "appVersion" is camelCase and "uuid" is bare, unlike the snake_case keys around them; both
     * must be used exactly as written.
     */
    public static final String APP_VERSION = "appVersion";
    public static final String APP_UUID = "uuid";
    /**
     * The constant PRACTISE holds the value "practice", the same as LIB_PRACTICE_TAB and
     * SELECT_PRACTICE_TAB, while VIDEO holds "courses".
     */
    public interface ContentType {
        String PRACTISE = "practice";
        String VIDEO = "courses";
    }
    public static final String FIREBASE_TOKEN = "firebase_token";
    public static final String CHAPTER_NAME = "chapter";
    public static final String USER_FIRST_NAME = "first_name";
    public static final String USER_LAST_NAME = "last_name";
    /**
     * LESSON_STATUS_DEFAULT is a string while the other statuses are ints: forced close 0, has a
     * tutor 1, incomplete chat 2, TNF 8, review OK 15, queued 100, queued timeout 101. The gaps
     * mean status is checked by equality, not by range.
     */
    public static final String LESSON_STATUS_DEFAULT = "default";
    public static final int LESSON_STATUS_QUEUED_LESSON = 100;
    public static final int LESSON_STATUS_QUEUED_LESSON_TIMEOUT = 101;
    public static final int LESSON_STATUS_FORCED_CLOSE = 0;
    public static final int LESSON_STATUS_HAS_A_TUTOR = 1;
    public static final int LESSON_STATUS_INCOMPLETE_CHAT = 2;
    public static final int LESSON_STATUS_TNF = 8;

    public static final int LESSON_STATUS_TUTOR_REVIEW_OK = 15;
    public static final String WELCOME_MESSAGE_BY_TUTOR = "welcome_message_by_tutor";
    public static final int REQUEST_AUDIO_PERMISSION = 114;


    /**
     * These five top-level section types repeat strings from HOME_SECTION_TYPES, so matching
     * against either name gives the same result.
     */
    public static final String HOME_SECTION_B2B_SUMMARY = "b2b_summary";
    public static final String HOME_SECTION_RECENT_ACTIVITY ="recent_activity";
    public static final String HOME_SECTION_BANNER ="banner_card";
    public static final String HOME_SECTION_QP_SPECIAL_TYPE ="qp_special_type";
    public static final String HOME_SECTION_TEST_SPECIAL_TYPE ="test_special_type";
    public static final String HOME_SECTION_RECOMM_QPG ="recommended_qpg";
    public static final String HOME_SECTION_INTRO_TO_COURSES = "live_course_intro";

    public static final String LESSON_EXPIRY_TIME="expiry_time";
    public static final String STUDENT_LESSON_REVIEW_ERROR_MESSAGE_END_CHAT_WAIT="error_message_end_chat_wait";
    public static final String STUDENT_LESSON_REVIEW_PERIOD_COUNT_DOWN_TIME_IN_SECONDS="student_lesson_review_count_down";
    public static final String TUTOR_LESSON_REVIEW_PERIOD_COUNT_DOWN_TIME_IN_SECONDS="tutor_lesson_review_count_down";
    /**
     * 30000 milliseconds is 30 seconds.
     */
    public static final int TUTOR_LESSON_FLOW_WAITING_MILLI_SECONDS=30000;
    public static final String STUDENT_USERNAME="student_username";
    public static final String DEFAULT_STUDENT_WAITING_QUEUE_TIME="300";
    public static final String STUDENT_HELPER_MESSAGES="student_helper_messages";
    public static final String STUDENT_LESSON_REVIEW_CARD_MESSAGE="student_lesson_review_card_message";
    public static final String TUTOR_REVIEW_CARD_MESSAGE="tutor_review_card_message";
    public static final String STUDENT_LESSON_REVIEW_CENTER_MESSAGE="student_lesson_review_center_message";
    public static final String TUTOR_HELPER_MESSAGES="tutor_helper_messages";
    public static final String TUTOR_DASHBOARD_MESSAGE = "tutor_dashboard_message";
    public static final String LESSON_REQUEST_COUNT_DOWN_TIME_IN_SECONDS = "count_down_time_in_seconds";
    /**
     * Earnings and session values are read under these keys; "lesson_earnings" is the text behind
     * SESSION_EARNINGS, so the key text and the constant name differ.
     */
    public static final String TOTAL_EARNINGS = "total_earnings";
    public static final String SESSION_EARNINGS = "lesson_earnings";
    public static final String PEAK_BONUS = "peak_bonus";
    public static final String SESSION_ALLOWED = "session_allowed";
    public static final String STUDENT_IS_FIRST_SESSION = "is_first_session";


    public static final String PLAYER_SCREEN_SOURCE = "player_screen_source";
    public static final String PLAYER_LIVE_COMMENTS = "player_live_comments";
    public static final String PLAYER_SAVED_COMMENTS = "player_saved_comments";
    public static final String LECTURE_VIDEO_ID = "lecture_video_id";

    public static final String VIDEO_STARTING_SECONDS = "video_starting_seconds";

    /**
     * Library tab values repeat strings used elsewhere: "practice" equals SELECT_PRACTICE_TAB,
     * "test" equals LECTURE_TYPE_TEST and EVALUATE_TYPE_TEST, and "doubt" equals
     * SELECT_HOME_DOUBT_SCREEN.
     */
    public static final String LIB_READ_TAB = "read";
    public static final String LIB_PRACTICE_TAB = "practice";
    public static final String LIB_TEST_TAB = "test";
    public static final String LIB_DOUBT_TAB = "doubt";

    public static final String PARTNER_DATA = "partner_data";
    public static final String GCM_TOKEN_STRING = "GCM_TOKEN_STRING";
    public static final String LECTURE_TYPE_TEST = "test";
    public static final String LECTURE_TYPE_VIDEO = "video";

    /**
     * These preference keys use their own upper-case constant names as values, unlike most
     * lower-case keys in this class.
     */
    public static final String PREF_IS_RATING_DIALOG_SHOWN = "PREF_IS_RATING_DIALOG_SHOWN";
    public static final String PREF_IS_VOICENOTE_FIRST_USE = "PREF_IS_VOICENOTE_FIRST_USE";
    public static final String PREF_IS_APP_UPDATED = "PREF_IS_APP_UPDATED";
    public static final String PREF_UTM_PHONENO = "PREF_UTM_PHONENO";
    public static final String PREF_APP_COUNTRY = "PREF_APP_COUNTRY";
    public static final String PREF_IS_DOUBT_FIRST_OPEN = "PREF_IS_DOUBT_FIRST_OPEN";
    public static final String UTM_PHONE = "utm_phone";
    public static final String STUDENT_ACTIVITY_DEFAULT = "all";
    public static final String STUDENT_ACTIVITY_TEST = "test";
    public static final String STUDENT_ACTIVITY_PRACTICE = "practice";
    public static final String STUDENT_ACTIVITY_LECTURE = "lecture";
    public static final String STUDENT_ACTIVITY_DOUBT = "doubt";
    public static final String STUDENT_ACTIVITY_CLASS = "class";
    /**
     * ASSET_EMPTY is the string "0", while ASSET_DEFAULT_PAGE_NO is the int 0; they are different
     * types and don't compare equal.
     */
    public static final String ASSET_EMPTY = "0";
    public static final int ASSET_DEFAULT_PAGE_NO = 0;
    public static final int ASSETS_PER_PAGE = 10;
    public static final String FIRST_TIME_ASSET_LIBRARY_ENTERED = "first_time_asset_library_entered";
    /**
     * The "video_live", "video_upcoming", "test_live" and "test_upcoming" states are the same
     * strings as HOME_SECTION_ values, so a state can also match a home section type; the _PAST
     * and _FUTURE states have no such twin.
     */
    public static final String VIDEO_LECTURE_STATE_LIVE ="video_live";
    public static final String VIDEO_LECTURE_STATE_PAST ="video_past";
    public static final String VIDEO_LECTURE_STATE_FUTURE ="video_future";
    public static final String TEST_LECTURE_STATE_LIVE ="test_live";
    public static final String TEST_LECTURE_STATE_PAST ="test_past";
    public static final String TEST_LECTURE_STATE_FUTURE ="test_future";
    public static final String VIDEO_LECTURE_STATE_UPCOMING = "video_upcoming";
    public static final String TEST_LECTURE_STATE_UPCOMING = "test_upcoming";

    /**
     * "passport" is also TAB_ATTRIBUTE.PASSPORT.
     */
    public static final String PRODUCT_TYPE_PASSPORT = "passport";
    public static final String PRODUCT_TYPE_PASSPORT_CATEGORY = "passport_category";

    /**
     * Page 0 with 10 per step matches ASSET_ and EVALUATE_ paging, but each list reads its own
     * constant, so changing one leaves the others unchanged.
     */
    public static final int PAGINATION_DEFAULT_PAGE_NO=0;
    public static final int PAGINATION_DEFAULT_OFFSET=10;

    public static final String TUTOR = "tutor";
    public static final String TUTOR_DESCRIPTION = "tutor_description";
    public static final String TUTOR_COLLEGE = "tutor_college";
    public static final String TUTOR_NAME = "tutor_name";
    public static final String USER_TUTOR_UNI_EMAIL = "uni_email";

    public static final String CHAPTER_ID = "chapter_id";

    /**
     * This page size is the string "10", unlike the int page sizes elsewhere, and must be parsed
     * before arithmetic.
     */
    public static final String SUBSCRIPTION_PER_PAGE="10";
    public static final String SUBSCRIPTION_FOOTER_VISIBILITY = "subscription_footer_visibility";

    /**
     * "student" and "tutor" (TUTOR above) equal FAQ_STUDENT_TAG and FAQ_TUTOR_TAG.
     */
    public static final String STUDENT = "student";
    public static final String STUDENT_INSTITUTION = "student_institution";
    public static final String STUDENT_CLASS = "student_class";
    public static final String STUDENT_NAME = "student_name";
    public static final String STUDENT_PLAN_NAME = "student_plan_name";

    public static final String USER_CURRENT_EXAM_NAME = "user_current_exam_name";
    public static final String USER_CURRENT_SUBJECT_NAME = "user_current_subject_name";
    public static final String USER_CURRENT_TOPIC_NAME = "user_current_topic_name";
    public static final String TOPIC_SELECTOR_TAG = "topic_selector_tag";


    public static final String URL_EXTRA = "url_extra";

    public static final String SELECTOR_FRAGMENT_DATA = "selector_fragment_data";
    public static final String SELECTOR_FRAGMENT_TAG = "selector_fragment_tag";
    public static final String EXAM_SELECTOR_TAG = "exam_selector_tag";
    public static final String SUBJECT_SELECTOR_TAG = "subject_selector_tag";
    public static final String SELECTOR_FRAGMENT_HEADER_TEXT = "selector_fragment_header_text";


    public static final String BOOK_ID_EXTRA = "book_id";
    public static final String LECTURE_SCREEN_VISIT_COUNT = "lecture_screen_visit_count";
    public static final String SHOULD_SHOW_LECTURE_RATING = "should_show_lecture_rating";
    /**
     * These three states equal LectureStatus LIVE, UPCOMING and PAST; LectureStatus also has
     * FUTURE, with no top-level twin.
     */
    public static final String LECTURE_STATE_LIVE = "live";
    public static final String LECTURE_STATE_UPCOMING = "upcoming";
    public static final String LECTURE_STATE_PAST= "past";
    public static final String SUBSCRIPTION_MESSAGE = "subscription_message";
    public static final String SHOULD_SHOW_VIDEO_COUNT = "SHOULD_SHOW_VIDEO_COUNT";
    public static final String COACH_MARKER_COURSE_FILTER_SHOWN = "coach_marker_course_filter_shown";
    public static final String SAVED_HISTORY_CHECKIN_DATA = "SAVED_HISTORY_CHECKIN_DATA";
    /**
     * A position of 0 refers to the first section.
     */
    public static final int HOME_SECTION_DEFAULT_SCROLL_POSITION = 0;
    public static final String LECTURE_SEARCH_COURSE_ID_EXTRA = "lecture_search_course_id_extra";
    public static final String QUESTION_PACK_ID = "question_pack_id";
    public static final String FACEBOOK_URL = "https://www.facebook.com/ExampleTutorApp/";
    public static final String FACEBOOK_PAGE_ID = "ExampleTutorApp";
    public static final String SHARE_TO_WHATSAPP_PACKAGE = "com.whatsapp";
    public static final String SIDE_NAV_REFER_BUTTON_TEXT = "side_nav_refer_button_text";

    /**
     * Non-final, unlike the first-time keys that follow it.
     */
    public static String FIRST_TIME_CHECK_IN_SCREEN_SHOWN = "first_time_check_in_shown";

    public static final String FIRST_TIME_CHECKIN_SAMPLE_PQ_SHOWN = "first_time_checkin_sample_pq_shown";
    public static final String FIRST_TIME_CHECK_IN_HEADER = "first_time_check_in_header";
    public static final String CURRENT_VERSION = "current_version_name";
    public static final String ASSESS_SELECTED_FILTER_ITEMS_STRING = "selected_filter_items_string";
    public static final String ASSESS_SECTION_TYPE = "assess_section_type";
    public static final String ASSESS_SECTION_TYPE_PLAYER_RECOMMENDED = "recommended_assess_for_player";
    public static final String IS_FIRST_ACTIVE_SESSION = "is_first_active_session";
    public static final String PASSPORT_EXTRA = "passport_extra";
    public static final String USERNAME = "username";
    public static final String USER_ID_EXTRA = "userid_extra";
    public static final int BOOK_SHELF_COLOUMN = 3;
    public static final int NUMBER_OF_SCREENS_IN_CAROUSEL = 3;
    public static final String SECTION_HEADING = "section_heading";

    /**
     * The constant EVALUATE_TYPE_ ends in an underscore, but its key value is plain
     * "evaluate_type". The values for the three keys follow: states, then types, then due ranges.
     */
    public static final String  EVALUATE_STATE = "evaluate_state";
    public static final String  EVALUATE_DUE = "evaluate_due";
    public static final String  EVALUATE_TYPE_ = "evaluate_type";
    public static final String EVALUATE_STATE_ONGOING = "ongoing";
    public static final String EVALUATE_STATE_NOT_STARTED = "not_started";
    public static final String EVALUATE_STATE_MISSED = "missed";
    public static final String EVALUATE_STATE_COMPLETED = "completed";
    public static final String EVALUATE_STATE_DID_NOT_COMPLETE = "did_not_complete";
    public static final String EVALUATE_TYPE_HOMEWORK = "homework";
    public static final String EVALUATE_TYPE_TEST = "test";
    public static final String EVALUATE_TYPE_ALL = "all";
    public static final String EVALUATE_DUE_UPCOMING = "upcoming";
    public static final String EVALUATE_DUE_PAST = "past";
    /**
     * "24_hours" begins with a digit but is still an ordinary string compared with equals.
     */
    public static final String EVALUATE_DUE_24_HOURS = "24_hours";
    public static final String EVALUATE_TEST_TYPE_ONLINE = "online";
    public static final String EVALUATE_TEST_TYPE_OFFLINE = "offline";
    /**
     * Timetable filters "class", "test" and "all" equal STUDENT_ACTIVITY_CLASS,
     * STUDENT_ACTIVITY_TEST and STUDENT_ACTIVITY_DEFAULT.
     */
    public static final String EVALUATE_TIMETABLE_CLASS_FILTER = "class";
    public static final String EVALUATE_TIMETABLE_TEST_FILTER = "test";
    public static final String EVALUATE_TIMETABLE_CLASS_TEST_FILTER = "all";


    /**
     * Evaluation lists start at page 0 with 10 per step, the same numbers as the other paged
     * lists.
     */
    public static final int EVALUATE_ITEM_LIST_OFFSET = 10;
    public static final int EVALUATE_ITEM_LIST_DEFAULT_PAGE_NO = 0;
    public static final String CURRENT_EXAM_ID = "current_exam_id";
    public static final String CURRENT_EXAM_NAME = "current_exam_name";
    public static final String CURRENT_STUDY_LEVEL_ID = "current_study_level_id";
    public static final String CURRENT_STUDY_LEVEL_NAME = "current_study_level_name";
    public static final String USER_PAYMENT_TYPE = "user_payment_type";
    public static final String IS_PARTNER_ENABLED = "is_partner_enabled";

    public static final String USER_PASSPORT_URL = "user_passport_url";
    public static final String PASSPORT_EXPIRY_IN_EPOCH = "passport_expiry_in_epoch";
    public static final String LECTURE_ID = "lecture_id";
    public static final String IS_PASSPORT_USER_EXTRA = "is_passport_user_extra";
    public static final String DATE = "created_at";
    public static final String COURSE_FORUM_URL = "course_forum_url";

    /**
     * Name and value both contain "CURRRENT" with three Rs; data is found only under this exact
     * spelling.
     */
    public static final String SESSION_CURRRENT_EXAM_DATA ="SESSION_CURRRENT_EXAM_DATA";

    public static final String COACH_MARKER_LECTURE_LIST_TOOLBAR_TITLE_SHOWN = "coach_marker_lecture_list_toolbar_title_shown";
    /**
     * 500 milliseconds is half a second.
     */
    public static final int COACH_MARKER_DELAY_IN_MS = 500;

    /**
     * SELECT_TAB_EXTRA is the key, and the SELECT_ strings below are values sent under it;
     * "doubt_legacy" and "doubt" are different tabs.
     */
    public static final String SELECT_TAB_EXTRA = "select_tab_extra";
    public static final String SELECT_HOME_TAB = "home";
    public static final String SELECT_HOME_DOUBT_SCREEN_LEGACY = "doubt_legacy";
    public static final String SELECT_HOME_DOUBT_SCREEN = "doubt";

    /**
     * 1000*60*30 is 1,800,000 milliseconds, well within int range. The same form for 25 days
     * (1000*60*60*24*25 = 2,160,000,000) would exceed the int maximum of 2,147,483,647 and
     * overflow.
     */
    public static final int HOME_CACHE_VALIDITY_MILLIS = 1000*60*30; // Invalidate succeeding response every 30 minutes
    public static final String USER_HAS_PASSPORT = "user_has_passport";

    public static final String CURRENT_COURSE = "current_course";
    public static final String USER_PASSPORT_REMAINING_TIME = "user_passport_remaining_time";
    public static final String PASSPORT_ERROR_DIALOG = "passport_error_dialog";

    public static final String ASSESS_TEST_ITEM = "assess_test_item";
    public static final String ASSESS_TEST_UUID = "assess_test_uuid";
    public static final int QUESTION_PACK_GROUP_SUBSCRIPTION_LIST_DEFAULT_PAGE_NO = 0;
    public static final int QUESTION_PACK_GROUP_LIST_DEFAULT_PAGE_NO = 0;
    /**
     * Default type 3 is an int, while QUESTION_PACK_GROUP_TYPE is the string key under which a
     * type is passed.
     */
    public static final int QUESTION_PACK_GROUP_LIST_DEFAULT_TYPE = 3;
    public static final String QUESTION_PACK_GROUP_HEADING = "question_pack_heading";
    public static final String QUESTION_PACK_GROUP_ID_EXTRA = "qpg_id_extra";
    public static final String QUESTION_PACK_GROUP_TYPE = "question_pack_type";
    public static final int VIDEO_LIST_DEFAULT_PAGE_NO = 0;
    /**
     * Single-letter keys; a lookup must use exactly "b" or "k".
     */
    public static final String COURSE_DEEPLINK_ID = "b";
    public static final String LECTURE_DEEPLINK_ID = "k";
    public static final String ASSESS_ALL_GROUPING_TYPE = "ASSESS_ALL_GROUPING_TYPE";
    public static final String QPG_SECTION_TYPE_PLAYER_RECOMMENDED = "recommended_qpg_for_player";
    /**
     * "lecture_list" below equals HOME_SECTION_TYPES.HOME_SECTION_LECTURE_LIST, and "practice"
     * equals LIB_PRACTICE_TAB.
     */
    public static final String SELECT_STORE_PLAN_TAB = "store_plan";
    public static final String SELECT_STORE_PASSPORT_TAB = "store_passport";
    public static final String SELECT_STORE_PUBLISHER_TAB = "store_publisher";
    public static final String SELECT_COURSES_LECTURE_LIST_TAB = "lecture_list";
    public static final String SELECT_COURSES_LANDING_TAB = "courses_landing";
    public static final String SELECT_ASSESS_REPORT_TAB = "assess_report";
    public static final String SELECT_ASSESS_TEST_TAB = "assess_test";
    public static final String SELECT_EVAL_TEST_TAB = "eval_test";
    public static final String SELECT_EVAL_HOME_WORK_TAB = "eval_homework";
    public static final String SELECT_PRACTICE_TAB = "practice";
    /**
     * Holds "doubt", the same value as SELECT_HOME_DOUBT_SCREEN, so moving a reference from this
     * name to that one keeps the compared string the same.
     */
    @Deprecated
    public static final String SELECT_DOUBT_TAB = "doubt";
    public static final String QUESTION_PACK_SECTION_LIVE_COURSE = "question_pack_section_live_course";
    public static final String QUESTION_PACK_SECTION_PRACTICE_TAB = "question_pack_section_practice_tab";
    /**
     * One day is 86,400,000 milliseconds when converted with long arithmetic.
     */
    public static final int TIMER_TRIGGER_PERIOD_IN_DAYS = 1;
    public static final String IS_BLOCKED = "blocked";

    /**
     * "type" is the key, and the PUSH_ values mix words with digit strings "1" and "69"; all are
     * compared as strings.
     */
    public static final String PUSH_MESSAGE_TYPE = "type";
    public static final String PUSH_NEW_CHAT_MESSAGE = "new_chat_message";
    public static final String PUSH_LIVE_CHAT_MESSAGE = "live_chat_notification";
    public static final String PUSH_INBOX_NAVIGATE_MESSAGE = "navigate";
    public static final String PUSH_INBOX_NORMAL_MESSAGE = "normal";
    /**
     * "1" is also the value of USER_TYPE_TUTOR, NON_CARRIER_BILLING, POSITIVE_BUTTON_CLICKED and
     * STAGE_SIGNUP_MAIN, so its meaning comes only from the key it is read under.
     */
    public static final String PUSH_SHOW_NEW_LESSON_TO_TUTOR = "1";
    public static final String PUSH_GENERIC_DATA_UPDATE = "69";

    public static final String END_CHAT_CLEAN = "ECR01";

    public static final String SHOULD_REFRESH_HELPER_MESSAGE = "SHOULD_REFRESH_HELPER_MESSAGE";


    public static final String PURCHASE_PASSPORT_FLOW = "purchase_passport_flow";
    public static final String HL_PLAYER_CLASS_NOTES_FRAGMENT_TAG = "hl_player_class_notes_fragment_tag";
    public static final String HL_PLAYER_LIVE_BOOKMARK_FRAGMENT_TAG = "hl_player_live_bookmark_fragment_tag";

    /**
     * "not_started" equals EVALUATE_STATE_NOT_STARTED, and "live" equals the other "live"
     * constants.
     */
    public static final String BROADCAST_STATE = "broadcast_state";
    public static final String BROADCAST_STATE_NOT_STARTED = "not_started";
    public static final String BROADCAST_STATE_LIVE = "live";
    public static final String BROADCAST_STATE_COMPLETE = "complete";

    /**
     * Plural values "test_groups" and "tests"; ASSESS_ALL_GROUPING_TYPE is a separate key string.
     */
    public interface ASSESS_GROUPING_TYPE {
        String TEST_GROUP = "test_groups";
        String TEST = "tests";
    }
    /**
     * "passport" equals PRODUCT_TYPE_PASSPORT.
     */
    public interface TAB_ATTRIBUTE {
        String BOOKS ="books";
        String DOUBTS ="doubts";
        String PASSPORT ="passport";
    }
    /**
     * Same strings as BOOK_COMPONENT_QPG, BOOK_COMPONENT_READ and BOOK_COMPONENT_ASSESS_GROUP.
     */
    public interface COMPONENT_TYPE {
        String QUESTION_PACK ="question_pack_group";
        String READ_PACK ="read_pack";
        String ASSESS_TEST_GROUP_PACK = "assessment_test_group";
    }
    /**
     * Action values are upper case with an "ACTION_" prefix, unlike the lower-case section types,
     * so case-sensitive matching needs them exactly as written.
     */
    public interface HOME_ACTION {
        String BOOKS ="ACTION_BOOKS";
        String DOUBT ="ACTION_DOUBT";
        String PRACTICE ="ACTION_PRACTICE";
        String TEST ="ACTION_TEST";
        String VIDEO ="ACTION_VIDEO";
        String REFER = "ACTION_REFER";
        String OFFERS = "ACTION_OFFERS";
        String MYPACKS = "ACTION_MYPACKS";
    }

    /**
     * Superset of the top-level HOME_SECTION_ strings with identical values, plus types declared
     * only here.
     */
    public interface HOME_SECTION_TYPES
    {
        String HOME_SECTION_ACTION = "dashboard_action_items";
        String HOME_SECTION_ACTION_BIG = "big_action_items";
        String HOME_SECTION_ACTION_SMALL = "small_action_items";
        String HOME_SECTION_B2B_SUMMARY = "b2b_summary";
        String HOME_SECTION_COURSE_LIST = "course_list";
        String HOME_SECTION_BOOK_POPULAR = "popular_books";
        String HOME_SECTION_VIDEO_POPULAR = "popular_videos";
        String HOME_SECTION_MARKETING = "marketing";
        String HOME_SECTION_MARKETING_VIDEO = "video_card";
        String HOME_SECTION_INTRO_TO_COURSES = "live_course_intro";
        String HOME_SECTION_PASSPORT = "passport_card";
        String HOME_SECTION_RECENT_ACTIVITY ="recent_activity";
        String HOME_SECTION_PURCHASE_TEST = "purchase_test";
        String HOME_SECTION_PURCHASE_QPG = "purchase_qpg";
        String HOME_SECTION_RECOMM_TEST ="recommended_test";
        String HOME_SECTION_RECOMM_QPG ="recommended_qpg";
        String HOME_SECTION_BANNER ="banner_card";
        String HOME_SECTION_UPCOMING_TEST = "test_upcoming";
        String HOME_SECTION_LIVE_TEST = "test_live";
        String HOME_SECTION_UPCOMING_VIDEO_LECTURE = "video_upcoming";
        String HOME_SECTION_LIVE_VIDEO_LECTURE = "video_live";
        String HOME_SECTION_CLEAR_DOUBT= "clear_doubt";
        String HOME_SECTION_WELCOME = "welcome";
        String HOME_SECTION_STREAK = "streak";
        String HOME_SECTION_QP_SPECIAL_TYPE ="qp_special_type";
        String HOME_SECTION_TEST_SPECIAL_TYPE ="test_special_type";

        String HOME_SECTION_WEB_LINK_OPENER = "web_link_opener";
        /**
         * "profile_completion", "lecture_list", "course_list", "popular_books", "popular_videos",
         * "video_card" and the big and small action items exist only in this interface.
         */
        String HOME_SECTION_INCOMPLETE_PROFILE="profile_completion";
        String HOME_SECTION_LECTURE_LIST ="lecture_list";
        String HOME_SECTION_HL_BLOG = "hl_blog";

    }
    /**
     * SIGNUP equals the top-level SIGNUP, but SIGNIN is "signin", which differs from the top-level
     * LOGIN value "login".
     */
    public interface  SIGNINUP_STATE {
        String SIGNIN = "signin";
        String SIGNUP = "signup";
    }
    /**
     * FUTURE and UPCOMING are distinct values, "future" and "upcoming"; the other three equal the
     * LECTURE_STATE_ strings.
     */
    public interface  LectureStatus {
            String FUTURE = "future";
            String PAST = "past";
            String LIVE = "live";
            String UPCOMING = "upcoming";
    }
    }
