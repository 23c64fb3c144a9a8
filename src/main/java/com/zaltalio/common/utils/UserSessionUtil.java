/*
 * Keeps the signed-in user's session in preferences through PreferencesUtils and reads it back,
 * for both student and tutor accounts. Simple values go under fixed string keys, and richer
 * objects (course, check-in, partner, current exam) are stored as JSON via HLJsonUtils and parsed
 * on read. The save methods take login, sign-up, profile and refresh responses and fan them out
 * into those keys. The getters return a default or null when a key was never written, and each
 * save/get pair must use the same key spelling. Logout goes through clearSessionData, which wipes
 * preferences before the app restarts at SplashActivity.
 */
package com.zaltalio.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.events.genericevents.AppGenericEvent;
import com.zaltalio.common.models.User;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.student.data.local.CheckInModel;
import com.zaltalio.student.models.ExamModel;
import com.zaltalio.student.models.PartnerModel;
import com.zaltalio.student.models.RefreshTokenModel;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.models.StudentLessonReviewModel;
import com.zaltalio.student.models.StudyLevel;
import com.zaltalio.student.models.common.countystatecity.CityData;
import com.zaltalio.student.models.common.countystatecity.CountryData;
import com.zaltalio.student.models.common.countystatecity.StateData;
import com.zaltalio.student.models.course.CourseCheckinResponse;
import com.zaltalio.student.models.course.CourseModel;
import com.zaltalio.student.models.dashboard.MyExamsSelectData;
import com.zaltalio.student.models.passport.PassportModel;
import com.zaltalio.student.models.payment.InvoiceInfoModel;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.tutor.models.Tutor;
import com.zaltalio.tutor.view.activity.BaseNavigationActivity;

/**
 * Stateless static helpers whose only shared state is the preference store, so each key literal
 * here forms a contract between the method that writes it and the one that reads it.
 */
public class UserSessionUtil {

    /**
     * Callers check subscriptionDetails for null before calling, because it is dereferenced
     * straight away; a null message is stored as an empty string, and the footer flag simply
     * mirrors isActive.
     */
    public static void saveSubscriptionDetails(Context context, Student.SubscriptionDetails subscriptionDetails) {
        String subscription_message = subscriptionDetails.getSubscriptionMessage() != null ? subscriptionDetails.getSubscriptionMessage() : "";
        PreferencesUtils.setString(context, "subscription_message", subscription_message);
        PreferencesUtils.setBoolean(context, "subscription_footer_visibility", subscriptionDetails.isActive());
    }

    /**
     * Returns null when no connection id has ever been saved; the login saves and setConnectionId
     * write this key.
     */
    public static String getConnectionId(Context context) {
        return PreferencesUtils.getString(context, "rtdb_connection_id", null);
    }

    /**
     * Builds the model from the two separate keys written by either saveCurrentExam overload;
     * missing keys become empty strings, so this never returns null.
     */
    public static ExamModel getCurrentExam(Context context) {
        String id = PreferencesUtils.getString(context, "current_exam_id", "");
        String name = PreferencesUtils.getString(context, "current_exam_name", "");
        return new ExamModel(id, name);
    }

    /**
     * The key with three R's is written only by saveCurrentExamData, so its spelling must match
     * exactly; returns null when nothing was saved.
     */
    public static CheckInModel getCurrentExamData(Context context) {
        String currentExamAsJsonString = PreferencesUtils.getString(context, "SESSION_CURRRENT_EXAM_DATA", null);
        if (currentExamAsJsonString != null) {
            return HLJsonUtils.convertJSONStringToPOJO(currentExamAsJsonString, CheckInModel.class);
        }
        return null;
    }

    /**
     * Prefers the full current-exam JSON and falls back to the exam inside the saved check-in, so
     * it can still return null when neither store holds an exam.
     */
    public static String getCurrentExamId(Context context) {
        String examId = "";
        CheckInModel currentExam = getCurrentExamData(context);
        if (currentExam != null) {
            examId = currentExam.getId();
        } else {
            examId = getCurrentExamIdd(context);
        }
        return examId;
    }

