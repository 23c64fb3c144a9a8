/*
 * Declares the student app's HTTP endpoints as a Retrofit interface. Retrofit generates an
 * implementation in which each method turns its arguments into one request and returns an unsent
 * Call that decodes the response body into the declared model type. Most methods take the caller's
 * access token and place it in the Authorization header, while a few, mostly sign-up, sign-in and
 * lookup calls, send none from here. Query options travel as a map, and bodies travel either as a
 * prebuilt RequestBody or as a map that the configured converter serialises. Nothing goes over the
 * network until the returned Call is executed or enqueued, and each Call runs only once, so a
 * retry needs clone().
 */
package com.zaltalio.student.data.remote;

import com.zaltalio.common.models.BaseLessonModel;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.common.models.GenericServerResponse;
import com.zaltalio.firebase.rtdb.chat.models.EndChatModel;
import com.zaltalio.student.hashliveplayer.packsnotes.HLCourseRecommendedPacksModel;
import com.zaltalio.student.models.CheckInResponseModel;
import com.zaltalio.student.models.ExamModel;
import com.zaltalio.student.models.ExamsFilterModel;
import com.zaltalio.student.models.FeedbackModel;
import com.zaltalio.student.models.QuestionPackGroupDetailModel;
import com.zaltalio.student.models.QuestionPackGroupModel;
import com.zaltalio.student.models.QuestionPackModel;
import com.zaltalio.student.models.QuestionPackStoreModel;
import com.zaltalio.student.models.RefreshTokenModel;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.models.StudentLessonRequestModel;
import com.zaltalio.student.models.StudentSignupModel;
import com.zaltalio.student.models.StudyLevel;
import com.zaltalio.student.models.assess.AssessFilterSectionItemModel;
import com.zaltalio.student.models.assess.AssessReportModel;
import com.zaltalio.student.models.assess.AssessTestAssignmentModel;
import com.zaltalio.student.models.assess.AssessTestGroupDetailModel;
import com.zaltalio.student.models.assess.AssessTestGroupModel;
import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.models.assess.AssessTestSectionModel;
import com.zaltalio.student.models.book.BookCheckoutModel;
import com.zaltalio.student.models.book.BookContinueReadListItem;
import com.zaltalio.student.models.book.BookModel;
import com.zaltalio.student.models.book.BookModelV2;
import com.zaltalio.student.models.book.BookShelfModel;
import com.zaltalio.student.models.common.SubjectTopicDataModel;
import com.zaltalio.student.models.course.CourseCheckinResponse;
import com.zaltalio.student.models.course.CourseListResponseModel;
import com.zaltalio.student.models.course.LectureListScreenResponse;
import com.zaltalio.student.models.course.LectureSearchResponse;
import com.zaltalio.student.models.course.VideoLectureModel;
import com.zaltalio.student.models.dashboard.MyExamsSelectData;
import com.zaltalio.student.models.dashboard.ResponseHomeList;
import com.zaltalio.student.models.ereader.EReaderBookComponentPdfLink;
import com.zaltalio.student.models.evaluate.EvaluateBaseModel;
import com.zaltalio.student.models.evaluate.EvaluateDetailsModel;
import com.zaltalio.student.models.evaluate.EvaluateListModel;
import com.zaltalio.student.models.evaluate.timetable.EvaluateTimeTableResponse;
import com.zaltalio.student.models.history.HistoryListModel;
import com.zaltalio.student.models.home.HomeListModel;
import com.zaltalio.student.models.mypacks.ChangeQuestionPackModel;
import com.zaltalio.student.models.mypacks.MyPacksDoubtModel;
import com.zaltalio.student.models.mypacks.MyPacksPracticeModel;
import com.zaltalio.student.models.mypacks.MyPacksReadModel;
import com.zaltalio.student.models.mypacks.MyPacksTestModel;
import com.zaltalio.student.models.passport.PassportModel;
import com.zaltalio.student.models.passport.PassportModelV2;
import com.zaltalio.student.models.passport.PassportProductUnlockResponseModel;
import com.zaltalio.student.models.payment.PaymentOrderModel;
import com.zaltalio.student.models.practice.PractiseSubjectListData;
import com.zaltalio.student.models.practice.SubjectTopicListData;
import com.zaltalio.student.models.profile.ReferralDataModel;
import com.zaltalio.student.models.recentactivity.RecentActivityListModel;
import com.zaltalio.student.models.responsedao.ReviewCheckAttemptResponseDao;
import com.zaltalio.student.models.signupin.StudentSignInUpResponseData;
import com.zaltalio.student.models.store.ResponseStoreLayout;
import com.zaltalio.student.models.store.StorePlanTypeDetailsModel;
import com.zaltalio.student.models.store.StoreResponseModel;
import com.zaltalio.student.models.streak.StreakHistoryModel;
import com.zaltalio.student.models.video.VideoSectionListResponse;
import com.zaltalio.student.ui.bottombar.store.data.StoreBookListModel;
import com.zaltalio.student.ui.bottombar.store.data.StorePlanListModel;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Every relative path here starts with a slash, so Retrofit resolves it against the host root of
 * the base URL rather than appending it. A base URL that carries its own path segment therefore
 * loses that segment, and every request starts at the /v2 prefix written in the annotation.
 */
