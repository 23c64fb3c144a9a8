package com.zaltalio.student.data.remote;

import com.zaltalio.common.data.remote.APIClient;
import com.zaltalio.common.data.remote.BaseRequestHandler;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.common.models.GenericServerResponse;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.ApiConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.NetworkAPIUtils;
import com.zaltalio.common.utils.NetworkErrorHandleUtil;
import com.zaltalio.student.events.networkevents.LoadQuestionPackGroupDetailsEvent;
import com.zaltalio.student.events.networkevents.LoadQuestionPackGroupListEvent;
import com.zaltalio.student.events.networkevents.LoadQuestionPackStoreEvent;
import com.zaltalio.student.events.networkevents.ProcessLowPriorityLessonEvent;
import com.zaltalio.student.events.networkevents.RazorpayPaymentEvent;
import com.zaltalio.student.events.networkevents.ReInitiateLessonRequestEvent;
import com.zaltalio.student.events.networkevents.RefreshTokensEvent;
import com.zaltalio.student.events.networkevents.SaveCheckInEvent;
import com.zaltalio.student.events.networkevents.StreakHistoryListEvent;
import com.zaltalio.student.events.networkevents.StudentApplyReferralCodeEvent;
import com.zaltalio.student.events.networkevents.StudentEditProfileEvent;
import com.zaltalio.student.events.networkevents.StudentEmailSignupEvent;
import com.zaltalio.student.events.networkevents.course.RecordPlayerActivityEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetEvaluateHomeworkEvent;
import com.zaltalio.student.models.CheckInResponseModel;
import com.zaltalio.student.models.QuestionPackGroupDetailModel;
import com.zaltalio.student.models.QuestionPackGroupModel;
import com.zaltalio.student.models.QuestionPackStoreModel;
import com.zaltalio.student.models.RefreshTokenModel;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.models.StudentLessonRequestModel;
import com.zaltalio.student.models.StudentSignupModel;
import com.zaltalio.student.models.evaluate.EvaluateListModel;
import com.zaltalio.student.models.streak.StreakHistoryModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bridges the event bus and the student network service. Each handler takes an OnLoadingStart
 * event, sends the matching request asynchronously, and answers on the bus with OnLoadingFinished
 * or OnLoadingError of the same event family. The one exception is a non-2xx response with a
 * custom code, which goes to a handle* method instead of being posted here.
 */
public class StudentAPIRequestHandler extends BaseRequestHandler {

    /**
     * Read once when the handler is built, so every request from this instance uses the same
     * client. Code outside can swap it because the field is public.
     */
    public APIClient apiClient = APIClient.getInstance();