    /**
     * Returns null when there is no saved check-in JSON, when parsing yields no model, or when the
     * model has no exam.
     */
    @Deprecated
    public static String getCurrentExamIdd(Context context) {
        String savedJson = PreferencesUtils.getString(context, "saved_est_data", null);
        if (savedJson != null) {
            SavedCheckInModel model = HLJsonUtils.convertJSONStringToPOJO(savedJson, SavedCheckInModel.class);
            if (model != null && model.getExam() != null) {
                return model.getExam().getId();
            }
        }
        return null;
    }

    /**
     * Like getCurrentExam, this never returns null; an unset level comes back with empty id and
     * name.
     */
    public static StudyLevel getCurrentStudyLevel(Context context) {
        String id = PreferencesUtils.getString(context, "current_study_level_id", "");
        String name = PreferencesUtils.getString(context, "current_study_level_name", "");
        return new StudyLevel(id, name);
    }

    /**
     * Unlike getCurrentStudyLevel, the null default lets callers tell that no level was ever
     * saved.
     */
    public static String getCurrentStudyLevelId(Context context) {
        return PreferencesUtils.getString(context, "current_study_level_id", null);
    }

    /**
     * @return display name of user as first name and last name separated by a space
     */
    public static String getDisplayName(Context context) {
        String firstName = PreferencesUtils.getString(context, "first_name", "");
        String lastName = PreferencesUtils.getString(context, "last_name", "");

        // Missing parts become empty strings, so a user with only first name "Sam" gets "Sam " and
        // a user with no names gets a single space.
        return firstName + " " + lastName;
    }
    

    public static String getEmail(Context context) {
        return PreferencesUtils.getString(context, "Email", "");
    }

    public static String getFirebaseToken(Context context) {
        return PreferencesUtils.getString(context, "firebase_token", "");
    }

    public static String getFirstName(Context context) {
        return PreferencesUtils.getString(context, "first_name", "");
    }

