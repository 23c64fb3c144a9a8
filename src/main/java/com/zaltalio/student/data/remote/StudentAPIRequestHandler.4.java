package com.zaltalio.student.data.remote;

import com.zaltalio.common.data.remote.APIClient;
import com.zaltalio.common.data.remote.BaseRequestHandler;
import com.zaltalio.common.models.BaseModel;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.NetworkAPIUtils;
import com.zaltalio.common.utils.NetworkErrorHandleUtil;
import com.zaltalio.student.events.networkevents.GetExamFiltersEvent;
import com.zaltalio.student.events.networkevents.GetHistoryActivityListEvent;
import com.zaltalio.student.events.networkevents.books.GetBookListEvent;
import com.zaltalio.student.events.networkevents.books.GetBookShelfEvent;
import com.zaltalio.student.events.networkevents.course.GetLectureItemEvent;
import com.zaltalio.student.events.networkevents.course.GetLiveCourseRecommendedPacksEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetDashboardListEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetEvaluateStatusEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetEvaluateTimeTableEvent;
import com.zaltalio.student.events.networkevents.home.GetHomeListEvent;
import com.zaltalio.student.events.networkevents.home.GetHomeListEventV2;
import com.zaltalio.student.events.networkevents.mysubs.GetMyLibDoubtEvent;
import com.zaltalio.student.events.networkevents.mysubs.GetMyLibPracticeEvent;
import com.zaltalio.student.hashliveplayer.packsnotes.HLCourseRecommendedPacksModel;
import com.zaltalio.student.models.ExamsFilterModel;
import com.zaltalio.student.models.book.BookShelfModel;
import com.zaltalio.student.models.course.VideoLectureModel;
import com.zaltalio.student.models.dashboard.ResponseHomeList;
import com.zaltalio.student.models.evaluate.EvaluateListModel;
import com.zaltalio.student.models.evaluate.timetable.EvaluateTimeTableResponse;
import com.zaltalio.student.models.history.HistoryListModel;
import com.zaltalio.student.models.home.HomeListModel;
import com.zaltalio.student.models.mypacks.MyPacksDoubtModel;
import com.zaltalio.student.models.mypacks.MyPacksPracticeModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns each OnLoadingStart or OnUpdateStart event into one asynchronous Retrofit call. It answers
 * on the bus with exactly one matching Finished or Error event, except when a custom API error is
 * handed off. The subscriber methods fire only while this instance is registered with the bus, so
 * an unregistered handler silently drops requests.
 */
public class StudentAPIRequestHandler extends BaseRequestHandler {

    /**
     * Taken once when the handler is built. Every request below goes through this client's student
     * network service.
     */
    public APIClient apiClient = APIClient.getInstance();


