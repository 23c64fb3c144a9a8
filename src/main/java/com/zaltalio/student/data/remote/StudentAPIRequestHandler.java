package com.zaltalio.student.data.remote;

import com.zaltalio.common.data.remote.APIClient;
import com.zaltalio.common.data.remote.BaseRequestHandler;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.NetworkAPIUtils;
import com.zaltalio.common.utils.NetworkErrorHandleUtil;
import com.zaltalio.student.events.networkevents.PaymentOrderEvent;
import com.zaltalio.student.events.networkevents.course.GetLectureListEvent;
import com.zaltalio.student.events.networkevents.dashboard.StudentCheckInMarkCurrentExamEvent;
import com.zaltalio.student.events.networkevents.passport.GetPassportDetailsEvent;
import com.zaltalio.student.events.networkevents.store.GetStoreBookListEvent;
import com.zaltalio.student.events.networkevents.store.GetStoreLayoutEvent;
import com.zaltalio.student.models.ExamModel;
import com.zaltalio.student.models.course.LectureListScreenResponse;
import com.zaltalio.student.models.passport.PassportModel;
import com.zaltalio.student.models.payment.PaymentOrderModel;
import com.zaltalio.student.models.store.ResponseStoreLayout;
import com.zaltalio.student.ui.bottombar.store.data.StoreBookListModel;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Holds the relay methods that pass failed responses on to the shared custom-error handling,
// and the bus subscribers that fire student network requests and post their results.
public class StudentAPIRequestHandler extends BaseRequestHandler {

    /**
     * Every subscriber reaches the network service through this field when it runs. Because the
     * field is public, reassigning it changes where later requests go, while calls already
     * enqueued keep their service.
     */
    public APIClient apiClient = APIClient.getInstance();

    public StudentAPIRequestHandler() {
        // Registering lets the @Subscribe methods below receive start events. Every instance built
        // registers again, so two live instances would each send a request for one start event,
        // and each would post its own result.
        BusProvider.getInstance().register(this);

    }