    /**
     * Each initial starts as the NUL character, and an empty name leaves it unchanged, yet it is
     * still appended, so the result always has two characters; "*" is returned only if an
     * exception is thrown.
     */
    public static String getInitials(Context context) {
        String firstName = PreferencesUtils.getString(context, "first_name", "");
        String lastName = PreferencesUtils.getString(context, "last_name", "");
        char firstInitial = '\0';
        char lastInitial = '\0';
        try {
            if (!firstName.isEmpty()) {
                firstInitial = firstName.charAt(0); // Take first character in String
            }
            if (!lastName.isEmpty()) {
                lastInitial = lastName.charAt(0); // Take first character in String
            }
            return Character.toString(firstInitial) + lastInitial;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "*";
    }

    public static String getLastName(Context context) {
        return PreferencesUtils.getString(context, "last_name", "");
    }

    /**
     * Checks the saved check-in against the current exam, comparing ids case-insensitively. If
     * they differ, it returns a new model holding only the current exam and drops the other saved
     * check-in fields. Example: saved exam id "a1" and current "b2" gives a fresh model for "b2",
     * while "a1" against "A1" returns the saved model unchanged.
     */
    public static SavedCheckInModel getLatestSavedCheckInEST(Context context) {
        String savedJson = PreferencesUtils.getString(context, "saved_est_data", null);

        if (savedJson == null) {
            return null;
        }
        // Reached only when JSON is present; a null parse result falls through to the final return
        // null.
        SavedCheckInModel model = HLJsonUtils.convertJSONStringToPOJO(savedJson, SavedCheckInModel.class);
        if (model != null) {
            CheckInModel currentExam = getCurrentExamData(context);
            if (currentExam != null && model.getExam() != null && !currentExam.getId().equalsIgnoreCase(model.getExam().getId())) {
                SavedCheckInModel newModel = new SavedCheckInModel();
                newModel.setExam(new CheckInModel(currentExam.getId(), currentExam.getName()));
                return newModel;
            }
            return model;
        }
        return null;
    }

    public static String getPhoneNumber(Context context) {
        return PreferencesUtils.getString(context, "phone_number", "");
    }

    /**
     * Returns the stored check-in as is, with none of the current-exam reconciliation done by
     * getLatestSavedCheckInEST.
     */
    public static SavedCheckInModel getSavedCheckInEST(Context context) {
        String savedJson = PreferencesUtils.getString(context, "saved_est_data", null);
        if (savedJson != null) {
            return HLJsonUtils.convertJSONStringToPOJO(savedJson, SavedCheckInModel.class);
        }
        return null;
    }

    /**
     * Reads the JSON written by saveCurrentCourse, and returns null when that key is unset.
     */
    public static CourseModel getSavedCourse(Context context) {
        String responseJson = PreferencesUtils.getString(context, "current_course", null);
        if (responseJson != null) {
            return HLJsonUtils.convertJSONStringToPOJO(responseJson, CourseModel.class);
        }
        return null;
    }

    /**
     * Uses a key separate from the active check-in; it is written only by
     * saveHistoryCheckedInData.
     */
    public static SavedCheckInModel getSavedHistoryCheckInEST(Context context) {
        String savedJson = PreferencesUtils.getString(context, "SAVED_HISTORY_CHECKIN_DATA", null);
        if (savedJson != null) {
            return HLJsonUtils.convertJSONStringToPOJO(savedJson, SavedCheckInModel.class);
        }

        return null;
    }

    /**
     * Uses the application-wide context from ZaltaLioApp.get() instead of taking one. When no
     * invoice values were saved, name and email fall back to the profile's display name and email,
     * the ids default to -1 and the other strings to empty. A model is always returned, so callers
     * must check for the -1 ids to see that no location was chosen.
     */
    public static InvoiceInfoModel getSavedInvoiceInfo() {
        InvoiceInfoModel invoiceInfoModel = new InvoiceInfoModel();
        invoiceInfoModel.setName(PreferencesUtils.getString(ZaltaLioApp.get(), "INVOICE_NAME", getDisplayName(ZaltaLioApp.get())));
        invoiceInfoModel.setEmail(PreferencesUtils.getString(ZaltaLioApp.get(), "INVOICE_EMAIL", getEmail(ZaltaLioApp.get())));
        CountryData countryData = new CountryData();
        countryData.setId(PreferencesUtils.getInt(ZaltaLioApp.get(), "INVOICE_COUNTRY_CODE", -1));
        countryData.setName(PreferencesUtils.getString(ZaltaLioApp.get(), "INVOICE_COUNTRY_NAME", ""));
        StateData stateData = new StateData();
        stateData.setId(PreferencesUtils.getInt(ZaltaLioApp.get(), "INVOICE_STATE_CODE", -1));
        stateData.setName(PreferencesUtils.getString(ZaltaLioApp.get(), "INVOICE_STATE_NAME", ""));
        CityData cityData = new CityData();
        cityData.setId(PreferencesUtils.getInt(ZaltaLioApp.get(), "INVOICE_CITY_CODE", -1));
        cityData.setName(PreferencesUtils.getString(ZaltaLioApp.get(), "INVOICE_CITY_NAME", ""));
        invoiceInfoModel.setCountryData(countryData);
        invoiceInfoModel.setStateData(stateData);
        invoiceInfoModel.setCityData(cityData);
        invoiceInfoModel.setGstIn(PreferencesUtils.getString(ZaltaLioApp.get(), "INVOICE_GST_IN", ""));
        return invoiceInfoModel;
    }

    /**
     * Returns null when no partner JSON is stored.
     */
    public static PartnerModel getSavedPartnerModel(Context context) {
        String partnerDataJson = PreferencesUtils.getString(context, "partner_data", null);
        if (partnerDataJson != null) {
            return HLJsonUtils.convertJSONStringToPOJO(partnerDataJson, PartnerModel.class);
        }
        return null;
    }

    public static String getStage(Context context) {
        return PreferencesUtils.getString(context, "stage", "");
    }

    /**
     * The user_id key holds the JWT, as the login saves show, so with no token this returns -1 at
     * once.
     */
    public static int getUserDbId(Context context) {
        String userId = PreferencesUtils.getString(context, "user_id", null);
        if (userId == null) {
            return (-1);
        }

        int id = -1;
        try {

            // A ClassCastException is caught here in case the key holds a value of another type;
            // the id then stays -1.
            id = PreferencesUtils.getInt(context, "user_db_id", -1);

        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // When no database id was saved, the id is taken from the "user_id" claim inside the
        // stored JWT.
        if (id == -1 && JwtUtils.getValueFromJwt("user_id", userId) != "") {
            return (int) JwtUtils.getValueFromJwt("user_id", userId);

        }

        return id;

    }

    /**
     * Returns the stored JWT, since the login saves write the token under this key, or an empty
     * string when logged out.
     */
    public static String getUserId(Context context) {
        return PreferencesUtils.getString(context, "user_id", "");
    }

    /**
     * The null default lets callers tell that no source type was ever saved.
     */
    public static String getUserSourceType(Context context) {
        return PreferencesUtils.getString(context, "user_source_type", null);
    }

    public static String getUsername(Context context) {
        return PreferencesUtils.getString(context, "username", "");
    }

    /**
     * Defaults to false, and savePartnerDetails resets it to false whenever the student has no
     * partner.
     */
    public static boolean isPartnerEnabled(Context context) {
        return PreferencesUtils.getBoolean(context, "is_partner_enabled", false);
    }

    /**
     * Defaults to true, so a missing value counts as a password already set.
     */
    public static boolean isPasswordSet(Context context) {
        return PreferencesUtils.getBoolean(context, "password_set", true);
    }

    /**
     * The context must be a BaseActivity, or the cast throws. Session data is cleared before
     * SplashActivity starts, and the clear-task and new-task flags drop the old back stack so no
     * screen from the old session can be returned to; the calling activity then finishes.
     */
    public static void logOutStudentAndClearSessionData(Context context) {
        ((BaseActivity) context).showProgressDialog(context.getString(R.string.message_logging_out));
        clearSessionData(context);
        context.startActivity(new Intent(context, SplashActivity.class).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
        ((BaseActivity) context).dismissProgressDialog();

        ((BaseActivity) context).finish();
    }

    /**
     * The context must be a BaseNavigationActivity to reach the Google API client. Preferences are
     * cleared first, then Facebook and Google sign-outs run, and then the task restarts at
     * SplashActivity with no progress dialog.
     */
    public static void logOutTutorAndClearSessionData(Context context) {
        clearSessionData(context);

        UserAuthUtil.logoutFromFacebook();
        UserAuthUtil.logoutFromGoogle(((BaseNavigationActivity) context).getGoogleApiClient());

        context.startActivity(new Intent(context, SplashActivity.class).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK));
        ((BaseActivity) context).finish();
    }

    /**
     * The model must not be null, because its practice key is read and stored under a separate key
     * as well as inside the full JSON.
     */
    public static void saveCheckedInData(Context context, SavedCheckInModel checkInESTResponse) {
        PreferencesUtils.setString(context, "saved_est_data",
                HLJsonUtils.convertPOJOToJSONString(checkInESTResponse));
        PreferencesUtils.setString(context, "practice_qn_est_key",
                checkInESTResponse.getPractice_qn_est_key());
    }

    /**
     * Splits one course check-in response into the course, check-in and study-level stores; every
     * part must be non-null, since each save method dereferences its argument.
     */
    public static void saveCourseCheckIn(Context context, CourseCheckinResponse course) {
        saveCurrentCourse(context, course.getCourseModel());
        saveCheckedInData(context, course.getCurrentCheckInData());
        saveCurrentStudyLevel(context, course.getStudyLevel());
    }

    public static void saveCurrentCourse(Context context, CourseModel course) {
        PreferencesUtils.setString(context, "current_course", HLJsonUtils.convertPOJOToJSONString(course));
    }

    /**
     * Both overloads write the same id and name keys, so getCurrentExam reads whichever was saved
     * last.
     */
    public static void saveCurrentExam(Context context, CheckInModel exam) {
        PreferencesUtils.setString(context, "current_exam_id", exam.getId());
        PreferencesUtils.setString(context, "current_exam_name", exam.getName());
    }

    public static void saveCurrentExam(Context context, ExamModel exam) {
        PreferencesUtils.setString(context, "current_exam_id", exam.getId());
        PreferencesUtils.setString(context, "current_exam_name", exam.getName());
    }

    /**
     * Writes the id and name keys and also the full JSON, which getCurrentExamData and
     * getCurrentExamId read first.
     */
    @Deprecated
    public static void saveCurrentExamData(Context context, CheckInModel exam) {
        String jsonExamData = HLJsonUtils.convertPOJOToJSONString(exam);
        saveCurrentExam(context, exam);
        PreferencesUtils.setString(context, "SESSION_CURRRENT_EXAM_DATA", jsonExamData);
    }

    /**
     * The study level must be non-null, and most callers here check it before calling.
     */
    public static void saveCurrentStudyLevel(Context context, StudyLevel studyLevel) {
        PreferencesUtils.setString(context, "current_study_level_id", studyLevel.getStudyLevelId());
        PreferencesUtils.setString(context, "current_study_level_name", studyLevel.getStudyLevelName());

    }

    /**
     * Converts the CheckInModel level into a StudyLevel, then stores the exam in both the id/name
     * keys and the JSON key.
     */
    public static void saveCurrentStudyLevelExamData(Context context, CheckInModel studyLevel, CheckInModel currentExam) {
        StudyLevel level = new StudyLevel(studyLevel.getId(), studyLevel.getName());
        saveCurrentStudyLevel(context, level);
        saveCurrentExam(context, currentExam);
        saveCurrentExamData(context, currentExam);
    }

    /**
     * Stored apart from saved_est_data, so saving history never replaces the active check-in.
     */
    public static void saveHistoryCheckedInData(Context context, SavedCheckInModel checkInESTResponse) {
        PreferencesUtils.setString(context, "SAVED_HISTORY_CHECKIN_DATA",
                HLJsonUtils.convertPOJOToJSONString(checkInESTResponse));
    }

    /**
     * Writes exactly the keys that getSavedInvoiceInfo reads; the country, state and city objects
     * must all be non-null.
     */
    public static void saveInvoiceInfo(InvoiceInfoModel invoiceInfoModel) {
        PreferencesUtils.setString(ZaltaLioApp.get(), "INVOICE_NAME", invoiceInfoModel.getName());
        PreferencesUtils.setString(ZaltaLioApp.get(), "INVOICE_EMAIL", invoiceInfoModel.getEmail());
        PreferencesUtils.setInt(ZaltaLioApp.get(), "INVOICE_COUNTRY_CODE", invoiceInfoModel.getCountryData().getId());
        PreferencesUtils.setString(ZaltaLioApp.get(), "INVOICE_COUNTRY_NAME", invoiceInfoModel.getCountryData().getName());
        PreferencesUtils.setInt(ZaltaLioApp.get(), "INVOICE_STATE_CODE", invoiceInfoModel.getStateData().getId());
        PreferencesUtils.setString(ZaltaLioApp.get(), "INVOICE_STATE_NAME", invoiceInfoModel.getStateData().getName());
        PreferencesUtils.setInt(ZaltaLioApp.get(), "INVOICE_CITY_CODE", invoiceInfoModel.getCityData().getId());
        PreferencesUtils.setString(ZaltaLioApp.get(), "INVOICE_CITY_NAME", invoiceInfoModel.getCityData().getName());
        PreferencesUtils.setString(ZaltaLioApp.get(), "INVOICE_GST_IN", invoiceInfoModel.getGstIn());
    }

    /**
     * When there is no partner, both keys are overwritten, so partner data from an earlier login
     * does not carry over.
     */
    public static void savePartnerDetails(Context context, Student student) {
        if (student.getPartner() != null) {
            PreferencesUtils.setString(context, "partner_data", HLJsonUtils.convertPOJOToJSONString(student.getPartner()));
            PreferencesUtils.setBoolean(context, "is_partner_enabled", student.getPartner().isEnabled());
        } else {
            PreferencesUtils.setString(context, "partner_data", null);
            PreferencesUtils.setBoolean(context, "is_partner_enabled", false);
        }
    }

    /**
     * Stores five passport fields under separate keys, including the expiry as an epoch long.
     */
    public static void savePassportDetails(Context context, PassportModel passportDetails) {
        PreferencesUtils.setBoolean(context, "user_has_passport", passportDetails.isUserHasPassport());
        PreferencesUtils.setLong(context, "passport_expiry_in_epoch", passportDetails.getExpiresAtEpoch());
        PreferencesUtils.setBoolean(context, "is_passport_products_unlocked", passportDetails.isPassportProductsUnlocked());
        PreferencesUtils.setString(context, "user_passport_url", passportDetails.getTypeStampUrl());
        PreferencesUtils.setString(context, "user_passport_remaining_time", passportDetails.getRemainingTime());
    }

    public static void saveStage(Context context, String stage) {
        PreferencesUtils.setString(context, "stage", stage);
    }

    /**
     * The tab type string itself is the key, so each tab keeps its own timestamp; a tab name that
     * matches another key would overwrite that key.
     */
    public static void saveStoreUpdateTimeStamp(Context context, String tabType, long lastUpdatedTimeStamp) {
        PreferencesUtils.setLong(context, tabType, lastUpdatedTimeStamp);
    }

    /**
     * The JWT goes under both user_id and auth_token, and "0" marks a student in usertype.
     * Optional fields are written only when present, so earlier values stay in place otherwise,
     * while partner data is always rewritten.
     */
    public static void saveStudentAuthData(Context context, Student student) {
        PreferencesUtils.setString(context, "user_id", student.getJwtToken());
        PreferencesUtils.setString(context, "auth_token", student.getJwtToken());
        PreferencesUtils.setString(context, "username", student.getUsername());
        PreferencesUtils.setString(context, "usertype", "0");
        PreferencesUtils.setString(context, "stage", student.getStage());
        PreferencesUtils.setString(context, "firebase_token", student.getFirebaseToken());
        PreferencesUtils.setBoolean(context, "password_set", student.isPassword_set());

        if (student.getConnectionId() != null) {
            PreferencesUtils.setString(context, "rtdb_connection_id", student.getConnectionId());
        }

        if (student.getUserSourceType() != null) {
            saveUserSourceType(context, student.getUserSourceType());
        }

        if (student.getCurrentCheckInData() != null) {
            saveCheckedInData(context, student.getCurrentCheckInData());
        }

        savePartnerDetails(context, student);

        if(student.getCurrentStudyLevel()!=null){
            saveCurrentStudyLevel(context, student.getCurrentStudyLevel());
        }

    }

    /**
     * Stores the header, center text and countdown value of the lesson-review card as plain
     * strings.
     */
    public static void saveStudentLessonReviewData(Context context, StudentLessonReviewModel model) {
        PreferencesUtils.setString(context, "student_lesson_review_card_message", model.getHeaderText());
        PreferencesUtils.setString(context, "student_lesson_review_center_message", model.getCenterText());
        PreferencesUtils.setString(context, "student_lesson_review_count_down", model.getWaitingTimerValue());
    }

    /**
     * Sign-up stores a smaller set than saveStudentAuthData; password flag, connection id, source
     * type and partner are not written here.
     */
    public static void saveStudentSignUpMainData(Context context, Student student) {
        PreferencesUtils.setString(context, "user_id", student.getJwtToken());
        PreferencesUtils.setString(context, "auth_token", student.getJwtToken());
        PreferencesUtils.setString(context, "username", student.getUsername());
        PreferencesUtils.setString(context, "stage", student.getStage());
        PreferencesUtils.setString(context, "usertype", "0");


        PreferencesUtils.setString(context, "firebase_token", student.getFirebaseToken());

        if (student.getCurrentStudyLevel() != null) {
            saveCurrentStudyLevel(context, student.getCurrentStudyLevel());
        }

        if (student.getCurrentCheckInData() != null) {
            saveCheckedInData(context, student.getCurrentCheckInData());
        }
    }

    /**
     * Writes the full profile, including user_db_id, which getUserDbId reads. The course is saved
     * without a null check, unlike the other nested parts, which are guarded.
     */
    public static void saveStudentUserDetails(Context context, Student student) {
        PreferencesUtils.setString(context, "first_name", student.getFirstName());
        PreferencesUtils.setString(context, "last_name", student.getLastName());
        PreferencesUtils.setString(context, "Name", student.getFirstName() + " " + student.getLastName());
        PreferencesUtils.setString(context, "Email", student.getEmail());
        PreferencesUtils.setString(context, "phone_number", student.getPhoneNumber());
        PreferencesUtils.setString(context, "username", student.getUsername());
        PreferencesUtils.setString(context, "student_institution", student.getInstitution());
        PreferencesUtils.setBoolean(context, "session_allowed", student.isSessionAllowed());
        PreferencesUtils.setBoolean(context, "blocked", student.isBlocked());
        PreferencesUtils.setBoolean(context, "rate_last_session", student.isRateLastSession());
        PreferencesUtils.setInt(context, "user_db_id", student.getUserDatabaseId());
        PreferencesUtils.setString(context, "side_nav_refer_button_text", student.getSideNavReferButtonText());
        PreferencesUtils.setBoolean(context, "should_show_lecture_rating", student.isShowLectureRating());
        PreferencesUtils.setString(context, "referral_code", student.getReferralCode());
        PreferencesUtils.setBoolean(context, "SHOULD_SHOW_VIDEO_COUNT", student.isShowVideoCount());

        saveCurrentCourse(context, student.getCurrentCourse());
        if (student.getSubscriptionDetails() != null)
            saveSubscriptionDetails(context, student.getSubscriptionDetails());
        savePartnerDetails(context, student);

        // TextUtils.isEmpty skips empty strings as well as null, while saveStudentAuthData checks
        // only for null.
        if (!TextUtils.isEmpty(student.getUserSourceType())) {
            saveUserSourceType(context, student.getUserSourceType());
        }
        if (student.getPassportModel() != null) {
            savePassportDetails(context, student.getPassportModel());
        }
        if (student.getCurrentStudyLevel() != null) {
            saveCurrentStudyLevel(context, student.getCurrentStudyLevel());
        }
        if (student.getCurrentMyExam() != null) {
            saveCurrentExamData(context, student.getCurrentMyExam());
        }
        if (student.getCurrentCheckInData() != null) {
            saveCheckedInData(context, student.getCurrentCheckInData());
        }


        PreferencesUtils.setBoolean(context, "password_set", student.isPassword_set());
    }

    /**
     * Only the Firebase token from the refresh model is persisted here.
     */
    public static void saveTokens(Context context, RefreshTokenModel tokenModel) {
        PreferencesUtils.setString(context, "firebase_token", tokenModel.getFireBaseToken());
    }

    /**
     * The user type comes from the caller, unlike the student saves, which hard-code "0"; token
     * and connection id are written only when non-null.
     */
    public static void saveTutorSocialAuthLoginData(Context context, User loginResponse, String userType) {
        PreferencesUtils.setString(context, "user_id", loginResponse.getJwtToken());
        PreferencesUtils.setString(context, "auth_token", loginResponse.getJwtToken());
        PreferencesUtils.setString(context, "username", loginResponse.getUsername());

        if (loginResponse.getFirebaseToken() != null) {
            PreferencesUtils.setString(context, "firebase_token", loginResponse.getFirebaseToken());
        }

        if (loginResponse.getConnectionId() != null) {
            PreferencesUtils.setString(context, "rtdb_connection_id", loginResponse.getConnectionId());
        }

        PreferencesUtils.setString(context, "usertype", userType);
    }

    /**
     * Also sets the tutor-initialized flag to true on every save.
     */
    public static void saveTutorUserDetails(Context context, Tutor tutor) {
        PreferencesUtils.setString(context, "first_name", tutor.getFirstName());
        PreferencesUtils.setString(context, "last_name", tutor.getLastName());
        PreferencesUtils.setString(context, "Name", tutor.getFirstName() + " " + tutor.getLastName());
        PreferencesUtils.setString(context, "username", tutor.getUsername());
        PreferencesUtils.setString(context, "uni_email", tutor.getUniEmail());
        PreferencesUtils.setString(context, "Email", tutor.getEmail());
        PreferencesUtils.setString(context, "phone_number", tutor.getPhoneNumber());
        PreferencesUtils.setBoolean(context, "blocked", tutor.isBlocked());
        PreferencesUtils.setBoolean(context, "tutor_first_time_initialized", true);
    }

    public static void saveUserSourceType(Context context, String sourceType) {
        PreferencesUtils.setString(context, "user_source_type", sourceType);

    }

    public static void setConnectionId(Context context, String connectionId) {
        PreferencesUtils.setString(context, "rtdb_connection_id", connectionId);
    }

    /**
     * Returns true until some other code stores the rating-shown flag as true.
     */
    public static boolean shouldShowRateUs(Context context) {
        return !PreferencesUtils.getBoolean(context, "PREF_IS_RATING_DIALOG_SHOWN", false);
    }

    /**
     * Opens the student dashboard with an extra that asks it to select the store plan tab.
     */
    public static void showPlansScreen(Context context) {
        context.startActivity(new Intent(context, StudentDashboardActivity.class).putExtra("select_tab_extra", "store_plan"));
    }

    /**
     * Writes only when the timestamp is non-null and the context has resources; otherwise the call
     * does nothing.
     */
    public static void updateSavedLessonTimeStamp(Context context, String lastTimeStamp) {
        if (lastTimeStamp != null
                && context != null && context.getResources() != null) {
            PreferencesUtils.setString(context, "last_received_timestamp", lastTimeStamp);
        }
    }

    /**
     * Unlike saveStudentUserDetails, study level, exam data and course are saved with no null
     * checks here, so a profile must carry them; the check-in is the only nested part that is
     * guarded.
     */
    public static void updateStudentUserDetailsFromProfile(Context context, Student student) {
        PreferencesUtils.setString(context, "first_name", student.getFirstName());
        PreferencesUtils.setString(context, "last_name", student.getLastName());
        PreferencesUtils.setString(context, "Name", student.getFirstName() + " " + student.getLastName());
        PreferencesUtils.setString(context, "Email", student.getEmail());
        PreferencesUtils.setString(context, "student_institution", student.getInstitution());
        saveCurrentStudyLevel(context, student.getCurrentStudyLevel());
        saveCurrentExamData(context, student.getCurrentMyExam());
        if (student.getCurrentCheckInData() != null)
            saveCheckedInData(context, student.getCurrentCheckInData());
        saveCurrentCourse(context, student.getCurrentCourse());
        PreferencesUtils.setBoolean(context, "password_set", student.isPassword_set());

    }

    /**
     * Clears the session without any navigation, unlike the student and tutor logout methods.
     */
    public static void userLogOut(Context context) {
        clearSessionData(context);

    }

    /**
     * Ignores a null selection or a missing exam; otherwise the exam is converted into a
     * CheckInModel and stored through the deprecated JSON save.
     */
    public static void saveCurrentExamData(Context context, MyExamsSelectData exam) {
        if (exam != null && exam.getExam() != null) {
            saveCurrentExamData(context, new CheckInModel(exam.getExam().getId(), exam.getExam().getName()));
        }
    }

    /**
     * The logout event is posted and tracked, and Firebase sign-out runs, all before the
     * preferences are reset; notifications are cleared last.
     */
    public static void clearSessionData(Context context) {    // clearing all data that points to previous session

        BusProvider.getInstance().post(new AppGenericEvent(0));
        AnalyticsUtils.trackUserLoggedOut();
        UserAuthUtil.logoutFromFirebase(context);
        PreferencesUtils.resetAll(context);
        NotificationUtils.clearAllNotifications(context);

    }

}
