package com.zaltalio.student.data.remote;

import com.zaltalio.common.data.remote.APIClient;
import com.zaltalio.common.data.remote.BaseRequestHandler;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.ApiConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.NetworkAPIUtils;
import com.zaltalio.common.utils.NetworkErrorHandleUtil;
import com.zaltalio.student.events.networkevents.GetRecentActivityListEvent;
import com.zaltalio.student.events.networkevents.GetReferralDataEvent;
import com.zaltalio.student.events.networkevents.LoadStudyLevelsEvent;
import com.zaltalio.student.events.networkevents.LoadStudyLevelsForUserEvent;
import com.zaltalio.student.events.networkevents.StudentChangePasswordEvent;
import com.zaltalio.student.events.networkevents.StudentGetCheckinHistoryEvent;
import com.zaltalio.student.events.networkevents.course.NewCourseSubscribeNotificationEvent;
import com.zaltalio.student.events.networkevents.course.NotifyLectureEvent;
import com.zaltalio.student.events.networkevents.mypack.MyPackComponentListEvent;
import com.zaltalio.student.events.networkevents.mysubs.GetMyLibReadEvent;
import com.zaltalio.student.events.networkevents.mysubs.GetMyLibTestEvent;
import com.zaltalio.student.events.networkevents.practice.PractiseSubjectListEvent;
import com.zaltalio.student.events.networkevents.store.GetStorePlanDetailEvent;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.models.Student;
import com.zaltalio.student.models.StudyLevel;
import com.zaltalio.student.models.book.BookCheckoutModel;
import com.zaltalio.student.models.course.VideoLectureModel;
import com.zaltalio.student.models.mypacks.MyPacksReadModel;
import com.zaltalio.student.models.mypacks.MyPacksTestModel;
import com.zaltalio.student.models.practice.PractiseSubjectListData;
import com.zaltalio.student.models.profile.ReferralDataModel;
import com.zaltalio.student.models.recentactivity.RecentActivityListModel;
import com.zaltalio.student.models.store.StorePlanTypeDetailsModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentAPIRequestHandler extends BaseRequestHandler {

    /**
     * Shared singleton client. The field is public and non-final: reassigning it affects only
     * calls started afterwards, while calls already enqueued keep their callbacks.
     */
    public APIClient apiClient = APIClient.getInstance();

    /**
     * A new Call is built for every start event and nothing is deduplicated. Two quick start
     * events therefore cause two requests, and their Finished events may arrive in either order.
     */
    @Subscribe
    public void onLoadStudyLevelsEvent(final LoadStudyLevelsEvent.OnLoadingStart request) {
        // This request sends no auth header, only a query map built from the request. The other
        // handlers all attach getAuthHeader.
        Call<ArrayList<StudyLevel>> callable = apiClient.getStudentNetworkService().getStudyLevelListWithExam(NetworkAPIUtils.getQueryMap(request.getRequest()));
        callable.enqueue(new Callback<ArrayList<StudyLevel>>() {
            @Override
            public void onResponse(Call<ArrayList<StudyLevel>> call, Response<ArrayList<StudyLevel>> response) {
                // isSuccessful covers only 200-299. Retrofit leaves body() null for 204 and 205,
                // so OnLoadingFinished subscribers can receive a null list.
                if (response.isSuccessful()){
                    BusProvider.getInstance().post(new LoadStudyLevelsEvent.OnLoadingFinished(response.body()));
                }else{
                    // Codes that isCustomApiError accepts are handed to the relay method instead,
                    // so this method posts no OnLoadingError of its own for them. Any event those
                    // codes produce comes from the relay method, not from this callback.
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code()))
                        StudentAPIRequestHandler.relayStudyLevelsCustomError(StudentAPIRequestHandler.this, response);
                    else
                    BusProvider.getInstance().post(new LoadStudyLevelsEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
            // Reached for transport failures and for bodies the converter cannot parse. Such cases
            // never arrive in onResponse.
            @Override
            public void onFailure(Call<ArrayList<StudyLevel>> call, Throwable t) {
                BusProvider.getInstance().post(new LoadStudyLevelsEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }


    @Subscribe
    public void onLoadStudyLevelsForUserEvent(final LoadStudyLevelsForUserEvent.OnLoadingStart request) {
        // Request data goes as a JSON body here, not as a query map.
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

    @Subscribe
    public void onPasswordResetEvent(final StudentChangePasswordEvent.OnLoadingStart request) {
        // Both the auth header and a JSON body are sent. A 2xx answer is posted with the returned
        // Student.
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

    @Subscribe
    public void onLoadStudentCheckinHistory(final StudentGetCheckinHistoryEvent.OnLoadingStart request) {
        // Only the auth header and the fixed CHECKIN_HISTORY constant are sent. No other field of
        // the request reaches the server.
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

    @Subscribe
    public void onMyPackBookComponentListEvent(final MyPackComponentListEvent.OnLoadingStart request) {
        Call<BookCheckoutModel> callable = apiClient.getStudentNetworkService().getMyPackBookComponentList(NetworkAPIUtils.getAuthHeader(request.getRequest()), NetworkAPIUtils.getQueryMap(request.getRequest()));
        callable.enqueue(new Callback<BookCheckoutModel>() {
            @Override
            public void onResponse(Call<BookCheckoutModel> call, Response<BookCheckoutModel> response) {
                if (response.isSuccessful()){
                    BusProvider.getInstance().post(new MyPackComponentListEvent.OnLoadingFinished(response.body()));
                }else{
                    // This handler has no custom-error branch, unlike the others: every non-2xx
                    // response, including codes isCustomApiError would accept, becomes a plain
                    // OnLoadingError here.
                    BusProvider.getInstance().post(new MyPackComponentListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
            @Override
            public void onFailure(Call<BookCheckoutModel> call, Throwable t) {
                BusProvider.getInstance().post(new MyPackComponentListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

    @Subscribe
    public void onPractiseSubjectListNetworkEvent(final PractiseSubjectListEvent.OnLoadingStart request) {
        // The cast needs getRequest() to be a RequestModel. Any other type throws
        // ClassCastException here, before a call is made, and no event of either kind is posted.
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
                // The trace is only printed. The error event below is still posted, so subscribers
                // see the failure the same way as in the other handlers.
                t.printStackTrace();
                BusProvider.getInstance().post(new PractiseSubjectListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }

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

    @Subscribe
    public void onGetRecentActivityListEvent(final GetRecentActivityListEvent.OnLoadingStart request) {
        // Same RequestModel precondition as the other getRequestParams callers. A wrong request
        // type throws before the call, and no event is posted.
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

    @Subscribe
    public void onGetReferralDataEvent(final GetReferralDataEvent.OnLoadingStart request) {
        // Same RequestModel precondition as the other getRequestParams callers. A wrong request
        // type throws before the call, and no event is posted.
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

    @Subscribe
    public void onGetStorePlanDetailEvent(final GetStorePlanDetailEvent.OnLoadingStart request) {
        // The path value is read from the request under the key "plan_type_id". The remaining
        // request params travel separately. The cast to RequestModel has the same precondition as
        // the other getRequestParams callers.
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

}
