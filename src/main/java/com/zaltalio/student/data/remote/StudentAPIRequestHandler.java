/*
 * Turns start events from the shared bus into asynchronous Retrofit calls on the student network
 * service, then reports each outcome back on the same bus. Each @Subscribe method reads what its
 * endpoint needs from the event's request through NetworkAPIUtils: an auth header, path values
 * looked up by key, a query map, a JSON body, a params map or multipart parts. It enqueues a fresh
 * call and returns. The callback posts the family's finished event for a 2xx reply and hands codes
 * accepted by isCustomApiError to a static relay, which calls the inherited handleCustomApiError.
 * Other non-2xx replies become a parseAPIError event, and transport failures a parseLoadingError
 * event. Several handlers skip the custom-error check entirely.
 */
package com.zaltalio.student.data.remote;

import com.zaltalio.common.data.remote.APIClient;
import com.zaltalio.common.data.remote.BaseRequestHandler;
import com.zaltalio.common.models.BaseLessonModel;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.common.models.GenericServerResponse;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.ApiConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.NetworkAPIUtils;
import com.zaltalio.common.utils.NetworkErrorHandleUtil;
import com.zaltalio.firebase.rtdb.chat.models.EndChatModel;
import com.zaltalio.student.events.networkevents.ChangeQuestionPackEvent;
import com.zaltalio.student.events.networkevents.EndChatNetworkEvent;
import com.zaltalio.student.events.networkevents.GenerateInvoiceDataEvent;
import com.zaltalio.student.events.networkevents.GetExamFiltersEvent;
import com.zaltalio.student.events.networkevents.GetHistoryActivityListEvent;
import com.zaltalio.student.events.networkevents.GetRecentActivityListEvent;
import com.zaltalio.student.events.networkevents.GetReferralDataEvent;
import com.zaltalio.student.events.networkevents.LoadContinuePracticingListEvent;
import com.zaltalio.student.events.networkevents.LoadQuestionPackGroupDetailsEvent;
import com.zaltalio.student.events.networkevents.LoadQuestionPackGroupListEvent;
import com.zaltalio.student.events.networkevents.LoadQuestionPackStoreEvent;
import com.zaltalio.student.events.networkevents.LoadStudyLevelsEvent;
import com.zaltalio.student.events.networkevents.LoadStudyLevelsForUserEvent;
import com.zaltalio.student.events.networkevents.PaymentOrderEvent;
import com.zaltalio.student.events.networkevents.ProcessLowPriorityLessonEvent;
import com.zaltalio.student.events.networkevents.RazorpayPaymentEvent;
import com.zaltalio.student.events.networkevents.ReInitiateLessonRequestEvent;
import com.zaltalio.student.events.networkevents.RefreshTokensEvent;
import com.zaltalio.student.events.networkevents.SaveCheckInEvent;
import com.zaltalio.student.events.networkevents.StreakHistoryListEvent;
import com.zaltalio.student.events.networkevents.StudentApplyReferralCodeEvent;
import com.zaltalio.student.events.networkevents.StudentChangePasswordEvent;
import com.zaltalio.student.events.networkevents.StudentEditProfileEvent;
import com.zaltalio.student.events.networkevents.StudentEmailLoginEvent;
import com.zaltalio.student.events.networkevents.StudentEmailSignupEvent;
import com.zaltalio.student.events.networkevents.StudentGetCheckinHistoryEvent;
import com.zaltalio.student.events.networkevents.StudentGetPersonalDetailsEvent;
import com.zaltalio.student.events.networkevents.StudentGetPreviousLessonListEvent;
import com.zaltalio.student.events.networkevents.StudentLessonSummaryEvent;
import com.zaltalio.student.events.networkevents.StudentNewLessonRequestEvent;
import com.zaltalio.student.events.networkevents.StudentSubmitTutorReviewEvent;
import com.zaltalio.student.events.networkevents.StudentVerifySignupOTPEvent;
import com.zaltalio.student.events.networkevents.UpdatePhoneNumberEvent;
import com.zaltalio.student.events.networkevents.VerifyDeviceSwitchEvent;
import com.zaltalio.student.events.networkevents.assess.AssessGetFilterListEvent;
import com.zaltalio.student.events.networkevents.assess.AssessReportListEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestAssignmentIdEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestDetailEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestGroupDetailEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestGroupListEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestGroupTestListEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestListEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestSectionGroupListEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestSectionListEvent;
import com.zaltalio.student.events.networkevents.books.BookCheckoutEvent;
import com.zaltalio.student.events.networkevents.books.GetBookComponents;
import com.zaltalio.student.events.networkevents.books.GetBookContinueReadEvent;
import com.zaltalio.student.events.networkevents.books.GetBookDetailEvent;
import com.zaltalio.student.events.networkevents.books.GetBookListEvent;
import com.zaltalio.student.events.networkevents.books.GetBookShelfEvent;
import com.zaltalio.student.events.networkevents.common.StudentShowRateUsDialogEvent;
import com.zaltalio.student.events.networkevents.course.CheckIntoCourseEvent;
import com.zaltalio.student.events.networkevents.course.GetCourseListDataEvent;
import com.zaltalio.student.events.networkevents.course.GetLectureItemEvent;
import com.zaltalio.student.events.networkevents.course.GetLectureListEvent;
import com.zaltalio.student.events.networkevents.course.GetLiveCourseRecommendedPacksEvent;
import com.zaltalio.student.events.networkevents.course.LectureSearchEvent;
import com.zaltalio.student.events.networkevents.course.NewCourseSubscribeNotificationEvent;
import com.zaltalio.student.events.networkevents.course.NotifyLectureEvent;
import com.zaltalio.student.events.networkevents.course.RecordPlayerActivityEvent;
import com.zaltalio.student.events.networkevents.dashboard.StudentCheckInMarkCurrentExamEvent;
import com.zaltalio.student.events.networkevents.dashboard.StudentMyExamListEvent;
import com.zaltalio.student.events.networkevents.dashboard.StudentStudyLevelExamListSaveEvent;
import com.zaltalio.student.events.networkevents.dashboard.StudentStudyLevelListEvent;
import com.zaltalio.student.events.networkevents.doubt.CheckInEstDataEvent;
import com.zaltalio.student.events.networkevents.ereader.EReaderBookComponentPdfLinkEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetDashboardListEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetEvaluateHomeworkEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetEvaluateStatusEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetEvaluateTestEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetEvaluateTimeTableEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetHomeWorkDetailsEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetHomeWorkListEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetTestDetailsEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetTestListEvent;
import com.zaltalio.student.events.networkevents.home.GetHomeListEvent;
import com.zaltalio.student.events.networkevents.home.GetHomeListEventV2;
import com.zaltalio.student.events.networkevents.mypack.MyPackComponentListEvent;
import com.zaltalio.student.events.networkevents.mysubs.GetMyLibDoubtEvent;
import com.zaltalio.student.events.networkevents.mysubs.GetMyLibPracticeEvent;
import com.zaltalio.student.events.networkevents.mysubs.GetMyLibReadEvent;
import com.zaltalio.student.events.networkevents.mysubs.GetMyLibTestEvent;
import com.zaltalio.student.events.networkevents.passport.CheckPassportProductsUnlockedEvent;
import com.zaltalio.student.events.networkevents.passport.GetPassportDetailsEvent;
import com.zaltalio.student.events.networkevents.passport.GetStorePassportDetailsEvent;
import com.zaltalio.student.events.networkevents.practice.PractiseSubjectListEvent;
import com.zaltalio.student.events.networkevents.practice.SubjectTopicListEvent;
import com.zaltalio.student.events.networkevents.signinup.StudentSignInUpEvent;
import com.zaltalio.student.events.networkevents.signinup.StudentSignInUpQuickInitiateOtpEvent;
import com.zaltalio.student.events.networkevents.signinup.StudentSignInVerifyEvent;
import com.zaltalio.student.events.networkevents.signinup.StudentSignUpSubmitClassEvent;
import com.zaltalio.student.events.networkevents.signinup.StudentSignUpVerifyEvent;
import com.zaltalio.student.events.networkevents.signinup.StudentSignupStudyLevelListEvent;
import com.zaltalio.student.events.networkevents.store.GetStoreBookListEvent;
import com.zaltalio.student.events.networkevents.store.GetStoreDataEvent;
import com.zaltalio.student.events.networkevents.store.GetStoreLayoutEvent;
import com.zaltalio.student.events.networkevents.store.GetStorePlanDetailEvent;
import com.zaltalio.student.events.networkevents.store.GetStorePlanListEvent;
import com.zaltalio.student.events.networkevents.video.VideoSectionAllVideoListEvent;
import com.zaltalio.student.events.networkevents.video.VideoSectionListEvent;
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

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Holds the relay methods that pass failed responses on to the shared custom-error handling,
// and the bus subscribers that fire student network requests and post their results.
/**
 * Turns each OnLoadingStart or OnUpdateStart event into one asynchronous Retrofit call. It answers
 * on the bus with exactly one matching Finished or Error event, except when a custom API error is
 * handed off. The subscriber methods fire only while this instance is registered with the bus, so
 * an unregistered handler silently drops requests.
 *
 * Bridges the event bus and the student network service. Each handler takes an OnLoadingStart
 * event, sends the matching request asynchronously, and answers on the bus with OnLoadingFinished
 * or OnLoadingError of the same event family. The one exception is a non-2xx response with a
 * custom code, which goes to a handle* method instead of being posted here.
 *
 * Class to handle all the network request.
 *
 * Bridges the event bus to the student REST service. Each subscriber takes an OnLoadingStart
 * event, starts the matching call and answers on BusProvider's bus with that event family's
 * OnLoadingFinished or OnLoadingError. Custom API errors go to the matching handle...CustomError
 * method instead, which decides what gets posted.
 */
public class StudentAPIRequestHandler extends BaseRequestHandler {

    /**
     * Every subscriber reaches the network service through this field when it runs. Because the
     * field is public, reassigning it changes where later requests go, while calls already
     * enqueued keep their service.
     *
     * Every handler reads this field when its event arrives, so replacing it affects only calls
     * started afterwards.
     *
     * Taken from the APIClient singleton when the handler is created. It is public and non-final,
     * so reassigning it changes which client every later call uses.
     *
     * Taken once when the handler is built. Every request below goes through this client's student
     * network service.
     *
     * Shared singleton client. The field is public and non-final: reassigning it affects only
     * calls started afterwards, while calls already enqueued keep their callbacks.
     *
     * Read once when the handler is built, so every request from this instance uses the same
     * client. Code outside can swap it because the field is public.
     *
     * Each handler takes an OnLoadingStart event from the bus, enqueues one asynchronous call and
     * returns at once. The outcome comes back on the bus as the OnLoadingFinished or
     * OnLoadingError class of the same event, or goes through the matching relay method for custom
     * API error codes. Repeated start events are neither merged nor cancelled, so replies to
     * overlapping requests can arrive in any order.
     *
     * Shared singleton client. Every handler in this instance reads this field at call time, so
     * replacing it redirects all later requests.
     */
    public APIClient apiClient = APIClient.getInstance();

    public StudentAPIRequestHandler() {
        // Field initializers run before the constructor body, so apiClient already holds the
        // singleton client when this registration lets events in.
        BusProvider.getInstance().register(this);

    }


