package com.zaltalio.student.data.remote;

import com.zaltalio.common.data.remote.APIClient;
import com.zaltalio.common.data.remote.BaseRequestHandler;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.NetworkAPIUtils;
import com.zaltalio.common.utils.NetworkErrorHandleUtil;
import com.zaltalio.student.events.networkevents.assess.AssessReportListEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestAssignmentIdEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestDetailEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestGroupDetailEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestGroupListEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestGroupTestListEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestListEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestSectionGroupListEvent;
import com.zaltalio.student.events.networkevents.assess.AssessTestSectionListEvent;
import com.zaltalio.student.events.networkevents.dashboard.StudentMyExamListEvent;
import com.zaltalio.student.events.networkevents.dashboard.StudentStudyLevelListEvent;
import com.zaltalio.student.events.networkevents.passport.GetStorePassportDetailsEvent;
import com.zaltalio.student.events.networkevents.store.GetStorePlanListEvent;
import com.zaltalio.student.models.StudyLevel;
import com.zaltalio.student.models.assess.AssessReportModel;
import com.zaltalio.student.models.assess.AssessTestAssignmentModel;
import com.zaltalio.student.models.assess.AssessTestGroupDetailModel;
import com.zaltalio.student.models.assess.AssessTestGroupModel;
import com.zaltalio.student.models.assess.AssessTestModel;
import com.zaltalio.student.models.assess.AssessTestSectionModel;
import com.zaltalio.student.models.dashboard.MyExamsSelectData;
import com.zaltalio.student.models.passport.PassportModelV2;
import com.zaltalio.student.ui.bottombar.store.data.StorePlanListModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentAPIRequestHandler extends BaseRequestHandler {

    /**
     * Every handler reads this field when its event arrives, so replacing it affects only calls
     * started afterwards.
     */
    public APIClient apiClient = APIClient.getInstance();

    /**
     * With the default EventBus thread mode this runs on the posting thread. enqueue returns at
     * once, so posting the start event from the main thread never blocks on the network.
     */
    @Subscribe
    public void getStorePassportDetailsV2(GetStorePassportDetailsEvent.OnLoadingStart mEvent) {
        // The same request object supplies both the auth header and the query map, so both must be
        // set on it before the start event is posted.
        Call<PassportModelV2> loader = apiClient.getStudentNetworkService().getStorePassportDetailsV2(NetworkAPIUtils.getAuthHeader(mEvent.getRequest()), NetworkAPIUtils.getQueryMap(mEvent.getRequest()));
        // The callback fires after this method has returned. The outcome always reaches listeners
        // as a later bus event, never as a return value.
        loader.enqueue(new Callback<PassportModelV2>() {
            @Override
            public void onResponse(Call<PassportModelV2> call, Response<PassportModelV2> response) {
                // Retrofit leaves body() null for non-2xx responses, so the status has to be
                // checked before the body is read.
                if (!response.isSuccessful()) {
                    // Codes that NetworkErrorHandleUtil treats as custom go to the relay helper
                    // instead of producing OnLoadingError here. What listeners receive for those
                    // codes depends on that helper.
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        StudentAPIRequestHandler.relayStorePassportDetailsError(StudentAPIRequestHandler.this, response);
                    } else {
                        // Any other non-2xx status becomes an error parsed from the response
                        // itself.
                        BusProvider.getInstance().post(new GetStorePassportDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                } else {
                    // The body is passed on as Retrofit converted it. For a success status with no
                    // content, such as 204, it can be null, so listeners must handle a null
                    // payload.
                    BusProvider.getInstance().post(new GetStorePassportDetailsEvent.OnLoadingFinished(response.body()));
                }
            }
            @Override
            public void onFailure(Call<PassportModelV2> call, Throwable t) {
                // Retrofit calls onFailure when no HTTP response was obtained or converting it
                // threw. Listeners get the same OnLoadingError type as for an HTTP failure, so
                // they cannot tell the two apart by event class.
                BusProvider.getInstance().post(new GetStorePassportDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Follows the same flow as the passport call: auth header plus query map, custom codes
     * relayed, other failures posted as OnLoadingError.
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
     * Unlike the query-map handlers, this one sends the request's own params object instead of a
     * query map built by NetworkAPIUtils.
     */
    @Subscribe
    public void getStudentExamMyExamListEvent(StudentMyExamListEvent.OnLoadingStart mEvent) {
        // The cast requires the event's request to be a RequestModel. Any other type throws
        // ClassCastException here, before a call is enqueued, so no finished or error event
        // follows.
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
                // The trace is printed before the error event is posted. This only adds log output
                // and does not change what listeners receive.
                t.printStackTrace();
                BusProvider.getInstance().post(new StudentMyExamListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    /**
     * Has the same RequestModel precondition as the exam list handler. A request of another type
     * fails on the cast and no result event is posted.
     */
    @Subscribe
    public void onAllStudyLevelWithExamListListEvent(StudentStudyLevelListEvent.OnLoadingStart mEvent) {
        // Like the exam list, this passes the params object unchanged rather than a query map.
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
     * Also casts the request to RequestModel and sends its params. Listeners receive the report
     * list or an error event, never both.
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
     * The test id is read as a path value under the key "test_id", so the request must carry that
     * key. No query map is sent with this call.
     */
    @Subscribe
    public void onAssessTestAssignmentIdEvent(AssessTestAssignmentIdEvent.OnLoadingStart mEvent) {
        // Only the auth header and the path value reach the service. Any other fields on the
        // request are ignored by this call.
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
     * Needs a "test_uuid" path value and a query map from the same request. Note that the key
     * differs from the "test_id" used by the assignment call.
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
     * Requires a RequestModel request, as the exam list does, and sends its params. It returns a
     * single group detail model.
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
     * Returns a list of the same AssessTestGroupDetailModel type that the single group detail call
     * returns, built from a query map instead of request params.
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
     * Produces the same list type as onAssessTestListEvent from a different endpoint. Listeners
     * tell the two results apart only by event class.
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
     * Shares its model type with the group test list. Posting the wrong start event still yields a
     * list of AssessTestModel, but under the other event family.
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
     * Returns AssessTestGroupModel, not the group detail model used by the group list handlers, so
     * listeners must not treat the two lists as interchangeable.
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
     * Follows the same query-map flow as the other list handlers. Custom error codes are relayed,
     * and all other outcomes post exactly one event.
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

}