    @Subscribe
    public void onProcessLowPriorityLesson(ProcessLowPriorityLessonEvent.OnLoadingStart event) {
        // The request must carry "lesson_id" for the path segment; the rest of the request goes as
        // the JSON body. Unlike most handlers below, this one has no custom-error branch, so every
        // non-2xx response is posted as an OnLoadingError.
        apiClient.getStudentNetworkService().processLowPriorityLesson(NetworkAPIUtils.getAuthHeader(event.getRequest()), NetworkAPIUtils.getStringPath(event.getRequest(), "lesson_id"), NetworkAPIUtils.getJsonRequestBody(event.getRequest()))
                .enqueue(new Callback<StudentLessonRequestModel>() {
                    @Override
                    public void onFailure(Call<StudentLessonRequestModel> call, Throwable t) {
                        // onFailure covers calls that never produced an HTTP response, such as
                        // network or conversion failures. Those go through parseLoadingError,
                        // while HTTP error statuses go through parseAPIError.
                        BusProvider.getInstance().post(new ProcessLowPriorityLessonEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
                    }

                    @Override
                    public void onResponse(Call<StudentLessonRequestModel> call, Response<StudentLessonRequestModel> response) {
                        // Only a 2xx status counts as success. On success the body is posted as
                        // is, so a 2xx with no body reaches subscribers as a null payload.
                        if (response.isSuccessful()) {
                            BusProvider.getInstance().post(new ProcessLowPriorityLessonEvent.OnLoadingFinished(response.body()));
                        } else {
                            BusProvider.getInstance().post(new ProcessLowPriorityLessonEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                        }
                    }
                });
    }

    @Subscribe
    public void onQuestionPackDetail(LoadQuestionPackGroupDetailsEvent.OnLoadingStart event) {
        // Sent with the auth header and query parameters only, with no body. Every non-2xx
        // response becomes an OnLoadingError with no custom-code check.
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

    @Subscribe
    public void onQuestionPackList(LoadQuestionPackGroupListEvent.OnLoadingStart event) {
        // The server result is a list, so OnLoadingFinished carries the ArrayList as deserialized.
        // It may be empty, or null if there is no body.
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

    @Subscribe
    public void onQuestionPackStore(LoadQuestionPackStoreEvent.OnLoadingStart event) {
        // Same shape as the other question-pack lookups: the auth header plus a query map, and no
        // custom-code branch.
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

    @Subscribe
    public void onRazorypayPaymentEvent(RazorpayPaymentEvent.OnLoadingStart event) {
        // Posts the JSON body to create a payment order. The caller must keep listening for both
        // RazorpayPaymentEvent outcomes, since a custom error code posts nothing from here.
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
                    // Custom codes are checked before the generic parse. Swapping the order would
                    // turn them into a plain OnLoadingError and skip
                    // handleRazorpayPaymentCustomError.
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.handleRazorpayPaymentCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new RazorpayPaymentEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }
    @Subscribe
    public void onRecordLectureActivityEvent(RecordPlayerActivityEvent.OnLoadingStart event) {
        // A success yields a BaseModel with no endpoint-specific fields. Callers get only whatever
        // BaseModel exposes.
        apiClient.getStudentNetworkService().getRecordPlayerActivity(NetworkAPIUtils.getAuthHeader(event.getRequest()), NetworkAPIUtils.getJsonRequestBody(event.getRequest())).enqueue(new Callback<BaseModel>() {
            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // This is the only handler that also prints the failure. It still posts the error
                // afterwards, so subscribers see the same event as elsewhere.
                t.printStackTrace();
                BusProvider.getInstance().post(new RecordPlayerActivityEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new RecordPlayerActivityEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        // This reaches handleRecordPlayerActivityCustomError with the outer
                        // instance, not the anonymous callback, so the handler gets this
                        // StudentAPIRequestHandler.
                        StudentAPIRequestHandler.handleRecordPlayerActivityCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new RecordPlayerActivityEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }

    @Subscribe
    public void onReferralCodeApplyLoadEvent(StudentApplyReferralCodeEvent.OnLoadingStart event) {
        // Applies a referral code through the promo-code endpoint. The response type is the same
        // StudentSignupModel that email signup returns.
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
                        // A custom code is handed off to handleApplyReferralCodeCustomError. For
                        // that code no StudentApplyReferralCodeEvent is posted from here.
                        StudentAPIRequestHandler.handleApplyReferralCodeCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new StudentApplyReferralCodeEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }

    @Subscribe
    public void onRefreshTokensEvent(RefreshTokensEvent.OnLoadingStart event) {
        // The current auth header is sent along with the JSON body. The result arrives as a
        // RefreshTokenModel on success.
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

    @Subscribe
    public void onReinitaiteLessonRequestEvent(ReInitiateLessonRequestEvent.OnLoadingStart event) {
        // The request must carry "lesson_id", which fills the path the same way as in
        // onProcessLowPriorityLesson. The lesson request comes back as a
        // StudentLessonRequestModel.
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

    @Subscribe
    public void onSaveCheckInEvent(SaveCheckInEvent.OnLoadingStart event) {
        // The check-in URL is passed as an argument taken from ApiConstants.STUDENT_CHECK_IN_URL
        // rather than read from the request. Changing the endpoint means changing that constant.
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



    @Subscribe
    public void onStreakHistoryModel(StreakHistoryListEvent.OnLoadingStart event) {
        // Request values are sent as query parameters, not as a JSON body.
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


    @Subscribe
    public void onStudentEditProfile(StudentEditProfileEvent.OnLoadingStart event) {
        // The edited profile goes as JSON. The updated Student in the response is posted as is.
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

    @Deprecated
    @Subscribe
    public void onStudentEmailSignupEvent(StudentEmailSignupEvent.OnLoadingStart event) {
        // No auth header is built here, unlike every other handler, so the request needs no token.
        // Only the JSON body is sent.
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
                        // The request must be a RequestModel, or this cast throws inside the
                        // callback. Its "code" parameter is passed with the response when building
                        // the error. If no code was sent, that value is null.
                        BusProvider.getInstance().post(new StudentEmailSignupEvent.OnLoadingError(NetworkErrorHandleUtil.handleWrongPromoCodeInStudentSignUp(response, ((RequestModel) event.getRequest()).getRequestParams().get("code"))));
                    }
                }
            }
        });
    }

    @Subscribe
    public void onStudentEvaluateHomework(GetEvaluateHomeworkEvent.OnLoadingStart event) {
        // Only the auth header is sent, with no query map or body. Any filtering therefore cannot
        // come from the event's request.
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


}