    /**
     * Every relay here does the same thing: it passes the response to
     * handleCustomApiError on the handler it is given. The callbacks below each call a different
     * relay, but because all the bodies are identical, swapping one relay for another changes no
     * behaviour. A null handler argument throws NullPointerException.
     */
    public static void relayStorePassportDetailsError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from getStorePassportDetailsV2 when isCustomApiError accepts the status code. On
        // that path this class posts no GetStorePassportDetailsEvent at all. The raw Response type
        // lets callbacks of any body type share this signature.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayStorePlanListError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from getStorePlanListDetails for custom API error codes, in place of a
        // GetStorePlanListEvent.OnLoadingError.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayStudentMyExamListError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from getStudentExamMyExamListEvent when the exam list request fails with a
        // custom API error code.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayStudyLevelListError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from the onAllStudyLevelWithExamListListEvent overload that takes
        // StudentStudyLevelListEvent, not from the signup overload near the end of the class.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayAssessReportListError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onAssessReportListEvent for custom API error codes; no
        // AssessReportListEvent error is posted on that path.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayAssessTestAssignmentIdError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onAssessTestAssignmentIdEvent when the assignment lookup by test_id returns
        // a custom API error code.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayAssessTestDetailError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onAssessTestDetailEvent for custom API error codes on the test_uuid detail
        // request.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayAssessTestGroupDetailError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onAssessTestGroupDetailEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayAssessTestGroupListError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onAssessTestGroupListEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayAssessTestGroupTestListError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onAssessTestGroupTestListEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayAssessTestListError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onAssessTestListEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayAssessTestSectionGroupListError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onAssessTestSectionGroupListEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayAssessTestSectionListError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onAssessTestSectionListEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleBookComponentsCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetBookComponentsEvent when the book components request fails with a
        // custom API error code.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleBookDetailCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onBookDetailEvent for custom API error codes on the BookModelV2 request.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorHAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from checkinMarkCurrentExamEvent; the name is used as it stands, and the body
        // matches every other relay here.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleBookContinueReadCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetBookContinueReadEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleCheckInEstDataCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onCheckInESTDataEvent, whose request carries no auth header, when the reply
        // has a custom API error code.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleEReaderPdfLinkCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onEReaderBookComponentDetailEvent for custom API error codes on the PDF
        // link request.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleEndChatCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onEndChatEvent for custom API error codes on the lesson_id end-chat
        // request.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleAssessFilterListCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetAssessFilterList for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleEvaluateTestCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onEvaluateTest for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleCourseListCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onCourseLandingScreen for custom API error codes on the course list
        // request.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleCheckIntoCourseCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onCheckIntoCourse for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handlePassportUnlockCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onCheckPassportProductUnlockEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleDashboardListCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetDashboardList, which returns straight after calling it instead of
        // using an else branch.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleEvaluateStatusCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetEvaluateStatus for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleEvaluateTimeTableCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetEvaluateTimeTableEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleBookListCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetBookListEvent, which shares its endpoint with onGetBookShelfEvent but
        // has its own relay.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleHomeListCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetHomeListEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleHomeListV2CustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetHomeListV2Event for the first-load path of the V2 home list.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleHomeListV2UpdateCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetHomeListV2UpdateEvent, so a custom error during a refresh posts no
        // OnUpdateError from this class.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleBookShelfCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetBookShelfEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleLectureItemCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetLectureItemEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleLiveRecommendedPacksCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetLiveRecommendedPacksEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleHistoryActivityListCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetHistoryActivityListEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleExamFiltersCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetExamFiltersEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleMySubsDoubtCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetMySubsDoubtList for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleMySubsPracticeCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetMySubsPracticeList for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayStudyLevelsCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onLoadStudyLevelsEvent, whose request sends no auth header.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayStudyLevelsForUserCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onLoadStudyLevelsForUserEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayChangePasswordCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onPasswordResetEvent for custom API error codes on the OTP password change.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCheckinHistoryCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onLoadStudentCheckinHistory for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayPractiseSubjectListCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onPractiseSubjectListNetworkEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayMyLibReadCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetMySubsReadList for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayMyLibTestCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetMySubsTestList for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayRecentActivityCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetRecentActivityListEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCourseSubscribeNotificationCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onNewCourseSubscribeNotification for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayNotifyLectureCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onNotifyLecture for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayReferralDataCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetReferralDataEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayStorePlanDetailCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onGetStorePlanDetailEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleRazorpayPaymentCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onRazorypayPaymentEvent for custom API error codes on the payment order
        // request.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleRecordPlayerActivityCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onRecordLectureActivityEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleApplyReferralCodeCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onReferralCodeApplyLoadEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleRefreshTokensCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onRefreshTokensEvent for custom API error codes; any further handling is
        // left to handleCustomApiError.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleReInitiateLessonCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onReinitaiteLessonRequestEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleSaveCheckInCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onSaveCheckInEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleStreakHistoryCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStreakHistoryModel for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleEditProfileCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStudentEditProfile for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleEmailSignupCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStudentEmailSignupEvent; non-custom errors there take the promo-code
        // parsing path instead.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerJAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from getLectureList; the name is used as it stands.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleEvaluateHomeworkCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStudentEvaluateHomework for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerKAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from getPassportDetails for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayPersonalDetailsCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStudentGetPersonalDetailsEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerLAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from getStoreLayoutData for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayPreviousLessonListCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStudentGetPreviousLessonListEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayHomeWorkDetailsCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStudentHomeWorkDetails for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayHomeWorkListCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStudentHomeWorkList for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayLessonSummaryCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStudentLessonSummaryEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayEmailLoginCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStudentLoginEvent for custom API error codes on the email login.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerOAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from getStoreBookListDetails for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayNewLessonRequestCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStudentNewLessonRequestEvent for custom API error codes on the multipart
        // lesson request.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relaySignInUpCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStudentSignInUpEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayQuickInitiateOtpCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStudentSignInUpQuickInitiateOtpEvent, which calls the same endpoint as
        // onStudentSignInUpEvent.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relaySignUpSubmitClassCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStudentSignupUpdateClass for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayStoreCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStudentStore for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relaySignInVerifyCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStudentVerifySignInEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relaySignUpVerifyCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStudentVerifySignUpEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayVerifySignupOTPCustomApiError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onStudentVerifySignupOTPEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleSubjectTopicListCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onSubjectTopicListNetworkEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleSubmitTutorReviewCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onSubmitTutorReviewEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleTestDetailsCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onTestDetails for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleTestListCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onTestList for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleUpdatePhoneNumberCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onUpdatePhoneNumber for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleVerifyDeviceSwitchCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onVerifyDeviceSwitch for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleAllVideoListCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onVideoSectionAllVideoListEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleVideoSectionListCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from onVideoSectionListEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleGenerateInvoiceCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from postGstInfoDataEvent for custom API error codes on the invoice request.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleStudyLevelExamListSaveCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from saveStudyLevelExamListEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerY(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from generatePaymentOrderId; the name is used as it stands.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleLectureSearchCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from searchLecture for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleRateUsDialogCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from showRateUsDialogEvent for custom API error codes.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void handleStudyLevelListCustomError(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        // Reached from the onAllStudyLevelWithExamListListEvent overload that takes
        // StudentSignupStudyLevelListEvent.
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    /**
     * Marks the student's current exam with the auth header and the request's params map. A
     * successful ExamModel goes out in OnLoadingFinished. Retrofit hands back a null body for 204
     * and 205 replies, so a listener can receive null even on success. Custom error codes go to
     * relayCustomApiErrorHAlt, and other non-2xx codes to a parsed OnLoadingError.
     */
    @Subscribe
    public void checkinMarkCurrentExamEvent(StudentCheckInMarkCurrentExamEvent.OnLoadingStart markCurrentExamEventOnLoadingStart) {
        // The params come from a cast to RequestModel. Any other request type throws
        // ClassCastException here, on the thread that posted the start event, before a call
        // exists, so no reply event is posted.
        apiClient.getStudentNetworkService().checkinMarkCurrentExam(NetworkAPIUtils.getAuthHeader(markCurrentExamEventOnLoadingStart.getRequest()), ((RequestModel) markCurrentExamEventOnLoadingStart.getRequest()).getRequestParams()).enqueue(new Callback<ExamModel>() {
            @Override
            public void onResponse(Call<ExamModel> call, Response<ExamModel> response) {
                // isSuccessful is true for status 200 through 299. For example, 201 posts
                // OnLoadingFinished, while 404 or 500 falls to the else branch, where
                // isCustomApiError picks the path.
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentCheckInMarkCurrentExamEvent.OnLoadingFinished(response.body()));
                } else {
                    // When this test is true, the relay runs and nothing for
                    // StudentCheckInMarkCurrentExamEvent is posted here. A screen waiting only for
                    // OnLoadingError hears nothing from this class on that path.
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        relayCustomApiErrorHAlt(StudentAPIRequestHandler.this, response);
                    else
                        BusProvider.getInstance().post(new StudentCheckInMarkCurrentExamEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }

            }

            @Override
            public void onFailure(Call<ExamModel> call, Throwable t) {
                // The trace is printed before the error event is built, so it is logged even if
                // parseLoadingError or the post throws.
                t.printStackTrace();
                BusProvider.getInstance().post(new StudentCheckInMarkCurrentExamEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));

            }
        });
    }

    /**
     * Creates a payment order from the request as a JSON body, not a query or params map. Start
     * events are not deduplicated: two quick taps enqueue two independent calls, and their
     * OnLoadingFinished events can arrive in either order. Custom codes go to
     * relayCustomApiErrorLowerY.
     */
    @Subscribe
    public void generatePaymentOrderId(PaymentOrderEvent.OnLoadingStart onLoadingStart) {
        apiClient.getStudentNetworkService().getPaymentOrderId(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()), NetworkAPIUtils.getJsonRequestBody(onLoadingStart.getRequest())).enqueue(new Callback<PaymentOrderModel>() {
            @Override
            public void onResponse(Call<PaymentOrderModel> call, Response<PaymentOrderModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new PaymentOrderEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        relayCustomApiErrorLowerY(StudentAPIRequestHandler.this, response);
                    else
                        BusProvider.getInstance().post(new PaymentOrderEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }

            }

            @Override
            public void onFailure(Call<PaymentOrderModel> call, Throwable t) {
                // Unlike the exam-check callback above, the throwable is not printed here; only
                // the parsed error reaches the bus.
                BusProvider.getInstance().post(new PaymentOrderEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads a course's lectures. One request supplies both the URL segment, read by getStringPath
     * with the key course_id, and the query string from getQueryMap. A 2xx posts the
     * LectureListScreenResponse as received, and custom codes go through
     * relayCustomApiErrorLowerJAlt.
     */
    @Subscribe
    public void getLectureList(GetLectureListEvent.OnLoadingStart onLoadingStart) {
        apiClient.getStudentNetworkService().getLectureList(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()), NetworkAPIUtils.getStringPath(onLoadingStart.getRequest(), "course_id"), NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest())).enqueue(new Callback<LectureListScreenResponse>() {
            @Override
            public void onResponse(Call<LectureListScreenResponse> call, Response<LectureListScreenResponse> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetLectureListEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        relayCustomApiErrorLowerJAlt(StudentAPIRequestHandler.this, response);
                    else
                        BusProvider.getInstance().post(new GetLectureListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }

            }

            @Override
            public void onFailure(Call<LectureListScreenResponse> call, Throwable t) {
                BusProvider.getInstance().post(new GetLectureListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Fetches passport details with the auth header and query map. It chains enqueue onto the call
     * without keeping it, so this handler holds no reference it could cancel. Custom error codes
     * go through relayCustomApiErrorLowerKAlt.
     */
    @Subscribe
    public void getPassportDetails(GetPassportDetailsEvent.OnLoadingStart onLoadingStart) {
        apiClient.getStudentNetworkService().getPassportDetails(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()), NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest()))
                .enqueue(new Callback<PassportModel>() {
                    @Override
                    public void onResponse(Call<PassportModel> call, Response<PassportModel> response) {
                        if (response.isSuccessful()) {
                            BusProvider.getInstance().post(new GetPassportDetailsEvent.OnLoadingFinished(response.body()));
                        } else {
                            if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                                relayCustomApiErrorLowerKAlt(StudentAPIRequestHandler.this, response);
                            else
                                BusProvider.getInstance().post(new GetPassportDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                        }


                    }

                    @Override
                    public void onFailure(Call<PassportModel> call, Throwable t) {
                        BusProvider.getInstance().post(new GetPassportDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
                    }
                });

    }

    /**
     * Loads the store's book list from the auth header and query map. A 2xx posts the
     * StoreBookListModel, and custom error codes go through relayCustomApiErrorLowerOAlt instead
     * of producing GetStoreBookListEvent.OnLoadingError.
     */
    @Subscribe
    public void getStoreBookListDetails(GetStoreBookListEvent.OnLoadingStart onLoadingStart) {
        apiClient.getStudentNetworkService().getStoreBooksList(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()), NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest()))
                .enqueue(new Callback<StoreBookListModel>() {
                    @Override
                    public void onResponse(Call<StoreBookListModel> call, Response<StoreBookListModel> response) {
                        if (response.isSuccessful()) {
                            BusProvider.getInstance().post(new GetStoreBookListEvent.OnLoadingFinished(response.body()));
                        } else {
                            if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                                relayCustomApiErrorLowerOAlt(StudentAPIRequestHandler.this, response);
                            else
                                BusProvider.getInstance().post(new GetStoreBookListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                        }


                    }

                    @Override
                    public void onFailure(Call<StoreBookListModel> call, Throwable t) {
                        BusProvider.getInstance().post(new GetStoreBookListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
                    }
                });

    }

    /**
     * Loads the store layout with the auth header and query map. A 2xx posts the
     * ResponseStoreLayout, and custom codes go through relayCustomApiErrorLowerLAlt. The blank
     * lines inside onResponse carry no logic.
     */
    @Subscribe
    public void getStoreLayoutData(GetStoreLayoutEvent.OnLoadingStart onLoadingStart) {
        apiClient.getStudentNetworkService().getStoreLayout(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()), NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest()))
                .enqueue(new Callback<ResponseStoreLayout>() {
                    @Override
                    public void onResponse(Call<ResponseStoreLayout> call, Response<ResponseStoreLayout> response) {
                        if (response.isSuccessful()) {
                            BusProvider.getInstance().post(new GetStoreLayoutEvent.OnLoadingFinished(response.body()));
                        } else {
                            if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                                relayCustomApiErrorLowerLAlt(StudentAPIRequestHandler.this, response);
                            else
                                BusProvider.getInstance().post(new GetStoreLayoutEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                        }


                    }

                    @Override
                    public void onFailure(Call<ResponseStoreLayout> call, Throwable t) {
                        BusProvider.getInstance().post(new GetStoreLayoutEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
                    }
                });

    }

    /**
     * Loads store passport details from the V2 endpoint. The callback tests the failure case
     * first, but its three outcomes match the other handlers: the relay for custom codes, a parsed
     * OnLoadingError for other non-2xx codes, and OnLoadingFinished with the PassportModelV2 for
     * 2xx.
     */
    @Subscribe
    public void getStorePassportDetailsV2(GetStorePassportDetailsEvent.OnLoadingStart mEvent) {
        // A Retrofit Call can run only once. Because a new Call is built for each start event,
        // repeated events are accepted and each sends its own request. The local variable is not
        // kept after this method returns.
        Call<PassportModelV2> loader = apiClient.getStudentNetworkService().getStorePassportDetailsV2(NetworkAPIUtils.getAuthHeader(mEvent.getRequest()), NetworkAPIUtils.getQueryMap(mEvent.getRequest()));
        loader.enqueue(new Callback<PassportModelV2>() {
            @Override
            public void onResponse(Call<PassportModelV2> call, Response<PassportModelV2> response) {
                if (!response.isSuccessful()) {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.relayStorePassportDetailsError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new GetStorePassportDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                } else {
                    BusProvider.getInstance().post(new GetStorePassportDetailsEvent.OnLoadingFinished(response.body()));
                }
            }
            @Override
            public void onFailure(Call<PassportModelV2> call, Throwable t) {
                BusProvider.getInstance().post(new GetStorePassportDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads the store plan list from the auth header and query map, with the same failure-first
     * layout as the passport V2 handler. Custom codes go to relayStorePlanListError.
     */
    @Subscribe
    public void getStorePlanListDetails(GetStorePlanListEvent.OnLoadingStart mEvent) {
        Call<StorePlanListModel> loader = apiClient.getStudentNetworkService().getStorePlanList(NetworkAPIUtils.getAuthHeader(mEvent.getRequest()), NetworkAPIUtils.getQueryMap(mEvent.getRequest()));
        loader.enqueue(new Callback<StorePlanListModel>() {
            @Override
            public void onResponse(Call<StorePlanListModel> call, Response<StorePlanListModel> response) {
                if (!response.isSuccessful()) {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.relayStorePlanListError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new GetStorePlanListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                } else {
                    BusProvider.getInstance().post(new GetStorePlanListEvent.OnLoadingFinished(response.body()));
                }
            }
            @Override
            public void onFailure(Call<StorePlanListModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetStorePlanListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads the student's selected exams. It needs a RequestModel, because the params map comes
     * from a cast, and answers with an ArrayList of MyExamsSelectData. Transport failures are
     * printed before the error event is posted.
     */
    @Subscribe
    public void getStudentExamMyExamListEvent(StudentMyExamListEvent.OnLoadingStart mEvent) {
        Call<ArrayList<MyExamsSelectData>> loader = apiClient.getStudentNetworkService().getStudentMyExam(NetworkAPIUtils.getAuthHeader(mEvent.getRequest()), ((RequestModel) mEvent.getRequest()).getRequestParams());
        loader.enqueue(new Callback<ArrayList<MyExamsSelectData>>() {
            @Override
            public void onResponse(Call<ArrayList<MyExamsSelectData>> call, Response<ArrayList<MyExamsSelectData>> response) {
                if (!response.isSuccessful()) {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.relayStudentMyExamListError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new StudentMyExamListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                } else {
                    BusProvider.getInstance().post(new StudentMyExamListEvent.OnLoadingFinished(response.body()));
                }
            }
            @Override
            public void onFailure(Call<ArrayList<MyExamsSelectData>> call, Throwable t) {
                t.printStackTrace();
                BusProvider.getInstance().post(new StudentMyExamListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Shares its name with a handler near the end of the class. The bus chooses a subscriber by
     * parameter type, so a StudentStudyLevelListEvent start reaches only this one, even though
     * both overloads call getAllStudyLevelWithExamList with the same kind of inputs.
     */
    @Subscribe
    public void onAllStudyLevelWithExamListListEvent(StudentStudyLevelListEvent.OnLoadingStart mEvent) {
        Call<ArrayList<StudyLevel>> loader = apiClient.getStudentNetworkService().getAllStudyLevelWithExamList(NetworkAPIUtils.getAuthHeader(mEvent.getRequest()), ((RequestModel) mEvent.getRequest()).getRequestParams());
        loader.enqueue(new Callback<ArrayList<StudyLevel>>() {
            @Override
            public void onResponse(Call<ArrayList<StudyLevel>> call, Response<ArrayList<StudyLevel>> response) {
                if (!response.isSuccessful()) {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.relayStudyLevelListError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new StudentStudyLevelListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                } else {
                    BusProvider.getInstance().post(new StudentStudyLevelListEvent.OnLoadingFinished(response.body()));
                }
            }
            @Override
            public void onFailure(Call<ArrayList<StudyLevel>> call, Throwable t) {
                t.printStackTrace();
                BusProvider.getInstance().post(new StudentStudyLevelListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads assessment reports with the auth header and the params map from a RequestModel cast.
     * Failures are printed before the error is posted, and custom codes go through
     * relayAssessReportListError.
     */
    @Subscribe
    public void onAssessReportListEvent(AssessReportListEvent.OnLoadingStart mEvent) {
        Call<ArrayList<AssessReportModel>> loader = apiClient.getStudentNetworkService().getAssessReportList(NetworkAPIUtils.getAuthHeader(mEvent.getRequest()), ((RequestModel) mEvent.getRequest()).getRequestParams());
        loader.enqueue(new Callback<ArrayList<AssessReportModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AssessReportModel>> call, Response<ArrayList<AssessReportModel>> response) {
                if (!response.isSuccessful()) {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.relayAssessReportListError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new AssessReportListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                } else {
                    BusProvider.getInstance().post(new AssessReportListEvent.OnLoadingFinished(response.body()));
                }
            }
            @Override
            public void onFailure(Call<ArrayList<AssessReportModel>> call, Throwable t) {
                t.printStackTrace();
                BusProvider.getInstance().post(new AssessReportListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Looks up a test assignment from the auth header and the path value found under test_id
     * alone. No query map or body is sent, so other entries in the request do not reach the
     * server.
     */
    @Subscribe
    public void onAssessTestAssignmentIdEvent(AssessTestAssignmentIdEvent.OnLoadingStart mEvent) {
        Call<AssessTestAssignmentModel> loader = apiClient.getStudentNetworkService().getAssessTestAssignment(NetworkAPIUtils.getAuthHeader(mEvent.getRequest()), NetworkAPIUtils.getStringPath(mEvent.getRequest(), "test_id"));
        loader.enqueue(new Callback<AssessTestAssignmentModel>() {
            @Override
            public void onResponse(Call<AssessTestAssignmentModel> call, Response<AssessTestAssignmentModel> response) {
                if (!response.isSuccessful()) {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.relayAssessTestAssignmentIdError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new AssessTestAssignmentIdEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                } else {
                    BusProvider.getInstance().post(new AssessTestAssignmentIdEvent.OnLoadingFinished(response.body()));
                }
            }
            @Override
            public void onFailure(Call<AssessTestAssignmentModel> call, Throwable t) {
                BusProvider.getInstance().post(new AssessTestAssignmentIdEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Fetches one assessment test from the path value under test_uuid, not test_id as in the
     * assignment lookup above, plus the query map.
     */
    @Subscribe
    public void onAssessTestDetailEvent(AssessTestDetailEvent.OnLoadingStart mEvent) {
        Call<AssessTestModel> loader = apiClient.getStudentNetworkService().getAssessTestDetail(NetworkAPIUtils.getAuthHeader(mEvent.getRequest()), NetworkAPIUtils.getStringPath(mEvent.getRequest(), "test_uuid"), NetworkAPIUtils.getQueryMap(mEvent.getRequest()));
        loader.enqueue(new Callback<AssessTestModel>() {
            @Override
            public void onResponse(Call<AssessTestModel> call, Response<AssessTestModel> response) {
                if (!response.isSuccessful()) {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.relayAssessTestDetailError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new AssessTestDetailEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                } else {
                    BusProvider.getInstance().post(new AssessTestDetailEvent.OnLoadingFinished(response.body()));
                }
            }
            @Override
            public void onFailure(Call<AssessTestModel> call, Throwable t) {
                BusProvider.getInstance().post(new AssessTestDetailEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Fetches an assessment test group's details from the params map, so the request must be a
     * RequestModel. Transport failures are printed before OnLoadingError is posted.
     */
    @Subscribe
    public void onAssessTestGroupDetailEvent(AssessTestGroupDetailEvent.OnLoadingStart mEvent) {
        Call<AssessTestGroupDetailModel> loader = apiClient.getStudentNetworkService().getAssessTestGroupDetail(NetworkAPIUtils.getAuthHeader(mEvent.getRequest()), ((RequestModel) mEvent.getRequest()).getRequestParams());
        loader.enqueue(new Callback<AssessTestGroupDetailModel>() {
            @Override
            public void onResponse(Call<AssessTestGroupDetailModel> call, Response<AssessTestGroupDetailModel> response) {
                if (!response.isSuccessful()) {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.relayAssessTestGroupDetailError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new AssessTestGroupDetailEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                } else {
                    BusProvider.getInstance().post(new AssessTestGroupDetailEvent.OnLoadingFinished(response.body()));
                }
            }
            @Override
            public void onFailure(Call<AssessTestGroupDetailModel> call, Throwable t) {
                t.printStackTrace();
                BusProvider.getInstance().post(new AssessTestGroupDetailEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Lists assessment test groups from the query map. The reply is typed as a list of
     * AssessTestGroupDetailModel, the same model the single-group handler above receives.
     */
    @Subscribe
    public void onAssessTestGroupListEvent(AssessTestGroupListEvent.OnLoadingStart mEvent) {
        Call<ArrayList<AssessTestGroupDetailModel>> loader = apiClient.getStudentNetworkService().getAssessTestGroupList(NetworkAPIUtils.getAuthHeader(mEvent.getRequest()), NetworkAPIUtils.getQueryMap(mEvent.getRequest()));
        loader.enqueue(new Callback<ArrayList<AssessTestGroupDetailModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AssessTestGroupDetailModel>> call, Response<ArrayList<AssessTestGroupDetailModel>> response) {
                if (!response.isSuccessful()) {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.relayAssessTestGroupListError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new AssessTestGroupListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                } else {
                    BusProvider.getInstance().post(new AssessTestGroupListEvent.OnLoadingFinished(response.body()));
                }
            }
            @Override
            public void onFailure(Call<ArrayList<AssessTestGroupDetailModel>> call, Throwable t) {
                BusProvider.getInstance().post(new AssessTestGroupListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Lists the tests inside a test group from the query map, replying with AssessTestModel items
     * in an ArrayList.
     */
    @Subscribe
    public void onAssessTestGroupTestListEvent(AssessTestGroupTestListEvent.OnLoadingStart mEvent) {
        Call<ArrayList<AssessTestModel>> loader = apiClient.getStudentNetworkService().getAssessTestGroupTestList(NetworkAPIUtils.getAuthHeader(mEvent.getRequest()), NetworkAPIUtils.getQueryMap(mEvent.getRequest()));
        loader.enqueue(new Callback<ArrayList<AssessTestModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AssessTestModel>> call, Response<ArrayList<AssessTestModel>> response) {
                if (!response.isSuccessful()) {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.relayAssessTestGroupTestListError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new AssessTestGroupTestListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                } else {
                    BusProvider.getInstance().post(new AssessTestGroupTestListEvent.OnLoadingFinished(response.body()));
                }
            }
            @Override
            public void onFailure(Call<ArrayList<AssessTestModel>> call, Throwable t) {
                BusProvider.getInstance().post(new AssessTestGroupTestListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Lists assessment tests from the query map. It has the same response type as the group test
     * list above but a different endpoint and event family, so listeners for one do not receive
     * the other.
     */
    @Subscribe
    public void onAssessTestListEvent(AssessTestListEvent.OnLoadingStart mEvent) {
        Call<ArrayList<AssessTestModel>> loader = apiClient.getStudentNetworkService().getAssessTestList(NetworkAPIUtils.getAuthHeader(mEvent.getRequest()), NetworkAPIUtils.getQueryMap(mEvent.getRequest()));
        loader.enqueue(new Callback<ArrayList<AssessTestModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AssessTestModel>> call, Response<ArrayList<AssessTestModel>> response) {
                if (!response.isSuccessful()) {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.relayAssessTestListError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new AssessTestListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                } else {
                    BusProvider.getInstance().post(new AssessTestListEvent.OnLoadingFinished(response.body()));
                }
            }
            @Override
            public void onFailure(Call<ArrayList<AssessTestModel>> call, Throwable t) {
                BusProvider.getInstance().post(new AssessTestListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Lists the section groups of an assessment test from the query map, answering with
     * AssessTestGroupModel items.
     */
    @Subscribe
    public void onAssessTestSectionGroupListEvent(AssessTestSectionGroupListEvent.OnLoadingStart mEvent) {
        Call<ArrayList<AssessTestGroupModel>> loader = apiClient.getStudentNetworkService().getAssessTestSectionGroupList(NetworkAPIUtils.getAuthHeader(mEvent.getRequest()), NetworkAPIUtils.getQueryMap(mEvent.getRequest()));
        loader.enqueue(new Callback<ArrayList<AssessTestGroupModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AssessTestGroupModel>> call, Response<ArrayList<AssessTestGroupModel>> response) {
                if (!response.isSuccessful()) {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.relayAssessTestSectionGroupListError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new AssessTestSectionGroupListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                } else {
                    BusProvider.getInstance().post(new AssessTestSectionGroupListEvent.OnLoadingFinished(response.body()));
                }
            }
            @Override
            public void onFailure(Call<ArrayList<AssessTestGroupModel>> call, Throwable t) {
                BusProvider.getInstance().post(new AssessTestSectionGroupListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Lists assessment test sections from the query map, answering with AssessTestSectionModel
     * items; custom codes go to relayAssessTestSectionListError.
     */
    @Subscribe
    public void onAssessTestSectionListEvent(AssessTestSectionListEvent.OnLoadingStart mEvent) {
        Call<ArrayList<AssessTestSectionModel>> loader = apiClient.getStudentNetworkService().getAssessTestSectionList(NetworkAPIUtils.getAuthHeader(mEvent.getRequest()), NetworkAPIUtils.getQueryMap(mEvent.getRequest()));
        loader.enqueue(new Callback<ArrayList<AssessTestSectionModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AssessTestSectionModel>> call, Response<ArrayList<AssessTestSectionModel>> response) {
                if (!response.isSuccessful()) {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.relayAssessTestSectionListError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new AssessTestSectionListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                } else {
                    BusProvider.getInstance().post(new AssessTestSectionListEvent.OnLoadingFinished(response.body()));
                }
            }
            @Override
            public void onFailure(Call<ArrayList<AssessTestSectionModel>> call, Throwable t) {
                BusProvider.getInstance().post(new AssessTestSectionListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Fetches a book's components using the params map from a RequestModel cast. A 2xx posts the
     * BookModel, and other outcomes follow the usual relay or parsed-error split.
     */
    @Subscribe
    public void onGetBookComponentsEvent(GetBookComponents.OnLoadingStart onLoadingStart) {
        Call<BookModel> call = apiClient.getStudentNetworkService().getBookComponents(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                ((RequestModel) onLoadingStart.getRequest()).getRequestParams());
        call.enqueue(new Callback<BookModel>() {
            @Override
            public void onResponse(Call<BookModel> call, Response<BookModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetBookComponents.OnLoadingFinished(response.body()));
                } else {
                    // custom API errors are handled separately by the handler
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleBookComponentsCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new GetBookComponents.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<BookModel> call, Throwable error) {
                BusProvider.getInstance().post(new GetBookComponents.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

    /**
     * Fetches book details as a BookModelV2, with the same params-map input and error routing as
     * the components request above.
     */
    @Subscribe
    public void onBookDetailEvent(GetBookDetailEvent.OnLoadingStart onLoadingStart) {
        Call<BookModelV2> call = apiClient.getStudentNetworkService().getBookDetail(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                ((RequestModel) onLoadingStart.getRequest()).getRequestParams());
        call.enqueue(new Callback<BookModelV2>() {
            @Override
            public void onResponse(Call<BookModelV2> call, Response<BookModelV2> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetBookDetailEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleBookDetailCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new GetBookDetailEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<BookModelV2> call, Throwable error) {
                BusProvider.getInstance().post(new GetBookDetailEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

    /**
     * Loads the continue-reading list from the params map, posting a list of
     * BookContinueReadListItem on success.
     */
    @Subscribe
    public void onGetBookContinueReadEvent(GetBookContinueReadEvent.OnLoadingStart onLoadingStart) {
        Call<ArrayList<BookContinueReadListItem>> call = apiClient.getStudentNetworkService().getBookContinueRead(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                ((RequestModel) onLoadingStart.getRequest()).getRequestParams());
        call.enqueue(new Callback<ArrayList<BookContinueReadListItem>>() {
            @Override
            public void onResponse(Call<ArrayList<BookContinueReadListItem>> call, Response<ArrayList<BookContinueReadListItem>> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetBookContinueReadEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleBookContinueReadCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new GetBookContinueReadEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BookContinueReadListItem>> call, Throwable error) {
                BusProvider.getInstance().post(new GetBookContinueReadEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

    /**
     * Loads check-in estimate data from the query map alone. No auth header is built for this
     * request, unlike most handlers in this class, so only the query values reach the server.
     */
    @Subscribe
    public void onCheckInESTDataEvent(CheckInEstDataEvent.OnLoadingStart onLoadingStart) {
        Call<SubjectTopicDataModel> call = apiClient.getStudentNetworkService().getCheckInEstData(NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest()));
        call.enqueue(new Callback<SubjectTopicDataModel>() {
            @Override
            public void onResponse(Call<SubjectTopicDataModel> call, Response<SubjectTopicDataModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new CheckInEstDataEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleCheckInEstDataCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new CheckInEstDataEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<SubjectTopicDataModel> call, Throwable error) {
                BusProvider.getInstance().post(new CheckInEstDataEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

    /**
     * Fetches the PDF link for an e-reader book component from the params map. Transport failures
     * are printed before the error event is posted.
     */
    @Subscribe
    public void onEReaderBookComponentDetailEvent(EReaderBookComponentPdfLinkEvent.OnLoadingStart onLoadingStart) {
        Call<EReaderBookComponentPdfLink> call = apiClient.getStudentNetworkService().getEreaderBookComponentDetail(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                ((RequestModel) onLoadingStart.getRequest()).getRequestParams());
        call.enqueue(new Callback<EReaderBookComponentPdfLink>() {
            @Override
            public void onResponse(Call<EReaderBookComponentPdfLink> call, Response<EReaderBookComponentPdfLink> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new EReaderBookComponentPdfLinkEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleEReaderPdfLinkCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new EReaderBookComponentPdfLinkEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<EReaderBookComponentPdfLink> call, Throwable error) {
                error.printStackTrace();
                BusProvider.getInstance().post(new EReaderBookComponentPdfLinkEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

    /**
     * Ends a chat using only the path value under lesson_id and the auth header; no body is sent.
     * The reply is an EndChatModel from the chat models package.
     */
    @Subscribe
    public void onEndChatEvent(EndChatNetworkEvent.OnLoadingStart onLoadingStart) {
        Call<EndChatModel> call = apiClient.getStudentNetworkService().getEndChat(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                NetworkAPIUtils.getStringPath(onLoadingStart.getRequest(), "lesson_id"));
        call.enqueue(new Callback<EndChatModel>() {
            @Override
            public void onResponse(Call<EndChatModel> call, Response<EndChatModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new EndChatNetworkEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleEndChatCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new EndChatNetworkEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<EndChatModel> call, Throwable error) {
                BusProvider.getInstance().post(new EndChatNetworkEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

    /**
     * Loads the assessment filter sections from the query map, posting a list of
     * AssessFilterSectionItemModel on success.
     */
    @Subscribe
    public void onGetAssessFilterList(AssessGetFilterListEvent.OnLoadingStart onLoadingStart) {
        Call<ArrayList<AssessFilterSectionItemModel>> call = apiClient.getStudentNetworkService().getAssessFilterList(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest()));
        call.enqueue(new Callback<ArrayList<AssessFilterSectionItemModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AssessFilterSectionItemModel>> call, Response<ArrayList<AssessFilterSectionItemModel>> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new AssessGetFilterListEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleAssessFilterListCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new AssessGetFilterListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<AssessFilterSectionItemModel>> call, Throwable error) {
                BusProvider.getInstance().post(new AssessGetFilterListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

    /**
     * Requests evaluated tests using nothing but the auth header, so any other values in the
     * request are ignored.
     */
    @Subscribe
    public void onEvaluateTest(GetEvaluateTestEvent.OnLoadingStart onLoadingStart) {
        Call<EvaluateListModel> call = apiClient.getStudentNetworkService().getEvaluateTest(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()));
        call.enqueue(new Callback<EvaluateListModel>() {
            @Override
            public void onResponse(Call<EvaluateListModel> call, Response<EvaluateListModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetEvaluateTestEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleEvaluateTestCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new GetEvaluateTestEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<EvaluateListModel> call, Throwable error) {
                BusProvider.getInstance().post(new GetEvaluateTestEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }


    /**
     * Loads the continue-practicing question packs from the query map. This handler has no
     * custom-error check. Every non-2xx reply, including codes other handlers pass to a relay,
     * becomes an OnLoadingError built by parseAPIError.
     */
    @Subscribe
    public void onContinuePracticingList(LoadContinuePracticingListEvent.OnLoadingStart onLoadingStart) {
        Call<ArrayList<QuestionPackModel>> call = apiClient.getStudentNetworkService().getContinuePracticingQuestionPackList(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest()));
        call.enqueue(new Callback<ArrayList<QuestionPackModel>>() {
            @Override
            public void onResponse(Call<ArrayList<QuestionPackModel>> call, Response<ArrayList<QuestionPackModel>> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new LoadContinuePracticingListEvent.OnLoadingFinished(response.body()));
                } else {
                    BusProvider.getInstance().post(new LoadContinuePracticingListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<QuestionPackModel>> call, Throwable error) {
                BusProvider.getInstance().post(new LoadContinuePracticingListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

    /**
     * Loads the course landing list from the query map; custom codes go to
     * handleCourseListCustomError.
     */
    @Subscribe
    public void onCourseLandingScreen(GetCourseListDataEvent.OnLoadingStart onLoadingStart) {
        Call<CourseListResponseModel> call = apiClient.getStudentNetworkService().getCourseList(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest()));
        call.enqueue(new Callback<CourseListResponseModel>() {
            @Override
            public void onResponse(Call<CourseListResponseModel> call, Response<CourseListResponseModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetCourseListDataEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleCourseListCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new GetCourseListDataEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<CourseListResponseModel> call, Throwable error) {
                BusProvider.getInstance().post(new GetCourseListDataEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

    /**
     * Checks the student into a course using the query map rather than a body, and posts the
     * CourseCheckinResponse on success.
     */
    @Subscribe
    public void onCheckIntoCourse(CheckIntoCourseEvent.OnLoadingStart onLoadingStart) {
        Call<CourseCheckinResponse> call = apiClient.getStudentNetworkService().checkIntoCourse(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest()));
        call.enqueue(new Callback<CourseCheckinResponse>() {
            @Override
            public void onResponse(Call<CourseCheckinResponse> call, Response<CourseCheckinResponse> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new CheckIntoCourseEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleCheckIntoCourseCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new CheckIntoCourseEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<CourseCheckinResponse> call, Throwable error) {
                BusProvider.getInstance().post(new CheckIntoCourseEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

    /**
     * Fetches book checkout data from the query map. Like the continue-practicing handler, it
     * skips the custom-error test, so every non-2xx reply posts BookCheckoutEvent.OnLoadingError.
     */
    @Subscribe
    public void onBookCheckoutEvent(BookCheckoutEvent.OnLoadingStart onLoadingStart) {
        Call<BookCheckoutModel> call = apiClient.getStudentNetworkService().getBookCheckoutData(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest()));
        call.enqueue(new Callback<BookCheckoutModel>() {
            @Override
            public void onResponse(Call<BookCheckoutModel> call, Response<BookCheckoutModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new BookCheckoutEvent.OnLoadingFinished(response.body()));
                } else {
                    BusProvider.getInstance().post(new BookCheckoutEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<BookCheckoutModel> call, Throwable error) {
                BusProvider.getInstance().post(new BookCheckoutEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

    /**
     * Changes the question pack using a JSON body. There is no custom-error test, so a custom code
     * also comes back as a parsed ChangeQuestionPackEvent.OnLoadingError.
     */
    @Subscribe
    public void onChangeQuestionPack(ChangeQuestionPackEvent.OnLoadingStart onLoadingStart) {
        Call<ChangeQuestionPackModel> call = apiClient.getStudentNetworkService().changeQuestionPack(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                NetworkAPIUtils.getJsonRequestBody(onLoadingStart.getRequest()));
        call.enqueue(new Callback<ChangeQuestionPackModel>() {
            @Override
            public void onResponse(Call<ChangeQuestionPackModel> call, Response<ChangeQuestionPackModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new ChangeQuestionPackEvent.OnLoadingFinished(response.body()));
                } else {
                    BusProvider.getInstance().post(new ChangeQuestionPackEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<ChangeQuestionPackModel> call, Throwable error) {
                BusProvider.getInstance().post(new ChangeQuestionPackEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

    /**
     * Checks which passport products are unlocked, using only the auth header. The extra
     * parentheses around getRequest change nothing.
     */
    @Subscribe
    public void onCheckPassportProductUnlockEvent(CheckPassportProductsUnlockedEvent.OnLoadingStart onLoadingStart) {
        Call<PassportProductUnlockResponseModel> call = apiClient.getStudentNetworkService().checkPassportProductsUnlocked(NetworkAPIUtils.getAuthHeader((onLoadingStart.getRequest())));
        call.enqueue(new Callback<PassportProductUnlockResponseModel>() {
            @Override
            public void onResponse(Call<PassportProductUnlockResponseModel> call, Response<PassportProductUnlockResponseModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new CheckPassportProductsUnlockedEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handlePassportUnlockCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new CheckPassportProductsUnlockedEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<PassportProductUnlockResponseModel> call, Throwable error) {
                BusProvider.getInstance().post(new CheckPassportProductsUnlockedEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

    /**
     * Loads the dashboard using only the auth header. In the callback, the return after the relay
     * does the job an else branch does elsewhere: it stops the parsed OnLoadingError from also
     * being posted for a custom code.
     */
    @Subscribe
    public void onGetDashboardList(GetDashboardListEvent.OnLoadingStart event) {
        Call<EvaluateListModel> call = apiClient.getStudentNetworkService().getDashboardDetails(NetworkAPIUtils.getAuthHeader(event.getRequest()));
        call.enqueue(new Callback<EvaluateListModel>() {
            @Override
            public void onResponse(Call<EvaluateListModel> call, Response<EvaluateListModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetDashboardListEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())){
                        StudentAPIRequestHandler.handleDashboardListCustomApiError(StudentAPIRequestHandler.this, response);
                        // Removing this return would post both the relay's outcome and a
                        // GetDashboardListEvent.OnLoadingError for the same reply.
                        return;
                    }
                    BusProvider.getInstance().post(new GetDashboardListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));

                }
            }

            @Override
            public void onFailure(Call<EvaluateListModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetDashboardListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));

            }
        });
    }

    /**
     * Gets an evaluation status from two path values, read with the keys context and
     * assignment_id. It returns a plain BaseModel, and the same early-return pattern separates
     * custom codes from parsed errors.
     */
    @Subscribe
    public void onGetEvaluateStatus(GetEvaluateStatusEvent.OnLoadingStart event) {
        Call<BaseModel> call = apiClient.getStudentNetworkService().getEvaluateStatus(NetworkAPIUtils.getAuthHeader(event.getRequest()),
                NetworkAPIUtils.getStringPath(event.getRequest(), "context"), NetworkAPIUtils.getStringPath(event.getRequest(), "assignment_id"));
        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetEvaluateStatusEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())){
                        StudentAPIRequestHandler.handleEvaluateStatusCustomApiError(StudentAPIRequestHandler.this, response);
                        // Without this return, a custom error would reach both the relay and the
                        // OnLoadingError post below.
                        return;
                    }
                    BusProvider.getInstance().post(new GetEvaluateStatusEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));

                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetEvaluateStatusEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));

            }
        });
    }

    /**
     * Loads the evaluation timetable from the query map, posting an EvaluateTimeTableResponse on
     * success.
     */
    @Subscribe
    public void onGetEvaluateTimeTableEvent(GetEvaluateTimeTableEvent.OnLoadingStart event) {
        Call<EvaluateTimeTableResponse> call = apiClient.getStudentNetworkService().getEvaluateTimeTable(NetworkAPIUtils.getAuthHeader(event.getRequest()),
                NetworkAPIUtils.getQueryMap(event.getRequest()));
        call.enqueue(new Callback<EvaluateTimeTableResponse>() {
            @Override
            public void onResponse(Call<EvaluateTimeTableResponse> call, Response<EvaluateTimeTableResponse> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetEvaluateTimeTableEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())){
                        StudentAPIRequestHandler.handleEvaluateTimeTableCustomApiError(StudentAPIRequestHandler.this, response);
                        return;
                    }
                    BusProvider.getInstance().post(new GetEvaluateTimeTableEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<EvaluateTimeTableResponse> call, Throwable t) {
                BusProvider.getInstance().post(new GetEvaluateTimeTableEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));

            }
        });
    }


    /**
     * Calls getBookShelf with the same inputs as onGetBookShelfEvent but posts GetBookListEvent
     * results. A listener must subscribe to the family that matches the start event it posted.
     */
    @Subscribe
    public void onGetBookListEvent(GetBookListEvent.OnLoadingStart event) {
        Call<BookShelfModel> call = apiClient.getStudentNetworkService().getBookShelf(NetworkAPIUtils.getAuthHeader(event.getRequest()), ((RequestModel) event.getRequest()).getRequestParams());
        call.enqueue(new Callback<BookShelfModel>() {
            @Override
            public void onResponse(Call<BookShelfModel> call, Response<BookShelfModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetBookListEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())){
                        StudentAPIRequestHandler.handleBookListCustomApiError(StudentAPIRequestHandler.this, response);
                        return;
                    }
                    BusProvider.getInstance().post(new GetBookListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));

                }
            }

            @Override
            public void onFailure(Call<BookShelfModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetBookListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }


    /**
     * Loads the home list from the query map as a list of HomeListModel; custom codes go to
     * handleHomeListCustomApiError.
     */
    @Subscribe
    public void onGetHomeListEvent(GetHomeListEvent.OnLoadingStart requestItem) {
        Call<ArrayList<HomeListModel>> call = apiClient.getStudentNetworkService().getHomeList(NetworkAPIUtils.getAuthHeader(requestItem.getRequest()), NetworkAPIUtils.getQueryMap(requestItem.getRequest()));
        call.enqueue(new Callback<ArrayList<HomeListModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeListModel>> call, Response<ArrayList<HomeListModel>> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetHomeListEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())){
                        StudentAPIRequestHandler.handleHomeListCustomApiError(StudentAPIRequestHandler.this, response);
                        return;
                    }
                    BusProvider.getInstance().post(new GetHomeListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));

                }
            }

            @Override
            public void onFailure(Call<ArrayList<HomeListModel>> call, Throwable t) {
                BusProvider.getInstance().post(new GetHomeListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * First-load path for the V2 home list. It posts OnLoadingFinished or OnLoadingError with a
     * ResponseHomeList.
     */
    @Subscribe
    public void onGetHomeListV2Event(GetHomeListEventV2.OnLoadingStart requestItem) {
        Call<ResponseHomeList> call = apiClient.getStudentNetworkService().getHomeListV2(NetworkAPIUtils.getAuthHeader(requestItem.getRequest()), NetworkAPIUtils.getQueryMap(requestItem.getRequest()));
        call.enqueue(new Callback<ResponseHomeList>() {
            @Override
            public void onResponse(Call<ResponseHomeList> call, Response<ResponseHomeList> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetHomeListEventV2.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())){
                        StudentAPIRequestHandler.handleHomeListV2CustomApiError(StudentAPIRequestHandler.this, response);
                        return;
                    }
                    BusProvider.getInstance().post(new GetHomeListEventV2.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));

                }
            }

            @Override
            public void onFailure(Call<ResponseHomeList> call, Throwable t) {
                BusProvider.getInstance().post(new GetHomeListEventV2.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Refresh path for the V2 home list: the same endpoint and inputs as the first load, but
     * triggered by OnUpdateStart. It answers with OnUpdateFinished or OnUpdateError, so listeners
     * can tell a refresh from a first load.
     */
    @Subscribe
    public void onGetHomeListV2UpdateEvent(GetHomeListEventV2.OnUpdateStart requestItem) {
        Call<ResponseHomeList> call = apiClient.getStudentNetworkService().getHomeListV2(NetworkAPIUtils.getAuthHeader(requestItem.getRequest()), NetworkAPIUtils.getQueryMap(requestItem.getRequest()));
        call.enqueue(new Callback<ResponseHomeList>() {
            @Override
            public void onResponse(Call<ResponseHomeList> call, Response<ResponseHomeList> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetHomeListEventV2.OnUpdateFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())){
                        StudentAPIRequestHandler.handleHomeListV2UpdateCustomApiError(StudentAPIRequestHandler.this, response);
                        return;
                    }
                    BusProvider.getInstance().post(new GetHomeListEventV2.OnUpdateError(NetworkErrorHandleUtil.parseAPIError(response)));

                }
            }

            @Override
            public void onFailure(Call<ResponseHomeList> call, Throwable t) {
                BusProvider.getInstance().post(new GetHomeListEventV2.OnUpdateError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }


    /**
     * Loads the book shelf from the params map of a RequestModel, with the same endpoint as
     * onGetBookListEvent but its own event family and relay.
     */
    @Subscribe
    public void onGetBookShelfEvent(GetBookShelfEvent.OnLoadingStart event) {
        Call<BookShelfModel> call = apiClient.getStudentNetworkService().getBookShelf(NetworkAPIUtils.getAuthHeader(event.getRequest()), ((RequestModel) event.getRequest()).getRequestParams());
        call.enqueue(new Callback<BookShelfModel>() {
            @Override
            public void onResponse(Call<BookShelfModel> call, Response<BookShelfModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetBookShelfEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())){
                        StudentAPIRequestHandler.handleBookShelfCustomApiError(StudentAPIRequestHandler.this, response);
                        return;
                    }
                    BusProvider.getInstance().post(new GetBookShelfEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));

                }
            }

            @Override
            public void onFailure(Call<BookShelfModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetBookShelfEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Fetches one lecture item from the query map as a VideoLectureModel, the same model
     * onNotifyLecture receives.
     */
    @Subscribe
    public void onGetLectureItemEvent(GetLectureItemEvent.OnLoadingStart event) {
        Call<VideoLectureModel> call = apiClient.getStudentNetworkService().getLectureItem(NetworkAPIUtils.getAuthHeader(event.getRequest()), NetworkAPIUtils.getQueryMap(event.getRequest()));

        call.enqueue(new Callback<VideoLectureModel>() {
            @Override
            public void onResponse(Call<VideoLectureModel> call, Response<VideoLectureModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetLectureItemEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())){
                        StudentAPIRequestHandler.handleLectureItemCustomApiError(StudentAPIRequestHandler.this, response);
                        return;
                    }
                    BusProvider.getInstance().post(new GetLectureItemEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<VideoLectureModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetLectureItemEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));

            }
        });
    }

    /**
     * Loads recommended packs for a live course lecture from the path values under course_id and
     * lecture_id; no query map is sent.
     */
    @Subscribe
    public void onGetLiveRecommendedPacksEvent(GetLiveCourseRecommendedPacksEvent.OnLoadingStart event) {
        Call<HLCourseRecommendedPacksModel> call = apiClient.getStudentNetworkService().getLiveCourseRecommendedPacks(NetworkAPIUtils.getAuthHeader(event.getRequest()), NetworkAPIUtils.getStringPath(event.getRequest(), "course_id"), NetworkAPIUtils.getStringPath(event.getRequest(), "lecture_id"));
        call.enqueue(new Callback<HLCourseRecommendedPacksModel>() {
            @Override
            public void onResponse(Call<HLCourseRecommendedPacksModel> call, Response<HLCourseRecommendedPacksModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetLiveCourseRecommendedPacksEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())){
                        StudentAPIRequestHandler.handleLiveRecommendedPacksCustomApiError(StudentAPIRequestHandler.this, response);
                        return;
                    }
                    BusProvider.getInstance().post(new GetLiveCourseRecommendedPacksEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<HLCourseRecommendedPacksModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetLiveCourseRecommendedPacksEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads the activity history from the params map, posting a list of HistoryListModel.
     */
    @Subscribe
    public void onGetHistoryActivityListEvent(GetHistoryActivityListEvent.OnLoadingStart requestItem) {
        Call<ArrayList<HistoryListModel>> call = apiClient.getStudentNetworkService().getHistoryList(NetworkAPIUtils.getAuthHeader(requestItem.getRequest()), ((RequestModel) requestItem.getRequest()).getRequestParams());
        call.enqueue(new Callback<ArrayList<HistoryListModel>>() {
            @Override
            public void onResponse(Call<ArrayList<HistoryListModel>> call, Response<ArrayList<HistoryListModel>> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetHistoryActivityListEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())){
                        StudentAPIRequestHandler.handleHistoryActivityListCustomApiError(StudentAPIRequestHandler.this, response);
                        return;
                    }
                    BusProvider.getInstance().post(new GetHistoryActivityListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }


            @Override
            public void onFailure(Call<ArrayList<HistoryListModel>> call, Throwable t) {
                BusProvider.getInstance().post(new GetHistoryActivityListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads exam filters from the params map, posting an ExamsFilterModel.
     */
    @Subscribe
    public void onGetExamFiltersEvent(GetExamFiltersEvent.OnLoadingStart requestItem) {
        Call<ExamsFilterModel> call = apiClient.getStudentNetworkService().getExamFilterModel(NetworkAPIUtils.getAuthHeader(requestItem.getRequest()), ((RequestModel) requestItem.getRequest()).getRequestParams());
        call.enqueue(new Callback<ExamsFilterModel>() {
            @Override
            public void onResponse(Call<ExamsFilterModel> call, Response<ExamsFilterModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetExamFiltersEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())){
                        StudentAPIRequestHandler.handleExamFiltersCustomApiError(StudentAPIRequestHandler.this, response);
                        return;
                    }
                    BusProvider.getInstance().post(new GetExamFiltersEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
            @Override
            public void onFailure(Call<ExamsFilterModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetExamFiltersEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads the doubt items of the student's subscriptions from the query map, posting to
     * GetMyLibDoubtEvent.
     */
    @Subscribe
    public void onGetMySubsDoubtList(GetMyLibDoubtEvent.OnLoadingStart requestItem) {
        Call<MyPacksDoubtModel> call = apiClient.getStudentNetworkService().getMySubsDoubtList(NetworkAPIUtils.getAuthHeader(requestItem.getRequest()), NetworkAPIUtils.getQueryMap(requestItem.getRequest()));
        call.enqueue(new Callback<MyPacksDoubtModel>() {
            @Override
            public void onResponse(Call<MyPacksDoubtModel> call, Response<MyPacksDoubtModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetMyLibDoubtEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())){
                        StudentAPIRequestHandler.handleMySubsDoubtCustomApiError(StudentAPIRequestHandler.this, response);
                        return;
                    }
                    BusProvider.getInstance().post(new GetMyLibDoubtEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));

                }
            }

            @Override
            public void onFailure(Call<MyPacksDoubtModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetMyLibDoubtEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads the practice items of the student's subscriptions from the query map, posting to
     * GetMyLibPracticeEvent.
     */
    @Subscribe
    public void onGetMySubsPracticeList(GetMyLibPracticeEvent.OnLoadingStart requestItem) {
        Call<MyPacksPracticeModel> call = apiClient.getStudentNetworkService().getMySubsPracticeList(NetworkAPIUtils.getAuthHeader(requestItem.getRequest()), NetworkAPIUtils.getQueryMap(requestItem.getRequest()));
        call.enqueue(new Callback<MyPacksPracticeModel>() {
            @Override
            public void onResponse(Call<MyPacksPracticeModel> call, Response<MyPacksPracticeModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetMyLibPracticeEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())){
                        StudentAPIRequestHandler.handleMySubsPracticeCustomApiError(StudentAPIRequestHandler.this, response);
                        return;
                    }
                    BusProvider.getInstance().post(new GetMyLibPracticeEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));

                }
            }

            @Override
            public void onFailure(Call<MyPacksPracticeModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetMyLibPracticeEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads study levels with their exams from the query map alone, with no auth header. The final
     * modifier is not needed by the callback, which never reads request.
     */
    @Subscribe
    public void onLoadStudyLevelsEvent(final LoadStudyLevelsEvent.OnLoadingStart request) {
        Call<ArrayList<StudyLevel>> callable = apiClient.getStudentNetworkService().getStudyLevelListWithExam(NetworkAPIUtils.getQueryMap(request.getRequest()));
        callable.enqueue(new Callback<ArrayList<StudyLevel>>() {
            @Override
            public void onResponse(Call<ArrayList<StudyLevel>> call, Response<ArrayList<StudyLevel>> response) {
                if (response.isSuccessful()){
                    BusProvider.getInstance().post(new LoadStudyLevelsEvent.OnLoadingFinished(response.body()));
                }else{
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        StudentAPIRequestHandler.relayStudyLevelsCustomError(StudentAPIRequestHandler.this, response);
                    else
                    BusProvider.getInstance().post(new LoadStudyLevelsEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
            @Override
            public void onFailure(Call<ArrayList<StudyLevel>> call, Throwable t) {
                BusProvider.getInstance().post(new LoadStudyLevelsEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }


    /**
     * Loads the study levels for the current user from a JSON body plus the auth header, posting
     * the same StudyLevel list type as the query-based handler above.
     */
    @Subscribe
    public void onLoadStudyLevelsForUserEvent(final LoadStudyLevelsForUserEvent.OnLoadingStart request) {
        Call<ArrayList<StudyLevel>> callable = apiClient.getStudentNetworkService().getStudyLevelForUser(NetworkAPIUtils.getAuthHeader(request.getRequest()),NetworkAPIUtils.getJsonRequestBody(request.getRequest()));
        callable.enqueue(new Callback<ArrayList<StudyLevel>>() {
            @Override
            public void onResponse(Call<ArrayList<StudyLevel>> call, Response<ArrayList<StudyLevel>> response) {
                if (response.isSuccessful()){
                    BusProvider.getInstance().post(new LoadStudyLevelsForUserEvent.OnLoadingFinished(response.body()));
                }else{
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        StudentAPIRequestHandler.relayStudyLevelsForUserCustomError(StudentAPIRequestHandler.this, response);
                    else
                        BusProvider.getInstance().post(new LoadStudyLevelsForUserEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
            @Override
            public void onFailure(Call<ArrayList<StudyLevel>> call, Throwable t) {
                BusProvider.getInstance().post(new LoadStudyLevelsForUserEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Changes the password with an OTP, sent as a JSON body, and posts the returned Student on
     * success.
     */
    @Subscribe
    public void onPasswordResetEvent(final StudentChangePasswordEvent.OnLoadingStart request) {
        Call<Student> callable = apiClient.getStudentNetworkService().getChangePasswordWithOTP(NetworkAPIUtils.getAuthHeader(request.getRequest()),NetworkAPIUtils.getJsonRequestBody(request.getRequest()));
        callable.enqueue(new Callback<Student>() {
            @Override
            public void onResponse(Call<Student> call, Response<Student> response) {
                if (response.isSuccessful()){
                    BusProvider.getInstance().post(new StudentChangePasswordEvent.OnLoadingFinished(response.body()));
                }else{
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        StudentAPIRequestHandler.relayChangePasswordCustomError(StudentAPIRequestHandler.this, response);
                    else
                        BusProvider.getInstance().post(new StudentChangePasswordEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
            @Override
            public void onFailure(Call<Student> call, Throwable t) {
                BusProvider.getInstance().post(new StudentChangePasswordEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads check-in history. Only the auth header comes from the request; the second argument is
     * the constant ApiConstants.CHECKIN_HISTORY, so any other values in the request are not sent.
     */
    @Subscribe
    public void onLoadStudentCheckinHistory(final StudentGetCheckinHistoryEvent.OnLoadingStart request) {
        Call<ArrayList<SavedCheckInModel>> callable = apiClient.getStudentNetworkService().getCheckinHistoryforStudent(NetworkAPIUtils.getAuthHeader(request.getRequest()), ApiConstants.CHECKIN_HISTORY);
        callable.enqueue(new Callback<ArrayList<SavedCheckInModel>>() {
            @Override
            public void onResponse(Call<ArrayList<SavedCheckInModel>> call, Response<ArrayList<SavedCheckInModel>> response) {
                if (response.isSuccessful()){
                    BusProvider.getInstance().post(new StudentGetCheckinHistoryEvent.OnLoadingFinished(response.body()));
                }else{
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        StudentAPIRequestHandler.relayCheckinHistoryCustomError(StudentAPIRequestHandler.this, response);
                    else
                        BusProvider.getInstance().post(new StudentGetCheckinHistoryEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
            @Override
            public void onFailure(Call<ArrayList<SavedCheckInModel>> call, Throwable t) {
                BusProvider.getInstance().post(new StudentGetCheckinHistoryEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads a pack's book components from the query map, replying with the same BookCheckoutModel
     * type as onBookCheckoutEvent. There is no custom-error check, so every non-2xx reply posts a
     * parsed error.
     */
    @Subscribe
    public void onMyPackBookComponentListEvent(final MyPackComponentListEvent.OnLoadingStart request) {
        Call<BookCheckoutModel> callable = apiClient.getStudentNetworkService().getMyPackBookComponentList(NetworkAPIUtils.getAuthHeader(request.getRequest()), NetworkAPIUtils.getQueryMap(request.getRequest()));
        callable.enqueue(new Callback<BookCheckoutModel>() {
            @Override
            public void onResponse(Call<BookCheckoutModel> call, Response<BookCheckoutModel> response) {
                if (response.isSuccessful()){
                    BusProvider.getInstance().post(new MyPackComponentListEvent.OnLoadingFinished(response.body()));
                }else{
                    BusProvider.getInstance().post(new MyPackComponentListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
            @Override
            public void onFailure(Call<BookCheckoutModel> call, Throwable t) {
                BusProvider.getInstance().post(new MyPackComponentListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads the practice subjects for an exam from the params map of a RequestModel. Transport
     * failures are printed before the error is posted.
     */
    @Subscribe
    public void onPractiseSubjectListNetworkEvent(final PractiseSubjectListEvent.OnLoadingStart request) {
        Call<PractiseSubjectListData> callable = apiClient.getStudentNetworkService()
                .getPractiseSubjectListForExam(NetworkAPIUtils.getAuthHeader(request.getRequest()), ((RequestModel) request.getRequest()).getRequestParams());
        callable.enqueue(new Callback<PractiseSubjectListData>() {
            @Override
            public void onResponse(Call<PractiseSubjectListData> call, Response<PractiseSubjectListData> response) {
                if(response.isSuccessful()){
                    BusProvider.getInstance().post(new PractiseSubjectListEvent.OnLoadingFinished(response.body()));
                }else{
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())){
                        StudentAPIRequestHandler.relayPractiseSubjectListCustomError(StudentAPIRequestHandler.this, response);
                    }else{
                        BusProvider.getInstance().post(new PractiseSubjectListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
            @Override
            public void onFailure(Call<PractiseSubjectListData> call, Throwable t) {
                t.printStackTrace();
                BusProvider.getInstance().post(new PractiseSubjectListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads the read items of the student's subscriptions from the query map, posting a
     * MyPacksReadModel.
     */
    @Subscribe
    public void onGetMySubsReadList(final GetMyLibReadEvent.OnLoadingStart request) {
        Call<MyPacksReadModel> callable = apiClient.getStudentNetworkService().getMySubsReadList(NetworkAPIUtils.getAuthHeader(request.getRequest()), NetworkAPIUtils.getQueryMap(request.getRequest()));
        callable.enqueue(new Callback<MyPacksReadModel>() {
            @Override
            public void onResponse(Call<MyPacksReadModel> call, Response<MyPacksReadModel> response) {
                if(response.isSuccessful()){
                    BusProvider.getInstance().post(new GetMyLibReadEvent.OnLoadingFinished(response.body()));
                }else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        StudentAPIRequestHandler.relayMyLibReadCustomError(StudentAPIRequestHandler.this, response);
                    else
                        BusProvider.getInstance().post(new GetMyLibReadEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
            @Override
            public void onFailure(Call<MyPacksReadModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetMyLibReadEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads the test items of the student's subscriptions through getMySubsTestGroupList, posting
     * a MyPacksTestModel.
     */
    @Subscribe
    public void onGetMySubsTestList(final GetMyLibTestEvent.OnLoadingStart request) {
        Call<MyPacksTestModel> callable = apiClient.getStudentNetworkService().getMySubsTestGroupList(NetworkAPIUtils.getAuthHeader(request.getRequest()), NetworkAPIUtils.getQueryMap(request.getRequest()));
        callable.enqueue(new Callback<MyPacksTestModel>() {
            @Override
            public void onResponse(Call<MyPacksTestModel> call, Response<MyPacksTestModel> response) {
                if(response.isSuccessful()){
                    BusProvider.getInstance().post(new GetMyLibTestEvent.OnLoadingFinished(response.body()));
                }else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        StudentAPIRequestHandler.relayMyLibTestCustomError(StudentAPIRequestHandler.this, response);
                    else
                        BusProvider.getInstance().post(new GetMyLibTestEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
            @Override
            public void onFailure(Call<MyPacksTestModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetMyLibTestEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads recent activity from the params map, posting a list of RecentActivityListModel.
     */
    @Subscribe
    public void onGetRecentActivityListEvent(final GetRecentActivityListEvent.OnLoadingStart request) {
        Call<ArrayList<RecentActivityListModel>> callable = apiClient.getStudentNetworkService().getRecentActivityList(NetworkAPIUtils.getAuthHeader(request.getRequest()), ((RequestModel) request.getRequest()).getRequestParams());
        callable.enqueue(new Callback<ArrayList<RecentActivityListModel>>() {
            @Override
            public void onResponse(Call<ArrayList<RecentActivityListModel>> call, Response<ArrayList<RecentActivityListModel>> response) {
                if(response.isSuccessful()){
                    BusProvider.getInstance().post(new GetRecentActivityListEvent.OnLoadingFinished(response.body()));
                }else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        StudentAPIRequestHandler.relayRecentActivityCustomError(StudentAPIRequestHandler.this, response);
                    else
                        BusProvider.getInstance().post(new GetRecentActivityListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
            @Override
            public void onFailure(Call<ArrayList<RecentActivityListModel>> call, Throwable t) {
                BusProvider.getInstance().post(new GetRecentActivityListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Asks for notifications about a new course from the query map; success carries only a
     * BaseModel.
     */
    @Subscribe
    public void onNewCourseSubscribeNotification(final NewCourseSubscribeNotificationEvent.OnLoadingStart request) {
        Call<BaseModel> callable = apiClient.getStudentNetworkService().newCourseSubscribeNotification(NetworkAPIUtils.getAuthHeader(request.getRequest()), NetworkAPIUtils.getQueryMap(request.getRequest()));
        callable.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if(response.isSuccessful()){
                    BusProvider.getInstance().post(new NewCourseSubscribeNotificationEvent.OnLoadingFinished(response.body()));
                }else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        StudentAPIRequestHandler.relayCourseSubscribeNotificationCustomError(StudentAPIRequestHandler.this, response);
                    else
                        BusProvider.getInstance().post(new NewCourseSubscribeNotificationEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                BusProvider.getInstance().post(new NewCourseSubscribeNotificationEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Registers a lecture notification from the query map. It answers with a VideoLectureModel,
     * the same type as onGetLectureItemEvent.
     */
    @Subscribe
    public void onNotifyLecture(final NotifyLectureEvent.OnLoadingStart request) {
        Call<VideoLectureModel> callable = apiClient.getStudentNetworkService().notifyLecture(NetworkAPIUtils.getAuthHeader(request.getRequest()), NetworkAPIUtils.getQueryMap(request.getRequest()));
        callable.enqueue(new Callback<VideoLectureModel>() {
            @Override
            public void onResponse(Call<VideoLectureModel> call, Response<VideoLectureModel> response) {
                if(response.isSuccessful()){
                    BusProvider.getInstance().post(new NotifyLectureEvent.OnLoadingFinished(response.body()));
                }else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        StudentAPIRequestHandler.relayNotifyLectureCustomError(StudentAPIRequestHandler.this, response);
                    else
                        BusProvider.getInstance().post(new NotifyLectureEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
            @Override
            public void onFailure(Call<VideoLectureModel> call, Throwable t) {
                BusProvider.getInstance().post(new NotifyLectureEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads the user's referral data from the params map of a RequestModel.
     */
    @Subscribe
    public void onGetReferralDataEvent(final GetReferralDataEvent.OnLoadingStart request) {
        Call<ReferralDataModel> callable = apiClient.getStudentNetworkService().getUserReferralData(NetworkAPIUtils.getAuthHeader(request.getRequest()), ((RequestModel) request.getRequest()).getRequestParams());
        callable.enqueue(new Callback<ReferralDataModel>() {
            @Override
            public void onResponse(Call<ReferralDataModel> call, Response<ReferralDataModel> response) {
                if(response.isSuccessful()){
                    BusProvider.getInstance().post(new GetReferralDataEvent.OnLoadingFinished(response.body()));
                }else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        StudentAPIRequestHandler.relayReferralDataCustomError(StudentAPIRequestHandler.this, response);
                    else
                        BusProvider.getInstance().post(new GetReferralDataEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
            @Override
            public void onFailure(Call<ReferralDataModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetReferralDataEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Fetches plan type details from the path value under plan_type_id plus the params map, so
     * both come from the same RequestModel.
     */
    @Subscribe
    public void onGetStorePlanDetailEvent(final GetStorePlanDetailEvent.OnLoadingStart request) {
        Call<StorePlanTypeDetailsModel> callable = apiClient.getStudentNetworkService().getStorePlanDetails(NetworkAPIUtils.getAuthHeader(request.getRequest()), NetworkAPIUtils.getStringPath(request.getRequest(), "plan_type_id"), ((RequestModel) request.getRequest()).getRequestParams());
        callable.enqueue(new Callback<StorePlanTypeDetailsModel>() {
            @Override
            public void onResponse(Call<StorePlanTypeDetailsModel> call, Response<StorePlanTypeDetailsModel> response) {
                if(response.isSuccessful()){
                    BusProvider.getInstance().post(new GetStorePlanDetailEvent.OnLoadingFinished(response.body()));
                }else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        StudentAPIRequestHandler.relayStorePlanDetailCustomError(StudentAPIRequestHandler.this, response);
                    else
                        BusProvider.getInstance().post(new GetStorePlanDetailEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
            @Override
            public void onFailure(Call<StorePlanTypeDetailsModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetStorePlanDetailEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Processes a low-priority lesson from the lesson_id path value and a JSON body. The callbacks
     * are written failure-first, which changes nothing at runtime. This handler has no
     * custom-error check, so every non-2xx reply posts a parsed OnLoadingError.
     */
    @Subscribe
    public void onProcessLowPriorityLesson(ProcessLowPriorityLessonEvent.OnLoadingStart event) {
        apiClient.getStudentNetworkService().processLowPriorityLesson(NetworkAPIUtils.getAuthHeader(event.getRequest()), NetworkAPIUtils.getStringPath(event.getRequest(), "lesson_id"), NetworkAPIUtils.getJsonRequestBody(event.getRequest()))
                .enqueue(new Callback<StudentLessonRequestModel>() {
                    @Override
                    public void onFailure(Call<StudentLessonRequestModel> call, Throwable t) {
                        BusProvider.getInstance().post(new ProcessLowPriorityLessonEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
                    }

                    @Override
                    public void onResponse(Call<StudentLessonRequestModel> call, Response<StudentLessonRequestModel> response) {
                        if (response.isSuccessful()) {
                            BusProvider.getInstance().post(new ProcessLowPriorityLessonEvent.OnLoadingFinished(response.body()));
                        } else {
                            BusProvider.getInstance().post(new ProcessLowPriorityLessonEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                        }
                    }
                });
    }

    /**
     * Loads question pack group details from the query map. There is no custom-error check, so
     * custom codes also become parsed OnLoadingError events.
     */
    @Subscribe
    public void onQuestionPackDetail(LoadQuestionPackGroupDetailsEvent.OnLoadingStart event) {
        apiClient.getStudentNetworkService().getQuestionPackGroupDetail(NetworkAPIUtils.getAuthHeader(event.getRequest()), NetworkAPIUtils.getQueryMap(event.getRequest())).enqueue(new Callback<QuestionPackGroupDetailModel>() {
            @Override
            public void onFailure(Call<QuestionPackGroupDetailModel> call, Throwable t) {
                BusProvider.getInstance().post(new LoadQuestionPackGroupDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<QuestionPackGroupDetailModel> call, Response<QuestionPackGroupDetailModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new LoadQuestionPackGroupDetailsEvent.OnLoadingFinished(response.body()));
                } else {
                    BusProvider.getInstance().post(new LoadQuestionPackGroupDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));

                }
            }
        });
    }

    /**
     * Loads the question pack group list from the query map, and like the detail handler, it posts
     * a parsed error for every non-2xx reply.
     */
    @Subscribe
    public void onQuestionPackList(LoadQuestionPackGroupListEvent.OnLoadingStart event) {
        apiClient.getStudentNetworkService().getQuestionPackList(NetworkAPIUtils.getAuthHeader(event.getRequest()), NetworkAPIUtils.getQueryMap(event.getRequest())).enqueue(new Callback<ArrayList<QuestionPackGroupModel>>() {
            @Override
            public void onFailure(Call<ArrayList<QuestionPackGroupModel>> call, Throwable t) {
                BusProvider.getInstance().post(new LoadQuestionPackGroupListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<ArrayList<QuestionPackGroupModel>> call, Response<ArrayList<QuestionPackGroupModel>> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new LoadQuestionPackGroupListEvent.OnLoadingFinished(response.body()));
                } else {
                    BusProvider.getInstance().post(new LoadQuestionPackGroupListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
        });
    }

    /**
     * Loads the question pack store from the query map, again posting a parsed error for every
     * non-2xx reply.
     */
    @Subscribe
    public void onQuestionPackStore(LoadQuestionPackStoreEvent.OnLoadingStart event) {
        apiClient.getStudentNetworkService().getQuestionStore(NetworkAPIUtils.getAuthHeader(event.getRequest()), NetworkAPIUtils.getQueryMap(event.getRequest())).enqueue(new Callback<QuestionPackStoreModel>() {
            @Override
            public void onFailure(Call<QuestionPackStoreModel> call, Throwable t) {
                BusProvider.getInstance().post(new LoadQuestionPackStoreEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<QuestionPackStoreModel> call, Response<QuestionPackStoreModel> response) {
                if (response.isSuccessful()){
                    BusProvider.getInstance().post(new LoadQuestionPackStoreEvent.OnLoadingFinished(response.body()));

                }else{
                    BusProvider.getInstance().post(new LoadQuestionPackStoreEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
        });

    }

    /**
     * Creates a payment order for the payment gateway from a JSON body, replying with a
     * GenericServerResponse. Custom codes go through handleRazorpayPaymentCustomError.
     */
    @Subscribe
    public void onRazorypayPaymentEvent(RazorpayPaymentEvent.OnLoadingStart event) {
        apiClient.getStudentNetworkService().getRazorpayOrder(NetworkAPIUtils.getAuthHeader(event.getRequest()), NetworkAPIUtils.getJsonRequestBody(event.getRequest())).enqueue(new Callback<GenericServerResponse>() {
            @Override
            public void onFailure(Call<GenericServerResponse> call, Throwable t) {
                BusProvider.getInstance().post(new RazorpayPaymentEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<GenericServerResponse> call, Response<GenericServerResponse> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new RazorpayPaymentEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleRazorpayPaymentCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new RazorpayPaymentEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }
    /**
     * Records player activity from a JSON body. Transport failures are printed and then posted,
     * and success carries only a BaseModel.
     */
    @Subscribe
    public void onRecordLectureActivityEvent(RecordPlayerActivityEvent.OnLoadingStart event) {
        apiClient.getStudentNetworkService().getRecordPlayerActivity(NetworkAPIUtils.getAuthHeader(event.getRequest()), NetworkAPIUtils.getJsonRequestBody(event.getRequest())).enqueue(new Callback<BaseModel>() {
            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                t.printStackTrace();
                BusProvider.getInstance().post(new RecordPlayerActivityEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new RecordPlayerActivityEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleRecordPlayerActivityCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new RecordPlayerActivityEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }

    /**
     * Applies a referral code through the applyPromoCode endpoint with a JSON body. On success it
     * posts the returned StudentSignupModel.
     */
    @Subscribe
    public void onReferralCodeApplyLoadEvent(StudentApplyReferralCodeEvent.OnLoadingStart event) {
        apiClient.getStudentNetworkService().applyPromoCode(NetworkAPIUtils.getAuthHeader(event.getRequest()), NetworkAPIUtils.getJsonRequestBody(event.getRequest())).enqueue(new Callback<StudentSignupModel>() {

            @Override
            public void onFailure(Call<StudentSignupModel> call, Throwable t) {
                BusProvider.getInstance().post(new StudentApplyReferralCodeEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<StudentSignupModel> call, Response<StudentSignupModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentApplyReferralCodeEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleApplyReferralCodeCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new StudentApplyReferralCodeEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }

    /**
     * Requests refreshed tokens with the current auth header and a JSON body, posting a
     * RefreshTokenModel on success.
     */
    @Subscribe
    public void onRefreshTokensEvent(RefreshTokensEvent.OnLoadingStart event) {
        apiClient.getStudentNetworkService().getRefreshTokenRequest(NetworkAPIUtils.getAuthHeader(event.getRequest()), NetworkAPIUtils.getJsonRequestBody(event.getRequest())).enqueue(new Callback<RefreshTokenModel>() {

            @Override
            public void onFailure(Call<RefreshTokenModel> call, Throwable t) {
                BusProvider.getInstance().post(new RefreshTokensEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<RefreshTokenModel> call, Response<RefreshTokenModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new RefreshTokensEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleRefreshTokensCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new RefreshTokensEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }

    /**
     * Re-sends a lesson request from the lesson_id path value and a JSON body. Unlike the
     * low-priority handler, which uses the same inputs and reply type, this one routes custom
     * codes to a relay.
     */
    @Subscribe
    public void onReinitaiteLessonRequestEvent(ReInitiateLessonRequestEvent.OnLoadingStart event) {
        apiClient.getStudentNetworkService().getReinitiateLessonRequest(NetworkAPIUtils.getAuthHeader(event.getRequest()),NetworkAPIUtils.getStringPath(event.getRequest(), "lesson_id"), NetworkAPIUtils.getJsonRequestBody(event.getRequest())).enqueue(new Callback<StudentLessonRequestModel>() {

            @Override
            public void onFailure(Call<StudentLessonRequestModel> call, Throwable t) {
                BusProvider.getInstance().post(new ReInitiateLessonRequestEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<StudentLessonRequestModel> call, Response<StudentLessonRequestModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new ReInitiateLessonRequestEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleReInitiateLessonCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new ReInitiateLessonRequestEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }

    /**
     * Saves a check-in. The URL comes from the constant ApiConstants.STUDENT_CHECK_IN_URL, and the
     * request supplies only the auth header and JSON body.
     */
    @Subscribe
    public void onSaveCheckInEvent(SaveCheckInEvent.OnLoadingStart event) {
        apiClient.getStudentNetworkService().getCheckInResponseForStudent(NetworkAPIUtils.getAuthHeader(event.getRequest()),
                ApiConstants.STUDENT_CHECK_IN_URL,NetworkAPIUtils.getJsonRequestBody(event.getRequest())).enqueue(new Callback<CheckInResponseModel>() {

            @Override
            public void onFailure(Call<CheckInResponseModel> call, Throwable t) {
                BusProvider.getInstance().post(new SaveCheckInEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<CheckInResponseModel> call, Response<CheckInResponseModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new SaveCheckInEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleSaveCheckInCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new SaveCheckInEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }



    /**
     * Loads streak history from the query map, posting a StreakHistoryModel.
     */
    @Subscribe
    public void onStreakHistoryModel(StreakHistoryListEvent.OnLoadingStart event) {
        apiClient.getStudentNetworkService().getStreakList(NetworkAPIUtils.getAuthHeader(event.getRequest()),
                NetworkAPIUtils.getQueryMap(event.getRequest())).enqueue(new Callback<StreakHistoryModel>() {

            @Override
            public void onFailure(Call<StreakHistoryModel> call, Throwable t) {
                BusProvider.getInstance().post(new StreakHistoryListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<StreakHistoryModel> call, Response<StreakHistoryModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StreakHistoryListEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleStreakHistoryCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new StreakHistoryListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });

    }


    /**
     * Saves profile edits from a JSON body and posts the updated Student on success.
     */
    @Subscribe
    public void onStudentEditProfile(StudentEditProfileEvent.OnLoadingStart event) {
        apiClient.getStudentNetworkService().getEditStudentProfile(NetworkAPIUtils.getAuthHeader(event.getRequest()),
               NetworkAPIUtils.getJsonRequestBody(event.getRequest())).enqueue(new Callback<Student>() {

            @Override
            public void onFailure(Call<Student> call, Throwable t) {
                BusProvider.getInstance().post(new StudentEditProfileEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<Student> call, Response<Student> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentEditProfileEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleEditProfileCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new StudentEditProfileEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }

    /**
     * Email signup, marked deprecated but still subscribed, so it still answers any
     * StudentEmailSignupEvent start. No auth header is sent. A non-custom error takes a different
     * parsing path from every other handler here.
     */
    @Deprecated
    @Subscribe
    public void onStudentEmailSignupEvent(StudentEmailSignupEvent.OnLoadingStart event) {
        apiClient.getStudentNetworkService().getStudentEmailSignup(NetworkAPIUtils.getJsonRequestBody(event.getRequest())).enqueue(new Callback<StudentSignupModel>() {

            @Override
            public void onFailure(Call<StudentSignupModel> call, Throwable t) {
                BusProvider.getInstance().post(new StudentEmailSignupEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<StudentSignupModel> call, Response<StudentSignupModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentEmailSignupEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleEmailSignupCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        // The error payload is built from the response together with the code
                        // entry of the request's params map, which is null when that entry is
                        // absent. Reading event inside the callback works because the parameter is
                        // effectively final. The RequestModel cast can still throw here, on the
                        // callback's thread.
                        BusProvider.getInstance().post(new StudentEmailSignupEvent.OnLoadingError(NetworkErrorHandleUtil.handleWrongPromoCodeInStudentSignUp(response, ((RequestModel) event.getRequest()).getRequestParams().get("code"))));
                    }
                }
            }
        });
    }

    /**
     * Requests evaluated homework using only the auth header; custom codes go to
     * handleEvaluateHomeworkCustomError.
     */
    @Subscribe
    public void onStudentEvaluateHomework(GetEvaluateHomeworkEvent.OnLoadingStart event) {
        apiClient.getStudentNetworkService().getEvaluateHomework(NetworkAPIUtils.getAuthHeader(event.getRequest())).enqueue(new Callback<EvaluateListModel>() {

            @Override
            public void onFailure(Call<EvaluateListModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetEvaluateHomeworkEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<EvaluateListModel> call, Response<EvaluateListModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetEvaluateHomeworkEvent.OnLoadingFinished(response.body()));
                } else {
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleEvaluateHomeworkCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new GetEvaluateHomeworkEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }

	/*==================================================================
    //                   	Student Network Tasks
    ===================================================================*/

    @Subscribe
    public void onStudentGetPersonalDetailsEvent(final StudentGetPersonalDetailsEvent.OnLoadingStart event) {
        // Loads the student's personal details from a JSON body. The else-if chain routes outcomes
        // the same way as the nested if/else blocks above.
        Call<Student> call = apiClient.getStudentNetworkService().getPersonalDetailsForStudent(
                NetworkAPIUtils.getAuthHeader(event.getRequest()),
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()));
        call.enqueue(new Callback<Student>() {
            @Override
            public void onResponse(Call<Student> call, Response<Student> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentGetPersonalDetailsEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                    relayPersonalDetailsCustomApiError(StudentAPIRequestHandler.this, response);
                } else {
                    BusProvider.getInstance().post(new StudentGetPersonalDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<Student> call, Throwable t) {
                BusProvider.getInstance().post(new StudentGetPersonalDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    @Subscribe
    public void onStudentGetPreviousLessonListEvent(final StudentGetPreviousLessonListEvent.OnLoadingStart event) {
        // Loads previous lessons from a JSON body, posting a list of BaseLessonModel from the
        // common models.
        Call<ArrayList<BaseLessonModel>> call = apiClient.getStudentNetworkService().getPreviousLessonForStudent(
                NetworkAPIUtils.getAuthHeader(event.getRequest()),
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()));
        call.enqueue(new Callback<ArrayList<BaseLessonModel>>() {
            @Override
            public void onResponse(Call<ArrayList<BaseLessonModel>> call, Response<ArrayList<BaseLessonModel>> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentGetPreviousLessonListEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                    relayPreviousLessonListCustomApiError(StudentAPIRequestHandler.this, response);
                } else {
                    BusProvider.getInstance().post(new StudentGetPreviousLessonListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<BaseLessonModel>> call, Throwable t) {
                BusProvider.getInstance().post(new StudentGetPreviousLessonListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

	/**
	 * Fetches one homework item from the path value under homework_id; no query or body is sent.
	 */
	@Subscribe
	public void onStudentHomeWorkDetails (final GetHomeWorkDetailsEvent.OnLoadingStart event) {

		Call<EvaluateDetailsModel> call = apiClient.getStudentNetworkService().getHomeWorkDetails(
				NetworkAPIUtils.getAuthHeader(event.getRequest()),
				NetworkAPIUtils.getStringPath(event.getRequest(), "homework_id")
		);
		call.enqueue(new Callback<EvaluateDetailsModel>() {
			@Override
			public void onResponse(Call<EvaluateDetailsModel> call, Response<EvaluateDetailsModel> response) {
				if (response.isSuccessful()) {
					BusProvider.getInstance().post(new GetHomeWorkDetailsEvent.OnLoadingFinished(response.body()));
				} else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
					relayHomeWorkDetailsCustomApiError(StudentAPIRequestHandler.this, response);
				} else {
					BusProvider.getInstance().post(new GetHomeWorkDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
				}
			}

			@Override
			public void onFailure(Call<EvaluateDetailsModel> call, Throwable t) {
				BusProvider.getInstance().post(new GetHomeWorkDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
			}
		});
	}

	/**
	 * Loads the homework list from the query map, replying with EvaluateBaseModel items, the same
	 * type onTestList posts.
	 */
	@Subscribe
	public void onStudentHomeWorkList (final GetHomeWorkListEvent.OnLoadingStart event) {

		Call<ArrayList<EvaluateBaseModel>> call = apiClient.getStudentNetworkService().getHomeworkList(
				NetworkAPIUtils.getAuthHeader(event.getRequest()),
				NetworkAPIUtils.getQueryMap(event.getRequest())
		);
		call.enqueue(new Callback<ArrayList<EvaluateBaseModel>>() {
			@Override
			public void onResponse(Call<ArrayList<EvaluateBaseModel>> call, Response<ArrayList<EvaluateBaseModel>> response) {
				if (response.isSuccessful()) {
					BusProvider.getInstance().post(new GetHomeWorkListEvent.OnLoadingFinished(response.body()));
				} else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
					relayHomeWorkListCustomApiError(StudentAPIRequestHandler.this, response);
				} else {
					BusProvider.getInstance().post(new GetHomeWorkListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
				}
			}

			@Override
			public void onFailure(Call<ArrayList<EvaluateBaseModel>> call, Throwable t) {
				BusProvider.getInstance().post(new GetHomeWorkListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
			}
		});
	}

    /**
     * Loads a lesson summary from a JSON body, posting the FeedbackModel on success.
     */
    @Subscribe
    public void onStudentLessonSummaryEvent(final StudentLessonSummaryEvent.OnLoadingStart event) {
        Call<FeedbackModel> call = apiClient.getStudentNetworkService().getStudentLessonSummary(
                NetworkAPIUtils.getAuthHeader(event.getRequest()),
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()));
        call.enqueue(new Callback<FeedbackModel>() {
            @Override
            public void onResponse(Call<FeedbackModel> call, Response<FeedbackModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentLessonSummaryEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                    relayLessonSummaryCustomApiError(StudentAPIRequestHandler.this, response);
                } else {
                    BusProvider.getInstance().post(new StudentLessonSummaryEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<FeedbackModel> call, Throwable t) {
                BusProvider.getInstance().post(new StudentLessonSummaryEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Logs in by email from a JSON body alone, without an auth header, and posts the returned
     * Student.
     */
    @Subscribe
    public void onStudentLoginEvent(final StudentEmailLoginEvent.OnLoadingStart event) {
        Call<Student> call = apiClient.getStudentNetworkService().getStudentEmailLogin(
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()));
        call.enqueue(new Callback<Student>() {
            @Override
            public void onResponse(Call<Student> call, Response<Student> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentEmailLoginEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                    relayEmailLoginCustomApiError(StudentAPIRequestHandler.this, response);
                } else {
                    BusProvider.getInstance().post(new StudentEmailLoginEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<Student> call, Throwable t) {
                BusProvider.getInstance().post(new StudentEmailLoginEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Sends a new lesson request as multipart. The parts map comes from getMultiPartRequestMap. An
     * extra body part is built only when the request's body list is non-empty, and null is passed
     * in its place otherwise.
     */
    @Subscribe
    public void onStudentNewLessonRequestEvent(final StudentNewLessonRequestEvent.OnLoadingStart event) {
        // Calling getBody here assumes a RequestModel with a non-null body. For example, an empty
        // list gives false and sends no extra part.
        boolean isBodyPresent = !((RequestModel) event.getRequest()).getBody().isEmpty();
        // Only element 0 of the body list is turned into the extra part. With two maps in the
        // list, the second is never sent.
        Call<StudentLessonRequestModel> call = apiClient.getStudentNetworkService().getNewLessonRequestForStudent(
                NetworkAPIUtils.getAuthHeader(event.getRequest()),
                NetworkAPIUtils.getMultiPartRequestMap(event.getRequest()),
                (isBodyPresent)
                        ? NetworkAPIUtils.getMultiPartBody((Map) ((RequestModel) event.getRequest()).getBody().get(0))
                        : null);
        call.enqueue(new Callback<StudentLessonRequestModel>() {
            @Override
            public void onResponse(Call<StudentLessonRequestModel> call, Response<StudentLessonRequestModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentNewLessonRequestEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                    relayNewLessonRequestCustomApiError(StudentAPIRequestHandler.this, response);
                } else {
                    BusProvider.getInstance().post(new StudentNewLessonRequestEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<StudentLessonRequestModel> call, Throwable t) {
                BusProvider.getInstance().post(new StudentNewLessonRequestEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Starts sign-in or sign-up from a JSON body with no auth header, posting
     * StudentSignInUpResponseData.
     */
    @Subscribe
    public void onStudentSignInUpEvent(final StudentSignInUpEvent.OnLoadingStart event) {
        Call<StudentSignInUpResponseData> call = apiClient.getStudentNetworkService().getStudentSignUpIn(
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()));
        call.enqueue(new Callback<StudentSignInUpResponseData>() {
            @Override
            public void onResponse(Call<StudentSignInUpResponseData> call, Response<StudentSignInUpResponseData> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentSignInUpEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                    relaySignInUpCustomApiError(StudentAPIRequestHandler.this, response);
                } else {
                    BusProvider.getInstance().post(new StudentSignInUpEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<StudentSignInUpResponseData> call, Throwable t) {
                BusProvider.getInstance().post(new StudentSignInUpEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Calls the same sign-in-up endpoint as the handler above, with the same inputs. Only the
     * event family differs, which lets the OTP screen listen apart from the main sign-in flow.
     */
    @Subscribe
    public void onStudentSignInUpQuickInitiateOtpEvent(final StudentSignInUpQuickInitiateOtpEvent.OnLoadingStart event) {
        Call<StudentSignInUpResponseData> call = apiClient.getStudentNetworkService().getStudentSignUpIn(
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()));
        call.enqueue(new Callback<StudentSignInUpResponseData>() {
            @Override
            public void onResponse(Call<StudentSignInUpResponseData> call, Response<StudentSignInUpResponseData> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentSignInUpQuickInitiateOtpEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                    relayQuickInitiateOtpCustomApiError(StudentAPIRequestHandler.this, response);
                } else {
                    BusProvider.getInstance().post(new StudentSignInUpQuickInitiateOtpEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<StudentSignInUpResponseData> call, Throwable t) {
                BusProvider.getInstance().post(new StudentSignInUpQuickInitiateOtpEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Submits the class chosen at signup from a JSON body plus the auth header, posting the
     * updated Student.
     */
    @Subscribe
    public void onStudentSignupUpdateClass(final StudentSignUpSubmitClassEvent.OnLoadingStart event) {
        Call<Student> call = apiClient.getStudentNetworkService().getStudentSignUpUpdateClass(
                NetworkAPIUtils.getAuthHeader(event.getRequest()),
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()));
        call.enqueue(new Callback<Student>() {
            @Override
            public void onResponse(Call<Student> call, Response<Student> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentSignUpSubmitClassEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                    relaySignUpSubmitClassCustomApiError(StudentAPIRequestHandler.this, response);
                } else {
                    BusProvider.getInstance().post(new StudentSignUpSubmitClassEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<Student> call, Throwable t) {
                BusProvider.getInstance().post(new StudentSignUpSubmitClassEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads store data from the query map, posting a StoreResponseModel; custom codes go to
     * relayStoreCustomApiError.
     */
    @Subscribe
    public void onStudentStore(final GetStoreDataEvent.OnLoadingStart event) {
        Call<StoreResponseModel> call = apiClient.getStudentNetworkService().getStudentStore(
                NetworkAPIUtils.getAuthHeader(event.getRequest()),
                NetworkAPIUtils.getQueryMap(event.getRequest())
        );
        call.enqueue(new Callback<StoreResponseModel>() {
            @Override
            public void onResponse(Call<StoreResponseModel> call, Response<StoreResponseModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetStoreDataEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                    relayStoreCustomApiError(StudentAPIRequestHandler.this, response);
                } else {
                    BusProvider.getInstance().post(new GetStoreDataEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<StoreResponseModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetStoreDataEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Verifies a sign-in from a JSON body with no auth header, posting the Student on success.
     */
    @Subscribe
    public void onStudentVerifySignInEvent(final StudentSignInVerifyEvent.OnLoadingStart event) {
        Call<Student> call = apiClient.getStudentNetworkService().getStudentSignInVerify(
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()));
        call.enqueue(new Callback<Student>() {
            @Override
            public void onResponse(Call<Student> call, Response<Student> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentSignInVerifyEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                    relaySignInVerifyCustomApiError(StudentAPIRequestHandler.this, response);
                } else {
                    BusProvider.getInstance().post(new StudentSignInVerifyEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<Student> call, Throwable t) {
                BusProvider.getInstance().post(new StudentSignInVerifyEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Verifies a sign-up from a JSON body with no auth header, posting the Student on success.
     */
    @Subscribe
    public void onStudentVerifySignUpEvent(final StudentSignUpVerifyEvent.OnLoadingStart event) {
        Call<Student> call = apiClient.getStudentNetworkService().getStudentSignUpVerify(
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()));
        call.enqueue(new Callback<Student>() {
            @Override
            public void onResponse(Call<Student> call, Response<Student> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentSignUpVerifyEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                    relaySignUpVerifyCustomApiError(StudentAPIRequestHandler.this, response);
                } else {
                    BusProvider.getInstance().post(new StudentSignUpVerifyEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<Student> call, Throwable t) {
                BusProvider.getInstance().post(new StudentSignUpVerifyEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Verifies the signup OTP. Unlike the two verify handlers above, it also sends the auth header
     * with the JSON body.
     */
    @Subscribe
    public void onStudentVerifySignupOTPEvent(final StudentVerifySignupOTPEvent.OnLoadingStart event) {
        Call<Student> call = apiClient.getStudentNetworkService().getStudentVerifySignupOTP(
                NetworkAPIUtils.getAuthHeader(event.getRequest()),
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()));
        call.enqueue(new Callback<Student>() {
            @Override
            public void onResponse(Call<Student> call, Response<Student> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentVerifySignupOTPEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                    relayVerifySignupOTPCustomApiError(StudentAPIRequestHandler.this, response);
                } else {
                    BusProvider.getInstance().post(new StudentVerifySignupOTPEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<Student> call, Throwable t) {
                BusProvider.getInstance().post(new StudentVerifySignupOTPEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads the topics of a subject from the path value under subject_id plus the query map.
     * Transport failures are printed before the error is posted.
     */
    @Subscribe
    public void onSubjectTopicListNetworkEvent(final SubjectTopicListEvent.OnLoadingStart onLoadingStart) {

        apiClient.getStudentNetworkService().getSubjectTopicListForExam(
            NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
            NetworkAPIUtils.getStringPath(onLoadingStart.getRequest(), "subject_id"),
            NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest())
        ).enqueue(new Callback<SubjectTopicListData>() {
            @Override
            public void onResponse(Call<SubjectTopicListData> call, Response<SubjectTopicListData> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new SubjectTopicListEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleSubjectTopicListCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new SubjectTopicListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<SubjectTopicListData> call, Throwable t) {
                t.printStackTrace();
                BusProvider.getInstance().post(new SubjectTopicListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Submits a tutor review from a JSON body, posting a GenericServerResponse on success.
     */
    @Subscribe
    public void onSubmitTutorReviewEvent(final StudentSubmitTutorReviewEvent.OnLoadingStart onLoadingStart) {

        apiClient.getStudentNetworkService().getSubmitTutorReview(
                NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                NetworkAPIUtils.getJsonRequestBody(onLoadingStart.getRequest())
        ).enqueue(new Callback<GenericServerResponse>() {
            @Override
            public void onResponse(Call<GenericServerResponse> call, Response<GenericServerResponse> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentSubmitTutorReviewEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleSubmitTutorReviewCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new StudentSubmitTutorReviewEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<GenericServerResponse> call, Throwable t) {
                BusProvider.getInstance().post(new StudentSubmitTutorReviewEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Fetches test details from the path value under test_id alone, replying with the same
     * EvaluateDetailsModel type as the homework details request.
     */
    @Subscribe
    public void onTestDetails(final GetTestDetailsEvent.OnLoadingStart onLoadingStart) {

        apiClient.getStudentNetworkService().getTestDetails(
                NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                NetworkAPIUtils.getStringPath(onLoadingStart.getRequest(), "test_id")
        ).enqueue(new Callback<EvaluateDetailsModel>() {
            @Override
            public void onResponse(Call<EvaluateDetailsModel> call, Response<EvaluateDetailsModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetTestDetailsEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleTestDetailsCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new GetTestDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<EvaluateDetailsModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetTestDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads the test list from the query map, posting EvaluateBaseModel items.
     */
    @Subscribe
    public void onTestList(final GetTestListEvent.OnLoadingStart onLoadingStart) {
        apiClient.getStudentNetworkService().getTestList(
                NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest())
        ).enqueue(new Callback<ArrayList<EvaluateBaseModel>>() {
            @Override
            public void onResponse(Call<ArrayList<EvaluateBaseModel>> call, Response<ArrayList<EvaluateBaseModel>> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetTestListEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleTestListCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new GetTestListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<EvaluateBaseModel>> call, Throwable t) {
                BusProvider.getInstance().post(new GetTestListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Updates the phone number from a JSON body, and success carries only a BaseModel.
     */
    @Subscribe
    public void onUpdatePhoneNumber(final UpdatePhoneNumberEvent.OnLoadingStart onLoadingStart) {

        apiClient.getStudentNetworkService().getUpdatePhoneNumber(
                NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                NetworkAPIUtils.getJsonRequestBody(onLoadingStart.getRequest())
        ).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new UpdatePhoneNumberEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleUpdatePhoneNumberCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new UpdatePhoneNumberEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                BusProvider.getInstance().post(new UpdatePhoneNumberEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Verifies a device switch from a JSON body alone, without an auth header, and posts the
     * returned Student.
     */
    @Subscribe
    public void onVerifyDeviceSwitch(final VerifyDeviceSwitchEvent.OnLoadingStart onLoadingStart) {

        apiClient.getStudentNetworkService().verifyDeviceSwitch(
                NetworkAPIUtils.getJsonRequestBody(onLoadingStart.getRequest())
        ).enqueue(new Callback<Student>() {
            @Override
            public void onResponse(Call<Student> call, Response<Student> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new VerifyDeviceSwitchEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleVerifyDeviceSwitchCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new VerifyDeviceSwitchEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<Student> call, Throwable t) {
                BusProvider.getInstance().post(new VerifyDeviceSwitchEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Loads all videos for a topic from the path value under topic_id plus the query map.
     */
    @Subscribe
    public void onVideoSectionAllVideoListEvent(final VideoSectionAllVideoListEvent.OnLoadingStart onLoadingStart) {

        apiClient.getStudentNetworkService().getStudentAllVideoList(
            NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
            NetworkAPIUtils.getStringPath(onLoadingStart.getRequest(), "topic_id"),
            NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest())
        ).enqueue(new Callback<VideoSectionListResponse>() {
            @Override
            public void onResponse(Call<VideoSectionListResponse> call, Response<VideoSectionListResponse> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new VideoSectionAllVideoListEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleAllVideoListCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new VideoSectionAllVideoListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoSectionListResponse> call, Throwable t) {
                BusProvider.getInstance().post(new VideoSectionAllVideoListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));

            }
        });
    }

    /**
     * Loads a topic's video sections with the same inputs and reply type as the all-videos handler
     * above, but through a different endpoint and event family.
     */
    @Subscribe
    public void onVideoSectionListEvent(final VideoSectionListEvent.OnLoadingStart onLoadingStart) {

        apiClient.getStudentNetworkService().getStudentVideoSectionList(
            NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
            NetworkAPIUtils.getStringPath(onLoadingStart.getRequest(), "topic_id"),
            NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest())
        ).enqueue(new Callback<VideoSectionListResponse>() {
            @Override
            public void onResponse(Call<VideoSectionListResponse> call, Response<VideoSectionListResponse> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new VideoSectionListEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleVideoSectionListCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new VideoSectionListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoSectionListResponse> call, Throwable t) {
                BusProvider.getInstance().post(new VideoSectionListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Sends invoice data as a JSON body without an auth header. Success carries only a BaseModel.
     */
    @Subscribe
    public void postGstInfoDataEvent(final GenerateInvoiceDataEvent.OnLoadingStart onLoadingStart) {

        apiClient.getStudentNetworkService().getGenerateInvoice(
                NetworkAPIUtils.getJsonRequestBody(onLoadingStart.getRequest()))
                .enqueue(new Callback<BaseModel>() {
                    @Override
                    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                        if (response.isSuccessful()) {
                            BusProvider.getInstance().post(new GenerateInvoiceDataEvent.OnLoadingFinished(response.body()));
                        } else {
                            if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                                handleGenerateInvoiceCustomError(StudentAPIRequestHandler.this, response);
                            } else {
                                BusProvider.getInstance().post(new GenerateInvoiceDataEvent.OnLoadingError( NetworkErrorHandleUtil.parseAPIError(response)));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseModel> call, Throwable t) {
                        BusProvider.getInstance().post(new GenerateInvoiceDataEvent.OnLoadingError( NetworkErrorHandleUtil.parseLoadingError(t)));
                    }
                });
    }

    /**
     * Saves the chosen exams for a study level from the params map, replying with the same
     * MyExamsSelectData list type as the my-exams request. Failures are printed before posting.
     */
    @Subscribe
    public void saveStudyLevelExamListEvent(final StudentStudyLevelExamListSaveEvent.OnLoadingStart onLoadingStart) {

        apiClient.getStudentNetworkService().saveStudyLevelExamsList(
            NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
            ((RequestModel) onLoadingStart.getRequest()).getRequestParams()
        ).enqueue(new Callback<ArrayList<MyExamsSelectData>>() {
            @Override
            public void onResponse(Call<ArrayList<MyExamsSelectData>> call, Response<ArrayList<MyExamsSelectData>> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentStudyLevelExamListSaveEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleStudyLevelExamListSaveCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new StudentStudyLevelExamListSaveEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MyExamsSelectData>> call, Throwable t) {
                t.printStackTrace();
                BusProvider.getInstance().post(new StudentStudyLevelExamListSaveEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Searches lectures in a course with the same inputs as getLectureList: the course_id path
     * value and the query map. The reply is a LectureSearchResponse.
     */
    @Subscribe
    public void searchLecture(final LectureSearchEvent.OnLoadingStart onLoadingStart) {

        apiClient.getStudentNetworkService().searchLecture(
            NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
            NetworkAPIUtils.getStringPath(onLoadingStart.getRequest(), "course_id"),
            NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest())
        ).enqueue(new Callback<LectureSearchResponse>() {
            @Override
            public void onResponse(Call<LectureSearchResponse> call, Response<LectureSearchResponse> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new LectureSearchEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleLectureSearchCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new LectureSearchEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<LectureSearchResponse> call, Throwable t) {
                BusProvider.getInstance().post(new LectureSearchEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Asks whether to show the rate-us dialog. Nothing from the start event is sent, not even an
     * auth header, so every request is identical.
     */
    @Subscribe
    public void showRateUsDialogEvent(final StudentShowRateUsDialogEvent.OnLoadingStart onLoadingStart) {

        apiClient.getStudentNetworkService().getShowRateUsDialog()
                .enqueue(new Callback<ReviewCheckAttemptResponseDao>() {
                    @Override
                    public void onResponse(Call<ReviewCheckAttemptResponseDao> call, Response<ReviewCheckAttemptResponseDao> response) {
                        if (response.isSuccessful()) {
                            BusProvider.getInstance().post(new StudentShowRateUsDialogEvent.OnLoadingFinished(response.body()));
                        } else {
                            if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                                handleRateUsDialogCustomError(StudentAPIRequestHandler.this, response);
                            } else {
                                BusProvider.getInstance().post(new StudentShowRateUsDialogEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ReviewCheckAttemptResponseDao> call, Throwable t) {
                        BusProvider.getInstance().post(new StudentShowRateUsDialogEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
                    }
                });
    }

    /**
     * Overload of the study-level handler for the signup flow. The bus routes
     * StudentSignupStudyLevelListEvent starts here by parameter type. It sends the auth header and
     * params map and prints transport failures before posting.
     */
    @Subscribe
    public void onAllStudyLevelWithExamListListEvent(final StudentSignupStudyLevelListEvent.OnLoadingStart onLoadingStart) {

        apiClient.getStudentNetworkService().getAllStudyLevelWithExamList(
            NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
            ((RequestModel) onLoadingStart.getRequest()).getRequestParams()
        ).enqueue(new Callback<ArrayList<StudyLevel>>() {
            @Override
            public void onResponse(Call<ArrayList<StudyLevel>> call, Response<ArrayList<StudyLevel>> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentSignupStudyLevelListEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleStudyLevelListCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new StudentSignupStudyLevelListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<StudyLevel>> call, Throwable t) {
                t.printStackTrace();
                BusProvider.getInstance().post(new StudentSignupStudyLevelListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

}
