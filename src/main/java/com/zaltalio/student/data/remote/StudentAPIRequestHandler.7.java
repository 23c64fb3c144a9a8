package com.zaltalio.student.data.remote;

import com.zaltalio.common.data.remote.APIClient;
import com.zaltalio.common.data.remote.BaseRequestHandler;
import com.zaltalio.common.models.BaseLessonModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.NetworkAPIUtils;
import com.zaltalio.common.utils.NetworkErrorHandleUtil;
import com.zaltalio.student.events.networkevents.StudentEmailLoginEvent;
import com.zaltalio.student.events.networkevents.StudentGetPersonalDetailsEvent;
import com.zaltalio.student.events.networkevents.StudentGetPreviousLessonListEvent;
import com.zaltalio.student.events.networkevents.StudentLessonSummaryEvent;
import com.zaltalio.student.events.networkevents.StudentNewLessonRequestEvent;
import com.zaltalio.student.events.networkevents.StudentVerifySignupOTPEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetHomeWorkDetailsEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetHomeWorkListEvent;
import com.zaltalio.student.events.networkevents.signinup.StudentSignInUpEvent;
import com.zaltalio.student.events.networkevents.signinup.StudentSignInUpQuickInitiateOtpEvent;
import com.zaltalio.student.events.networkevents.signinup.StudentSignInVerifyEvent;
import com.zaltalio.student.events.networkevents.signinup.StudentSignUpSubmitClassEvent;
import com.zaltalio.student.events.networkevents.signinup.StudentSignUpVerifyEvent;
import com.zaltalio.student.events.networkevents.store.GetStoreDataEvent;
import com.zaltalio.student.models.FeedbackModel;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.models.StudentLessonRequestModel;
import com.zaltalio.student.models.evaluate.EvaluateBaseModel;
import com.zaltalio.student.models.evaluate.EvaluateDetailsModel;
import com.zaltalio.student.models.signupin.StudentSignInUpResponseData;
import com.zaltalio.student.models.store.StoreResponseModel;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Class to handle all the network request.
 */

public class StudentAPIRequestHandler extends BaseRequestHandler {

	/**
	 * Each handler takes an OnLoadingStart event from the bus, enqueues one asynchronous call and
	 * returns at once. The outcome comes back on the bus as the OnLoadingFinished or
	 * OnLoadingError class of the same event, or goes through the matching relay method for custom
	 * API error codes. Repeated start events are neither merged nor cancelled, so replies to
	 * overlapping requests can arrive in any order.
	 */
	public APIClient apiClient = APIClient.getInstance();

	/*==================================================================
    //                   	Student Network Tasks
    ===================================================================*/

