package com.zaltalio.student.data.remote;

import com.zaltalio.common.data.remote.APIClient;
import com.zaltalio.common.data.remote.BaseRequestHandler;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.common.models.GenericServerResponse;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.NetworkAPIUtils;
import com.zaltalio.common.utils.NetworkErrorHandleUtil;
import com.zaltalio.student.events.networkevents.GenerateInvoiceDataEvent;
import com.zaltalio.student.events.networkevents.StudentSubmitTutorReviewEvent;
import com.zaltalio.student.events.networkevents.UpdatePhoneNumberEvent;
import com.zaltalio.student.events.networkevents.VerifyDeviceSwitchEvent;
import com.zaltalio.student.events.networkevents.common.StudentShowRateUsDialogEvent;
import com.zaltalio.student.events.networkevents.course.LectureSearchEvent;
import com.zaltalio.student.events.networkevents.dashboard.StudentStudyLevelExamListSaveEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetTestDetailsEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetTestListEvent;
import com.zaltalio.student.events.networkevents.practice.SubjectTopicListEvent;
import com.zaltalio.student.events.networkevents.signinup.StudentSignupStudyLevelListEvent;
import com.zaltalio.student.events.networkevents.video.VideoSectionAllVideoListEvent;
import com.zaltalio.student.events.networkevents.video.VideoSectionListEvent;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.models.StudyLevel;
import com.zaltalio.student.models.course.LectureSearchResponse;
import com.zaltalio.student.models.dashboard.MyExamsSelectData;
import com.zaltalio.student.models.evaluate.EvaluateBaseModel;
import com.zaltalio.student.models.evaluate.EvaluateDetailsModel;
import com.zaltalio.student.models.practice.SubjectTopicListData;
import com.zaltalio.student.models.responsedao.ReviewCheckAttemptResponseDao;
import com.zaltalio.student.models.video.VideoSectionListResponse;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bridges the event bus to the student REST service. Each subscriber takes an OnLoadingStart
 * event, starts the matching call and answers on BusProvider's bus with that event family's
 * OnLoadingFinished or OnLoadingError. Custom API errors go to the matching handle...CustomError
 * method instead, which decides what gets posted.
 */
public class StudentAPIRequestHandler
        extends BaseRequestHandler {

    /**
     * Shared singleton client. Every handler in this instance reads this field at call time, so
     * replacing it redirects all later requests.
     */
    public APIClient apiClient = APIClient.getInstance();

    /**
     * Loads the topic list for one subject. The request must carry "subject_id" for the path, and
     * its remaining parameters become the query string.
     */
    @Subscribe
    public void onSubjectTopicListNetworkEvent(final SubjectTopicListEvent.OnLoadingStart onLoadingStart) {

        // enqueue returns at once and the result arrives in a callback. The subscriber thread is
        // not held for the network round trip, so no result exists when this method returns.
        apiClient.getStudentNetworkService().getSubjectTopicListForExam(
            NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
            NetworkAPIUtils.getStringPath(onLoadingStart.getRequest(), "subject_id"),
            NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest())
        ).enqueue(new Callback<SubjectTopicListData>() {
            @Override
            public void onResponse(Call<SubjectTopicListData> call, Response<SubjectTopicListData> response) {
                // isSuccessful means a 2xx status. A 2xx with an empty body (such as 204) yields a
                // null body, and that null is forwarded unchanged in OnLoadingFinished.
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new SubjectTopicListEvent.OnLoadingFinished(response.body()));
                } else {
                    // Non-2xx responses split two ways. Codes that isCustomApiError accepts go to
                    // a dedicated handler. All others become a generic parsed error event.
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        // Inside the anonymous Callback, plain "this" would be the callback. The
                        // outer handler has to be named explicitly.
                        handleSubjectTopicListCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new SubjectTopicListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            // Reached when no HTTP response was processed, such as an I/O error or a failure
            // turning the response into the result type. No status code is available here, so the
            // Throwable is the only source for the error event.
            @Override
            public void onFailure(Call<SubjectTopicListData> call, Throwable t) {
                t.printStackTrace();
                BusProvider.getInstance().post(new SubjectTopicListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Submits a tutor review. The whole request is serialized as a JSON body with no path or query
     * parts.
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
     * Fetches one test by the "test_id" path value only. Other request parameters are not sent.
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
     * Lists tests using only the request's query parameters. It returns a raw list rather than a
     * wrapper object.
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
     * Sends the new phone number as a JSON body. The result is deserialized as a plain BaseModel.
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
     * Unlike most handlers here, no auth header is passed. Only the JSON body is sent, and a
     * successful reply is deserialized as a Student.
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
     * Uses the same "topic_id" path key and response type as onVideoSectionListEvent but a
     * different service method. Subscribers tell the two apart only by the event class posted.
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
     * Video sections for a topic. The response is shaped like the all-videos call but is posted as
     * VideoSectionListEvent.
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
     * Generates an invoice from a JSON body without an auth header. Results are posted as
     * GenerateInvoiceDataEvent despite the method name.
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
     * The request must be a RequestModel. Anything else throws ClassCastException here, before any
     * call is made, and then neither a finished nor an error event is posted for this start.
     */
    @Subscribe
    public void saveStudyLevelExamListEvent(final StudentStudyLevelExamListSaveEvent.OnLoadingStart onLoadingStart) {

        // Request parameters are passed to the service as they are, not converted to a JSON body
        // or query map.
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
     * Searches lectures within the course given by the "course_id" path value, with search terms
     * taken from the query map.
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
     * The start event's request is never read. The call carries no auth header and no parameters.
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
     * Same RequestModel cast precondition as saveStudyLevelExamListEvent. The result is the full
     * list of study levels with their exams, as used during sign-up.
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