    /**
     * All handlers below follow this same shape, so a change to the success or error flow here has
     * to be repeated in each of them to keep listeners' expectations consistent.
     */
    @Subscribe
    public void onGetDashboardList(GetDashboardListEvent.OnLoadingStart event) {
        // The call is not stored, so nothing here can cancel it. Its result is posted whether or
        // not anyone is still listening.
        Call<EvaluateListModel> call = apiClient.getStudentNetworkService().getDashboardDetails(NetworkAPIUtils.getAuthHeader(event.getRequest()));
        call.enqueue(new Callback<EvaluateListModel>() {
            @Override
            public void onResponse(Call<EvaluateListModel> call, Response<EvaluateListModel> response) {
                // isSuccessful covers 2xx codes only. For a 204 or 205 reply Retrofit gives a null
                // body, so listeners of OnLoadingFinished must cope with null.
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetDashboardListEvent.OnLoadingFinished(response.body()));
                } else {
                    // Codes flagged as custom API errors go to a dedicated handler instead of the
                    // generic error event.
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())){
                        StudentAPIRequestHandler.handleDashboardListCustomApiError(StudentAPIRequestHandler.this, response);
                        // This return keeps one response from producing both the custom handling
                        // and an OnLoadingError. On this path no OnLoadingError is posted from
                        // here, so a listener waiting for Finished or Error only hears whatever
                        // the custom handler does.
                        return;
                    }
                    BusProvider.getInstance().post(new GetDashboardListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));

                }
            }

            // onFailure runs when no usable HTTP response was obtained, for example no connection,
            // a timeout or a body that fails to convert. It reports through the same
            // OnLoadingError event as HTTP errors, so listeners cannot tell the two apart by event
            // type.
            @Override
            public void onFailure(Call<EvaluateListModel> call, Throwable t) {
                BusProvider.getInstance().post(new GetDashboardListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));

            }
        });
    }

    @Subscribe
    public void onGetEvaluateStatus(GetEvaluateStatusEvent.OnLoadingStart event) {
        // The values are looked up by the keys "context" and "assignment_id", which must match the
        // keys the caller put into the request. Their argument order must match the parameter
        // order of getEvaluateStatus.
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

    @Subscribe
    public void onGetEvaluateTimeTableEvent(GetEvaluateTimeTableEvent.OnLoadingStart event) {
        // All query parameters come from the request through getQueryMap rather than being listed
        // here.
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


    @Subscribe
    public void onGetBookListEvent(GetBookListEvent.OnLoadingStart event) {
        // The cast throws ClassCastException if the event carries a request that is not a
        // RequestModel. This handler uses the same getBookShelf endpoint as the book shelf
        // handler, and only the posted event type differs, so each listener hears only answers to
        // its own event family.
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


    @Subscribe
    public void onGetHomeListEvent(GetHomeListEvent.OnLoadingStart requestItem) {
        // The body is a bare list. It is null on an empty successful reply, not an empty list.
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

    @Subscribe
    public void onGetHomeListV2Event(GetHomeListEventV2.OnLoadingStart requestItem) {
        // Both the V2 load and the V2 update below hit getHomeListV2 with the same kind of
        // arguments. Only the event family decides who is told.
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
     * This handler sends the same request as the V2 load above but answers with OnUpdateFinished
     * or OnUpdateError, so listeners can tell a refresh from a first load. Custom errors also go
     * to their own update handler.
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
                // Update failures stay in the OnUpdate family, so an OnLoadingError listener is
                // never told about a failed refresh.
                BusProvider.getInstance().post(new GetHomeListEventV2.OnUpdateError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }
        });
    }


    @Subscribe
    public void onGetBookShelfEvent(GetBookShelfEvent.OnLoadingStart event) {
        // The cast has the same RequestModel requirement as the book list handler. A matching
        // custom error goes to the shelf handler, not the list one.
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

    @Subscribe
    public void onGetLectureItemEvent(GetLectureItemEvent.OnLoadingStart event) {
        // The lecture item is fetched by query parameters only. Which lecture is returned depends
        // entirely on what the request's query map holds.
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

    @Subscribe
    public void onGetLiveRecommendedPacksEvent(GetLiveCourseRecommendedPacksEvent.OnLoadingStart event) {
        // The values are looked up by the keys "course_id" and "lecture_id" and passed in that
        // order. Swapping them would send each id in the other's place.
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

    @Subscribe
    public void onGetHistoryActivityListEvent(GetHistoryActivityListEvent.OnLoadingStart requestItem) {
        // The cast throws ClassCastException for a request that is not a RequestModel. The reply
        // is a bare list that can be null on an empty successful body.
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

    @Subscribe
    public void onGetExamFiltersEvent(GetExamFiltersEvent.OnLoadingStart requestItem) {
        // The cast has the same RequestModel requirement as the other getRequestParams callers.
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

    @Subscribe
    public void onGetMySubsDoubtList(GetMyLibDoubtEvent.OnLoadingStart requestItem) {
        // The "MySubs" calls answer with GetMyLibDoubtEvent, so subscribers must listen for that
        // event family rather than one named after the endpoint.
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

    @Subscribe
    public void onGetMySubsPracticeList(GetMyLibPracticeEvent.OnLoadingStart requestItem) {
        // As with doubts, the practice list answers on the GetMyLibPracticeEvent family.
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

}