    @Subscribe
    public void onStudentGetPersonalDetailsEvent(final StudentGetPersonalDetailsEvent.OnLoadingStart event) {
        // The auth header and the JSON body are both derived from the same request object.
        Call<Student> call = apiClient.getStudentNetworkService().getPersonalDetailsForStudent(
                NetworkAPIUtils.getAuthHeader(event.getRequest()),
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()));
        // enqueue returns immediately. The callback methods run later, once the call completes or
        // fails.
        call.enqueue(new Callback<Student>() {
            @Override
            public void onResponse(Call<Student> call, Response<Student> response) {
                // isSuccessful() is true only for 2xx codes and is checked first, so the
                // custom-error branch only ever sees non-2xx codes. For an empty 2xx reply,
                // response.body() can be null, and that null is posted to subscribers as it is.
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentGetPersonalDetailsEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                    // The qualified this passes the handler rather than the anonymous Callback,
                    // which is what a bare this would mean here.
                    relayPersonalDetailsCustomApiError(StudentAPIRequestHandler.this, response);
                } else {
                    // Non-2xx codes that are not custom API errors are parsed from the error
                    // response into a generic loading error.
                    BusProvider.getInstance().post(new StudentGetPersonalDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<Student> call, Throwable t) {
                // onFailure runs when no usable response exists: I/O errors, cancellation, or a
                // body that the converter could not parse. A 2xx reply with a malformed body
                // therefore ends up here as a loading error, not as OnLoadingFinished.
                BusProvider.getInstance().post(new StudentGetPersonalDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    @Subscribe
    public void onStudentGetPreviousLessonListEvent(final StudentGetPreviousLessonListEvent.OnLoadingStart event) {
        Call<ArrayList<BaseLessonModel>> call = apiClient.getStudentNetworkService().getPreviousLessonForStudent(
                NetworkAPIUtils.getAuthHeader(event.getRequest()),
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()));
        call.enqueue(new Callback<ArrayList<BaseLessonModel>>() {
            @Override
            public void onResponse(Call<ArrayList<BaseLessonModel>> call, Response<ArrayList<BaseLessonModel>> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentGetPreviousLessonListEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                    // Custom API error codes for the lesson list go through the relay method
                    // instead of a direct error event.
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

	@Subscribe
	public void onStudentHomeWorkDetails (final GetHomeWorkDetailsEvent.OnLoadingStart event) {

		// The homework id travels as a path value taken from the request's "homework_id" entry,
		// with no JSON body.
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
					// Custom API error codes for homework details are relayed, not posted as
					// OnLoadingError.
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

	@Subscribe
	public void onStudentHomeWorkList (final GetHomeWorkListEvent.OnLoadingStart event) {

		// The list filters travel as query parameters built from the request, not as a JSON body.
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
					// Custom API error codes for the homework list are relayed, not posted as
					// OnLoadingError.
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

    @Subscribe
    public void onStudentLoginEvent(final StudentEmailLoginEvent.OnLoadingStart event) {
        // Unlike most calls here, this one is sent without an auth header; only the JSON body goes
        // out.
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

    @Subscribe
    public void onStudentNewLessonRequestEvent(final StudentNewLessonRequestEvent.OnLoadingStart event) {
        // The request must be a RequestModel whose body list is not null. Any other type throws
        // here, before a call exists, so no OnLoadingError is posted for it.
        boolean isBodyPresent = !((RequestModel) event.getRequest()).getBody().isEmpty();
        // An empty body list sends the lesson request with a null multipart body. A non-empty list
        // uses only its first element, which must be a Map; any further elements are ignored.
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
                    // Custom API error codes for a new lesson request are relayed, not posted as
                    // OnLoadingError.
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

    @Subscribe
    public void onStudentSignInUpEvent(final StudentSignInUpEvent.OnLoadingStart event) {
        // No auth header is sent; the request travels only as the JSON body.
        Call<StudentSignInUpResponseData> call = apiClient.getStudentNetworkService().getStudentSignUpIn(
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()));
        call.enqueue(new Callback<StudentSignInUpResponseData>() {
            @Override
            public void onResponse(Call<StudentSignInUpResponseData> call, Response<StudentSignInUpResponseData> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentSignInUpEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                    // Custom API error codes for sign-in/up are relayed through their own method,
                    // separate from the quick OTP path.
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

    @Subscribe
    public void onStudentSignInUpQuickInitiateOtpEvent(final StudentSignInUpQuickInitiateOtpEvent.OnLoadingStart event) {
        // This hits the same endpoint with the same body handling as onStudentSignInUpEvent. Only
        // the posted event type and the relay method differ, so StudentSignInUpEvent subscribers
        // never see these replies, and this event's subscribers never see theirs.
        Call<StudentSignInUpResponseData> call = apiClient.getStudentNetworkService().getStudentSignUpIn(
                NetworkAPIUtils.getJsonRequestBody(event.getRequest()));
        call.enqueue(new Callback<StudentSignInUpResponseData>() {
            @Override
            public void onResponse(Call<StudentSignInUpResponseData> call, Response<StudentSignInUpResponseData> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentSignInUpQuickInitiateOtpEvent.OnLoadingFinished(response.body()));
                } else if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                    // The relay here is the quick-OTP one, even though the endpoint is shared with
                    // sign-in/up.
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

    @Subscribe
    public void onStudentStore(final GetStoreDataEvent.OnLoadingStart event) {
        // Store data is requested with query parameters from the request, not a JSON body.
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

    @Subscribe
    public void onStudentVerifySignInEvent(final StudentSignInVerifyEvent.OnLoadingStart event) {
        // No auth header is sent with sign-in verification; only the JSON body goes out.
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

    @Subscribe
    public void onStudentVerifySignUpEvent(final StudentSignUpVerifyEvent.OnLoadingStart event) {
        // No auth header is sent with sign-up verification; only the JSON body goes out.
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

    @Subscribe
    public void onStudentVerifySignupOTPEvent(final StudentVerifySignupOTPEvent.OnLoadingStart event) {
        // Unlike the other verify calls, this OTP check sends the auth header along with the JSON
        // body.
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

}