    /**
     * Every relay here, plain, Alt or Lower, does the same thing: it passes the response to
     * handleCustomApiError on the handler it is given. The callbacks below each call a different
     * relay, but because all the bodies are identical, swapping one relay for another changes no
     * behaviour. A null handler argument throws NullPointerException.
     */
    public static void relayCustomApiErrorA(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorAAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorB(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorBAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorC(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorCAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorD(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorDAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorE(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorEAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorF(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorFAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorG(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorGAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorH(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorHAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorI(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorIAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorJ(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorJAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorK(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorKAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorL(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorM(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorMAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorN(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorNAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorO(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorOAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorP(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorQ(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorR(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorS(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorT(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorU(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorV(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorW(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorX(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorY(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorZ(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerA(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerAAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerB(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerBAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerC(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerCAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerD(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerDAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerE(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerEAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerF(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerFAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerG(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerGAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerH(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerHAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerI(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerIAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerJ(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerJAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerK(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerKAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerL(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerLAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerM(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerMAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerN(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerNAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerO(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerOAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerP(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerPAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerQ(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerQAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerR(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerRAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerS(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerSAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerT(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerTAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerU(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerUAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerV(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerVAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerW(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerWAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerX(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerXAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerY(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerYAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerZ(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    public static void relayCustomApiErrorLowerZAlt(StudentAPIRequestHandler studentAPIRequestHandler, Response response) {
        studentAPIRequestHandler.handleCustomApiError(response);
    }

    /**
     * No threadMode is given, so this runs on whichever thread posts OnLoadingStart. Only the
     * enqueue happens on that thread, so a post from the main thread does not wait on the network.
     */
    @Subscribe
    public void checkinMarkCurrentExamEvent(StudentCheckInMarkCurrentExamEvent.OnLoadingStart markCurrentExamEventOnLoadingStart) {
        // The request is cast to RequestModel to read its params, so a start event carrying any
        // other request type throws ClassCastException here, before anything is sent. The call is
        // enqueued, so this subscriber returns at once and the outcome arrives later in the
        // callback.
        apiClient.getStudentNetworkService().checkinMarkCurrentExam(NetworkAPIUtils.getAuthHeader(markCurrentExamEventOnLoadingStart.getRequest()), ((RequestModel) markCurrentExamEventOnLoadingStart.getRequest()).getRequestParams()).enqueue(new Callback<ExamModel>() {
            @Override
            public void onResponse(Call<ExamModel> call, Response<ExamModel> response) {
                // isSuccessful is true only for 2xx statuses. body() can still be null for such a
                // response, for example with a 204, and that null is posted unchanged inside
                // OnLoadingFinished.
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new StudentCheckInMarkCurrentExamEvent.OnLoadingFinished(response.body()));
                } else {
                    // A status that isCustomApiError accepts goes only to the relay, so no
                    // OnLoadingError is posted for this request and subscribers waiting on this
                    // event get no further result from this class. Any other non-2xx status is
                    // parsed into an OnLoadingError.
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        relayCustomApiErrorHAlt(StudentAPIRequestHandler.this, response);
                    else
                        BusProvider.getInstance().post(new StudentCheckInMarkCurrentExamEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }

            }

            @Override
            public void onFailure(Call<ExamModel> call, Throwable t) {
                // onFailure runs when no HTTP response was turned into a result: I/O failure,
                // cancellation, or an error while converting the body. Among these handlers, only
                // this one prints the stack trace before posting.
                t.printStackTrace();
                BusProvider.getInstance().post(new StudentCheckInMarkCurrentExamEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));

            }
        });
    }

    /**
     * Answers each PaymentOrderEvent start with one OnLoadingFinished or one OnLoadingError,
     * except when the status is routed to the custom-error relay.
     */
    @Subscribe
    public void generatePaymentOrderId(PaymentOrderEvent.OnLoadingStart onLoadingStart) {
        // Unlike the other subscribers, this one sends the request as a JSON body rather than as a
        // query map or request params.
        apiClient.getStudentNetworkService().getPaymentOrderId(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()), NetworkAPIUtils.getJsonRequestBody(onLoadingStart.getRequest())).enqueue(new Callback<PaymentOrderModel>() {
            @Override
            public void onResponse(Call<PaymentOrderModel> call, Response<PaymentOrderModel> response) {
                if (response.isSuccessful()) {
                    // A null body from a 2xx response is posted as is, so OnLoadingFinished
                    // subscribers must handle a missing order.
                    BusProvider.getInstance().post(new PaymentOrderEvent.OnLoadingFinished(response.body()));
                } else {
                    // Same split as in the check-in callback: custom statuses go only to the relay
                    // and post no PaymentOrderEvent, and every other non-2xx status becomes
                    // OnLoadingError.
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        relayCustomApiErrorLowerY(StudentAPIRequestHandler.this, response);
                    else
                        BusProvider.getInstance().post(new PaymentOrderEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }

            }

            @Override
            public void onFailure(Call<PaymentOrderModel> call, Throwable t) {
                // Failures here are not printed. Subscribers receive only what parseLoadingError
                // makes of the throwable.
                BusProvider.getInstance().post(new PaymentOrderEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Answers each GetLectureListEvent start with one OnLoadingFinished or one OnLoadingError,
     * except when the status is routed to the custom-error relay.
     */
    @Subscribe
    public void getLectureList(GetLectureListEvent.OnLoadingStart onLoadingStart) {
        // The same request supplies both the course_id value passed through getStringPath and the
        // query map. A request without a course_id entry therefore still reaches this call; the
        // outcome depends on what getStringPath returns for it.
        apiClient.getStudentNetworkService().getLectureList(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()), NetworkAPIUtils.getStringPath(onLoadingStart.getRequest(), "course_id"), NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest())).enqueue(new Callback<LectureListScreenResponse>() {
            @Override
            public void onResponse(Call<LectureListScreenResponse> call, Response<LectureListScreenResponse> response) {
                if (response.isSuccessful()) {
                    // A null body from a 2xx response is posted as is inside OnLoadingFinished.
                    BusProvider.getInstance().post(new GetLectureListEvent.OnLoadingFinished(response.body()));
                } else {
                    // Custom statuses go only to the relay, so no GetLectureListEvent result
                    // follows for them.
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        relayCustomApiErrorLowerJAlt(StudentAPIRequestHandler.this, response);
                    else
                        BusProvider.getInstance().post(new GetLectureListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }

            }

            @Override
            public void onFailure(Call<LectureListScreenResponse> call, Throwable t) {
                // Transport and conversion failures for the lecture list reach subscribers as
                // OnLoadingError, parsed from the throwable, with nothing printed.
                BusProvider.getInstance().post(new GetLectureListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Answers each GetPassportDetailsEvent start with one result event, built from the auth header
     * and query map of the same request.
     */
    @Subscribe
    public void getPassportDetails(GetPassportDetailsEvent.OnLoadingStart onLoadingStart) {
        apiClient.getStudentNetworkService().getPassportDetails(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()), NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest()))
                .enqueue(new Callback<PassportModel>() {
                    @Override
                    public void onResponse(Call<PassportModel> call, Response<PassportModel> response) {
                        if (response.isSuccessful()) {
                            // A null body from a 2xx response is posted as is inside
                            // OnLoadingFinished.
                            BusProvider.getInstance().post(new GetPassportDetailsEvent.OnLoadingFinished(response.body()));
                        } else {
                            // Custom statuses go only to the relay, so no GetPassportDetailsEvent
                            // result follows for them.
                            if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                                relayCustomApiErrorLowerKAlt(StudentAPIRequestHandler.this, response);
                            else
                                BusProvider.getInstance().post(new GetPassportDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                        }


                    }

                    @Override
                    public void onFailure(Call<PassportModel> call, Throwable t) {
                        // Transport and conversion failures for passport details reach subscribers
                        // as OnLoadingError, parsed from the throwable, with nothing printed.
                        BusProvider.getInstance().post(new GetPassportDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
                    }
                });

    }

    /**
     * Answers each GetStoreBookListEvent start with one result event, built from the auth header
     * and query map of the same request.
     */
    @Subscribe
    public void getStoreBookListDetails(GetStoreBookListEvent.OnLoadingStart onLoadingStart) {
        apiClient.getStudentNetworkService().getStoreBooksList(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()), NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest()))
                .enqueue(new Callback<StoreBookListModel>() {
                    @Override
                    public void onResponse(Call<StoreBookListModel> call, Response<StoreBookListModel> response) {
                        if (response.isSuccessful()) {
                            // A null body from a 2xx response is posted as is inside
                            // OnLoadingFinished.
                            BusProvider.getInstance().post(new GetStoreBookListEvent.OnLoadingFinished(response.body()));
                        } else {
                            // Custom statuses go only to the relay, so no GetStoreBookListEvent
                            // result follows for them.
                            if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                                relayCustomApiErrorLowerOAlt(StudentAPIRequestHandler.this, response);
                            else
                                BusProvider.getInstance().post(new GetStoreBookListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                        }


                    }

                    @Override
                    public void onFailure(Call<StoreBookListModel> call, Throwable t) {
                        // Transport and conversion failures for the book list reach subscribers as
                        // OnLoadingError, parsed from the throwable, with nothing printed.
                        BusProvider.getInstance().post(new GetStoreBookListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
                    }
                });

    }

    /**
     * Answers each GetStoreLayoutEvent start with one result event, built from the auth header and
     * query map of the same request.
     */
    @Subscribe
    public void getStoreLayoutData(GetStoreLayoutEvent.OnLoadingStart onLoadingStart) {
        apiClient.getStudentNetworkService().getStoreLayout(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()), NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest()))
                .enqueue(new Callback<ResponseStoreLayout>() {
                    @Override
                    public void onResponse(Call<ResponseStoreLayout> call, Response<ResponseStoreLayout> response) {
                        if (response.isSuccessful()) {
                            // A null body from a 2xx response is posted as is inside
                            // OnLoadingFinished.
                            BusProvider.getInstance().post(new GetStoreLayoutEvent.OnLoadingFinished(response.body()));
                        } else {
                            // Custom statuses go only to the relay, so no GetStoreLayoutEvent
                            // result follows for them.
                            if (NetworkErrorHandleUtil.isCustomApiError(response.code()))
                                relayCustomApiErrorLowerLAlt(StudentAPIRequestHandler.this, response);
                            else
                                BusProvider.getInstance().post(new GetStoreLayoutEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                        }


                    }

                    @Override
                    public void onFailure(Call<ResponseStoreLayout> call, Throwable t) {
                        // Transport and conversion failures for the store layout reach subscribers
                        // as OnLoadingError, parsed from the throwable, with nothing printed.
                        BusProvider.getInstance().post(new GetStoreLayoutEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
                    }
                });

    }

}