public interface StudentNetworkService {
    String AUTH_HEADER = "Authorization";

    /* Student APIS */

    @GET("/v2/api/exams/get_study_levels_with_exam/")
    Call<ArrayList<StudyLevel>> getAllStudyLevelWithExamList(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    /**
     * No header parameter is declared here, so this method itself attaches no Authorization
     * header. Each map entry becomes one query parameter whose value is the entry's toString(),
     * for example {"exam": 3} gives ?exam=3. A null map, key or value makes Retrofit throw
     * IllegalArgumentException when the request is built.
     */
    @GET("/v2/api/exams/get_est")
    Call<SubjectTopicDataModel> getCheckInEstData(@QueryMap Map<String, Object> options);

    @POST
    Call<CheckInResponseModel> getCheckInResponseForStudent(@Header(AUTH_HEADER) String accessToken, @Url String url, @Body RequestBody requestBody);

    /**
     * Same header and query-map pattern as most GET methods below. The response must decode as a
     * single object, not a list.
     */
    @GET("/v2/api/exams/exam_levels/")
    Call<ExamsFilterModel> getExamFilterModel(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    /**
     * GET with a caller-supplied URL, so the caller must build any query string into that string.
     * The body must decode as a list of saved check-ins.
     */
    @GET
    Call<ArrayList<SavedCheckInModel>> getCheckinHistoryforStudent(@Header(AUTH_HEADER) String accessToken, @Url String url);

    /**
     * Login runs before a token exists, so no Authorization header is declared. The caller builds
     * the whole body, including its content type.
     */
    @POST("/v2/api/users/studentLogin/")
    Call<Student> getStudentEmailLogin(@Body RequestBody options);

    @POST("/v2/api/users/registerStudent/")
    Call<StudentSignupModel> getStudentEmailSignup(@Body RequestBody s);

    /**
     * Unlike plain registration, this variant carries the caller's token alongside the body.
     */
    @POST("/v2/api/users/registerStudentWithCode/")
    Call<StudentSignupModel> applyPromoCode(@Header(AUTH_HEADER) String accessToken, @Body RequestBody body);

    @Multipart
    @POST("/v2/api/session/initiate_lesson/")
    Call<StudentLessonRequestModel> getNewLessonRequestForStudent(@Header(AUTH_HEADER) String accessToken, @PartMap() Map<String, RequestBody> partMap, @Part MultipartBody.Part body);

    @POST("/v2/api/session/instant/lessonSummaryForStudent/")
    Call<FeedbackModel> getStudentLessonSummary(@Header(AUTH_HEADER) String accessToken, @Body RequestBody body);

    @POST("/v2/api/session/getPreviousLessonsForStudent/")
    Call<ArrayList<BaseLessonModel>> getPreviousLessonForStudent(@Header(AUTH_HEADER) String accessToken, @Body RequestBody params);

    /**
     * This path is also bound by getStudentVerifySignupOTP and getStudentVerifySignUp with the
     * same signature and return type. All three send identical requests for identical arguments.
     */
    @POST("/v2/api/users/verify_signup/")
    Call<Student> getStudentVerifySignIn(@Header(AUTH_HEADER) String accessToken, @Body RequestBody body);

    /**
     * Starts the phone flow without a token. Its response type differs from the verify step, which
     * returns a Student.
     */
    @POST("/v2/api/users/phone_auth/signup/")
    Call<StudentSignInUpResponseData> getStudentSignUpIn(@Body RequestBody s);

    /**
     * getStudentSignInVerify binds the same path and signature, so sign-up and sign-in
     * verification send the same request.
     */
    @POST("/v2/api/users/phone_auth/verify/")
    Call<Student> getStudentSignUpVerify(@Body RequestBody phone);

    @POST("/v2/api/users/phone_auth/profile_update/")
    Call<Student> getStudentSignUpUpdateClass(@Header(AUTH_HEADER) String accessToken, @Body RequestBody body);

    /**
     * Marked deprecated, so the compiler warns any caller. The request it builds is identical to
     * getStudentVerifySignIn's.
     */
    @Deprecated
    @POST("/v2/api/users/verify_signup/")
    Call<Student> getStudentVerifySignupOTP(@Header(AUTH_HEADER) String accessToken, @Body RequestBody phone);

    @POST("/v2/api/users/v2/get_student_personal_details/")
    Call<Student> getPersonalDetailsForStudent(@Header(AUTH_HEADER) String accessToken, @Body RequestBody phone);

    /**
     * This is the same endpoint as getAllStudyLevelWithExamList but without the header parameter,
     * so it can be called before the student has a token.
     */
    @GET("/v2/api/exams/get_study_levels_with_exam/")
    Call<ArrayList<StudyLevel>> getStudyLevelListWithExam(@QueryMap Map<String, Object> options);

    /**
     * The map body is serialised by the converter the Retrofit instance was built with, not sent
     * as raw bytes. The response is the resulting list of exam selections.
     */
    @POST("/v2/api/exams/create_my_exams/")
    Call<ArrayList<MyExamsSelectData>> saveStudyLevelExamsList(@Header(AUTH_HEADER) String accessToken, @Body Map<String, Object> stringList);

    @GET("/v2/api/exams/get_my_exams/")
    Call<ArrayList<MyExamsSelectData>> getStudentMyExam(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    @GET("/v2/api/users/passport_products_unlocked/")
    Call<PassportProductUnlockResponseModel> checkPassportProductsUnlocked(@Header(AUTH_HEADER) String accessToken);

    @GET("/v2/api/monetary/store_v2/")
    Call<StoreResponseModel> getStudentStore(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    /**
     * Same request as getStudentSignUpVerify, exposed under a second name.
     */
    @POST("/v2/api/users/phone_auth/verify/")
    Call<Student> getStudentSignInVerify(@Body RequestBody body);

    @GET("/v2/api/users/streak/")
    Call<StreakHistoryModel> getStreakList(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> params);

    @POST("/v2/api/users/student_edit_profile/")
    Call<Student> getEditStudentProfile(@Header(AUTH_HEADER) String accessToken, @Body RequestBody params);

    /**
     * No Authorization header is declared here, unlike the neighbouring payment call below.
     */
    @POST("/v2/api/monetary/generate_invoice/")
    Call<BaseModel> getGenerateInvoice(@Body RequestBody params);

    @POST("/v2/api/monetary/razorPayCapture/")
    Call<GenericServerResponse> getRazorpayOrder(@Header(AUTH_HEADER) String accessToken, @Body RequestBody params);

    @GET("/v2/api/monetary/store/books/")
    Call<StoreBookListModel> getStoreBooksList(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> params);

    @GET("/v2/api/monetary/passport/")
    Call<PassportModel> getPassportDetails(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> params);


    /**
     * The static Cache-Control header is added to every request from this method, next to the
     * per-call Authorization header. It asks any HTTP cache to revalidate instead of serving a
     * stored response.
     */
    @GET("/v2/api/question_pack/question_pack_selector/")
    @Headers("Cache-Control: no-cache")
    public Call<QuestionPackStoreModel> getQuestionStore(
            @Header(AUTH_HEADER) String accessToken,
            @QueryMap Map<String, Object> options);

    /**
     * Carries the same no-cache header as the question store request.
     */
    @GET("/v2/api/exams/subjects/")
    @Headers("Cache-Control: no-cache")
    public Call<PractiseSubjectListData> getPractiseSubjectListForExam(
            @Header(AUTH_HEADER) String accessToken,
            @QueryMap Map<String, Object> options);

    /**
     * The subject_id value replaces {subject_id} after URL encoding, so a value such as "a/b" is
     * sent as "a%2Fb" and stays one path segment. A null value throws when the request is built.
     */
    @GET("/v2/api/exams/subjects/{subject_id}/topics/")
    @Headers("Cache-Control: no-cache")
    Call<SubjectTopicListData> getSubjectTopicListForExam(
            @Header(AUTH_HEADER) String accessToken,
            @Path("subject_id") String subject_id,
            @QueryMap Map<String, Object> options);

    /**
     * Returns one group detail object. The group list below returns an array from a different
     * path.
     */
    @GET("/v2/api/question_pack/question_pack_group_details/")
    public Call<QuestionPackGroupDetailModel> getQuestionPackGroupDetail(
            @Header(AUTH_HEADER) String accessToken,
            @QueryMap Map<String, Object> options);

    /**
     * The body must decode as a list of question pack groups.
     */
    @GET("/v2/api/question_pack/view_more/")
    public Call<ArrayList<QuestionPackGroupModel>> getQuestionPackList(
            @Header(AUTH_HEADER) String accessToken
            , @QueryMap Map<String, Object> options);

    /*      #################   Practice APIs   ###########################
     */
    @GET("/v2/api/question_pack/view_all_continue_practicing/")
    public Call<ArrayList<QuestionPackModel>> getContinuePracticingQuestionPackList(
            @Header(AUTH_HEADER) String accessToken
            , @QueryMap Map<String, Object> options);

    /*	################    Assess APIs   ###################
     */

    @GET("/v2/api/assessments/filters/")
    Call<ArrayList<AssessFilterSectionItemModel>> getAssessFilterList(
            @Header(AUTH_HEADER) String accessToken,
            @QueryMap Map<String, Object> options);

    /**
     * getAssessTestGroupList and getAssessTestGroupTestList bind this same path. Each decodes the
     * response into its own declared type, so the query options passed must make the server return
     * the matching shape.
     */
    @GET("/v2/api/assessments/test_groups/")
    Call<ArrayList<AssessTestGroupModel>> getAssessTestSectionGroupList(
            @Header(AUTH_HEADER) String accessToken,
            @QueryMap Map<String, Object> options);


    /**
     * getAssessTestList binds the same path but decodes each element as AssessTestModel instead of
     * a section model.
     */
    @GET("/v2/api/assessments/tests/")
    Call<ArrayList<AssessTestSectionModel>> getAssessTestSectionList(
            @Header(AUTH_HEADER) String accessToken,
            @QueryMap Map<String, Object> options);

    /**
     * Same endpoint as getAssessTestSectionGroupList, with elements decoded as detail models.
     */
    @GET("/v2/api/assessments/test_groups/")
    Call<ArrayList<AssessTestGroupDetailModel>> getAssessTestGroupList(
            @Header(AUTH_HEADER) String accessToken,
            @QueryMap Map<String, Object> options);

    /**
     * Same path as getAssessTestSectionList, with a different element type.
     */
    @GET("/v2/api/assessments/tests/")
    Call<ArrayList<AssessTestModel>> getAssessTestList(
            @Header(AUTH_HEADER) String accessToken,
            @QueryMap Map<String, Object> options);

    /**
     * A single detail object from the mock test group path, not a list.
     */
    @GET("/v2/api/assessments/mock_test_groups/")
    Call<AssessTestGroupDetailModel> getAssessTestGroupDetail(
            @Header(AUTH_HEADER) String accessToken,
            @QueryMap Map<String, Object> options);

    /**
     * Third binding of the test group path, here decoded as a list of tests.
     */
    @GET("/v2/api/assessments/test_groups/")
    Call<ArrayList<AssessTestModel>> getAssessTestGroupTestList(
            @Header(AUTH_HEADER) String accessToken,
            @QueryMap Map<String, Object> options);

    /**
     * The uuid fills one encoded path segment, and the options are added as a query string.
     */
    @GET("/v2/api/assessments/mock_test/{test_uuid}/")
    Call<AssessTestModel> getAssessTestDetail(
            @Header(AUTH_HEADER) String accessToken,
            @Path("test_uuid") String test_uuid,
            @QueryMap Map<String, Object> options);

    @POST("/v2/api/assessments/{assessment_id}/attempt/")
    Call<AssessTestAssignmentModel> getAssessTestAssignment(
            @Header(AUTH_HEADER) String accessToken,
            @Path("assessment_id") String assessment_id);

    // My Assess
    @POST("/v2/api/assessments/test_reports/")
    Call<ArrayList<AssessReportModel>> getAssessReportList(
            @Header(AUTH_HEADER) String accessToken,
            @Body Map<String, Object> options);

/*      #################   My PACK APIs   ###########################
     */
    @GET("/v2/api/question_pack/book_my_packs/")
    public Call<BookCheckoutModel> getMyPackBookComponentList(
            @Header(AUTH_HEADER) String accessToken
            , @QueryMap Map<String, Object> options);

    /**
     * Shares the BookCheckoutModel return type with getMyPackBookComponentList but calls a
     * different path.
     */
    @GET("/v2/api/question_pack/book_details_v2/")
    public Call<BookCheckoutModel> getBookCheckoutData(
            @Header(AUTH_HEADER) String accessToken
            , @QueryMap Map<String, Object> options);

    /**
     * getHistoryList calls the same path. The two differ only in the element type the response is
     * decoded into.
     */
    @GET("/v2/api/users/activities/")
    public Call<ArrayList<RecentActivityListModel>> getRecentActivityList(
            @Header(AUTH_HEADER) String accessToken
            , @QueryMap Map<String, Object> options);

    /**
     * Same activities endpoint as getRecentActivityList, decoded as history items.
     */
    @GET("/v2/api/users/activities/")
    public Call<ArrayList<HistoryListModel>> getHistoryList(
            @Header(AUTH_HEADER) String accessToken
            , @QueryMap Map<String, Object> options);

    /**
     * The body must decode as a list of continue-reading items.
     */
    @GET("/v2")
    public Call<ArrayList<BookContinueReadListItem>> getBookContinueRead(
            @Header(AUTH_HEADER) String accessToken
            , @QueryMap Map<String, Object> options);

    /**
     * getBookDetail calls the same path and decodes into BookModelV2 instead.
     */
    @GET("/v2/api/shelf/book_component/")
    public Call<BookModel> getBookComponents(
            @Header(AUTH_HEADER) String accessToken
            , @QueryMap Map<String, Object> options);

    /**
     * Same book component endpoint as getBookComponents, with a second model type.
     */
    @GET("/v2/api/shelf/book_component/")
    public Call<BookModelV2> getBookDetail(
            @Header(AUTH_HEADER) String accessToken
            , @QueryMap Map<String, Object> options);


    /**
     * Returns a single shelf object built from the options given.
     */
    @GET("/v2/api/shelf/books/")
    public Call<BookShelfModel> getBookShelf(
            @Header(AUTH_HEADER) String accessToken
            , @QueryMap Map<String, Object> options);

    /**
     * The list form of the dashboard. The path carries no trailing slash, unlike most paths here.
     */
    @GET("/v2/api/users/dashboard")
    public Call<ArrayList<HomeListModel>> getHomeList(
            @Header(AUTH_HEADER) String accessToken
            , @QueryMap Map<String, Object> options);

    /**
     * Dashboard variant whose body is one wrapper object rather than a list.
     */
    @GET("/v2/api/users/dashboard_v2")
    public Call<ResponseHomeList> getHomeListV2(
            @Header(AUTH_HEADER) String accessToken
            , @QueryMap Map<String, Object> options);


    @GET("/v2/api/live/courses/")
    Call<CourseListResponseModel> getCourseList(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    /**
     * Needs a token and a caller-built body. It returns the updated Student.
     */
    @POST("/v2/api/users/change_password/")
    Call<Student> getChangePasswordWithOTP(@Header(AUTH_HEADER) String accessToken, @Body RequestBody s);

    @POST("/v2/api/users/update_phone/")
    Call<BaseModel> getUpdatePhoneNumber(@Header(AUTH_HEADER) String accessToken, @Body RequestBody params);

    /**
     * A POST that reports player activity. The reply is only a BaseModel.
     */
    @POST("/v2/api/live/record-lecture-activity/")
    public Call<BaseModel> getRecordPlayerActivity(@Header(AUTH_HEADER) String accessToken, @Body RequestBody body);

    /**
     * getStudentAllVideoList has the identical signature and path, so both names send the same
     * request for the same arguments.
     */
    @GET("/v2/api/live/lectures/topic/{topic_id}/")
    Call<VideoSectionListResponse> getStudentVideoSectionList(@Header(AUTH_HEADER) String accessToken, @Path("topic_id") String topic_id, @QueryMap Map<String, Object> options);

    /**
     * Identical to getStudentVideoSectionList.
     */
    @GET("/v2/api/live/lectures/topic/{topic_id}/")
    Call<VideoSectionListResponse> getStudentAllVideoList(@Header(AUTH_HEADER) String accessToken, @Path("topic_id") String topic_id, @QueryMap Map<String, Object> options);

    @GET("/v2/api/live/lecture/")
    Call<VideoLectureModel> getLectureItem(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    /**
     * Returns doubt plans as a StorePlanListModel from the monetary store path.
     */
    @GET("/v2/api/monetary/store/doubts/")
    Call<StorePlanListModel> getStorePlanList(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    @GET("/v2/api/monetary/store_layout/")
    Call<ResponseStoreLayout> getStoreLayout(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    @GET("/v2/api/monetary/multi-passport/")
    Call<PassportModelV2> getStorePassportDetailsV2(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    /**
     * The plan type id becomes an encoded path segment under store_v2. Extra options go in the
     * query string.
     */
    @GET("/v2/api/monetary/store_v2/{plan_type_id}/")
    Call<StorePlanTypeDetailsModel> getStorePlanDetails(@Header(AUTH_HEADER) String accessToken, @Path("plan_type_id") String plan_type_id, @QueryMap Map<String, Object> options);

    /**
     * Each subscription call below hits its own path and decodes into its own model.
     */
    @GET("/v2/api/users/doubt/subscriptions/")
    Call<MyPacksDoubtModel> getMySubsDoubtList(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    /**
     * getMySubsTestList returns the same MyPacksTestModel type from a different path.
     */
    @GET("/v2/api/users/testgroup/subscriptions/")
    Call<MyPacksTestModel> getMySubsTestGroupList(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    /**
     * Shares the return type of getMySubsTestGroupList.
     */
    @GET("/v2/api/users/test/subscriptions/")
    Call<MyPacksTestModel> getMySubsTestList(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    @GET("/v2/api/users/practice/subscriptions/")
    Call<MyPacksPracticeModel> getMySubsPracticeList(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    @GET("/v2/api/users/read/subscriptions/")
    Call<MyPacksReadModel> getMySubsReadList(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    /**
     * The course id fills {course_id}. The response models the whole lecture list screen.
     */
    @GET("/v2/api/live/courses/{course_id}/")
    Call<LectureListScreenResponse> getLectureList(@Header(AUTH_HEADER) String accessToken, @Path("course_id") String course_id, @QueryMap Map<String, Object> options);

    /**
     * Check-in options are sent as a converted map body, not as query parameters.
     */
    @POST("/v2/api/live/courses/checkin/")
    Call<CourseCheckinResponse> checkIntoCourse(@Header(AUTH_HEADER) String accessToken, @Body Map<String, Object> options);

    @POST("/v2/api/session/instant/reviewTutor/")
    Call<GenericServerResponse> getSubmitTutorReview(@Header(AUTH_HEADER) String accessToken, @Body RequestBody body);

    @POST("/v2/api/users/verify_signup/")
    Call<Student> getStudentVerifySignUp(@Header(AUTH_HEADER) String accessToken, @Body RequestBody s);

    /**
     * The reply is decoded as a VideoLectureModel, not a bare status.
     */
    @POST("/v2/api/live/courses/lectures/subscribe_notification/")
    Call<VideoLectureModel> notifyLecture(@Header(AUTH_HEADER) String accessToken, @Body Map<String, Object> options);

    @POST("/v2/api/live/courses/new_course_subscribe_notification/")
    Call<BaseModel> newCourseSubscribeNotification(@Header(AUTH_HEADER) String accessToken, @Body Map<String, Object> options);

    @POST("/v2/api/monetary/generate_product_orderid/")
    @Headers({"Cache-Control: no-cache"})
    Call<PaymentOrderModel> getPaymentOrderId(@Header(AUTH_HEADER) String accessToken, @Body RequestBody body);

    /**
     * The lesson id goes into the path, and the caller's RequestBody carries the rest.
     */
    @POST("/v2/api/session/{lesson_id}/reinitiate_lesson/")
    public Call<StudentLessonRequestModel> getReinitiateLessonRequest(
            @Header(AUTH_HEADER) String accessToken,
            @Path("lesson_id") String lesson_id,
            @Body RequestBody body
    );

    /**
     * The Java parameter name does not matter. The value passed fills {lesson_id}.
     */
    @POST("/v2/api/session/{lesson_id}/process_low_priority_lesson/")
    public Call<StudentLessonRequestModel> processLowPriorityLesson(
            @Header(AUTH_HEADER) String accessToken,
            @Path("lesson_id") String lessonId,
            @Body RequestBody body
    );

    @GET("/v2/api/live/courses/{course_id}/search/")
    public Call<LectureSearchResponse> searchLecture(
            @Header(AUTH_HEADER) String accessToken,
            @Path("course_id") String lesson_id,
            @QueryMap Map<String, Object> options
    );

    /**
     * Sent without an Authorization header. The body alone carries the data.
     */
    @POST("/v2/api/users/device_switch/")
    Call<Student> verifyDeviceSwitch(@Body RequestBody s);

    /**
     * Both ids are encoded into their own segments. This method sends no query options.
     */
    @GET("/v2/api/live/courses/{course_id}/lectures/{lecture_id}/packs/")
    Call<HLCourseRecommendedPacksModel> getLiveCourseRecommendedPacks(@Header(AUTH_HEADER) String accessToken, @Path("course_id") String course_id, @Path("lecture_id") String lecture_id);

    /**
     * A POST with no declared body, so an empty body is sent. The reply decodes as an
     * EndChatModel.
     */
    @POST("/v2/api/session/{lesson_id}/end_lesson/")
    Call<EndChatModel> getEndChat(@Header(AUTH_HEADER) String accessToken, @Path("lesson_id") String lesson_id);

    /**
     * Timetable options go in the query string.
     */
    @GET("/v2/api/nalanda/student/timetable/")
    Call<EvaluateTimeTableResponse> getEvaluateTimeTable(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    /**
     * getEvaluateHomework calls the same path without options and decodes into EvaluateListModel
     * instead of a list.
     */
    @GET("/v2/api/nalanda/student/homework/")
    Call<ArrayList<EvaluateBaseModel>> getHomeworkList(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    /**
     * The id fills a single encoded segment. No query options are sent.
     */
    @GET("/v2/api/nalanda/student/homework/{id}/")
    Call<EvaluateDetailsModel> getHomeWorkDetails(@Header(AUTH_HEADER) String accessToken, @Path("id") String id);

    /**
     * getEvaluateTest calls the same path without options and with a different return type.
     */
    @GET("/v2/api/nalanda/student/institution_test/")
    Call<ArrayList<EvaluateBaseModel>> getTestList(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    @GET("/v2/api/nalanda/student/institution_test/{id}/")
    Call<EvaluateDetailsModel> getTestDetails(@Header(AUTH_HEADER) String accessToken, @Path("id") String id);

    /**
     * Only the token is sent. There are no query options or path values.
     */
    @GET("/v2/api/nalanda/student/dashboard/")
    Call<EvaluateListModel> getDashboardDetails(@Header(AUTH_HEADER) String accessToken);

    /**
     * Same homework path as getHomeworkList, but with no query map and a single wrapper type.
     */
    @GET("/v2/api/nalanda/student/homework/")
    Call<EvaluateListModel> getEvaluateHomework(@Header(AUTH_HEADER) String accessToken);

    /**
     * Same institution test path as getTestList, without options.
     */
    @GET("/v2/api/nalanda/student/institution_test/")
    Call<EvaluateListModel> getEvaluateTest(@Header(AUTH_HEADER) String accessToken);

    /**
     * A POST whose map body is serialised by the configured converter. The reply is decoded as a
     * PDF link model.
     */
    @POST("/v2/api/reader/pdf-stream/")
    Call<EReaderBookComponentPdfLink> getEreaderBookComponentDetail(@Header(AUTH_HEADER) String accessToken, @Body Map<String, Object> body);

    /**
     * Both segments are caller-chosen and encoded. For example, context "x" and assignment id "7"
     * give /v2/api/nalanda/student/x/7/proceed/.
     */
    @GET("/v2/api/nalanda/student/{context}/{assignment_id}/proceed/")
    Call<BaseModel> getEvaluateStatus(@Header(AUTH_HEADER) String accessToken, @Path("context") String context, @Path("assignment_id") String assignment_id);

    /**
     * Takes no arguments, so neither a token header nor a query string is sent from here.
     */
    @GET("/v2/api/users/review/check_attempts")
    Call<ReviewCheckAttemptResponseDao> getShowRateUsDialog();

    /**
     * Unlike most token calls, this one takes a caller-built RequestBody rather than a map.
     */
    @POST("/v2/api/users/refresh_firebase_mqtt_token/")
    Call<RefreshTokenModel> getRefreshTokenRequest(@Header(AUTH_HEADER) String accessToken, @Body RequestBody body);

    /**
     * A POST that returns a list of study levels, where the similar study level calls above use
     * GET.
     */
    @POST("/v2/api/exams/get_study_levels_for_user/")
    Call<ArrayList<StudyLevel>> getStudyLevelForUser(@Header(AUTH_HEADER) String accessToken, @Body RequestBody params);

    @POST("/v2/api/question_pack/change_question_pack/")
    Call<ChangeQuestionPackModel> changeQuestionPack(@Header(AUTH_HEADER) String accessToken, @Body RequestBody params);

    @GET("/v2/api/users/referral/")
    Call<ReferralDataModel> getUserReferralData(@Header(AUTH_HEADER) String accessToken, @QueryMap Map<String, Object> options);

    /**
     * The map body is converted before sending. The reply is the single exam that was marked.
     */
    @POST("/v2/api/exams/mark_current_exam/")
    Call<ExamModel> checkinMarkCurrentExam(@Header(AUTH_HEADER) String accessToken, @Body Map<String, Object> options);
}
