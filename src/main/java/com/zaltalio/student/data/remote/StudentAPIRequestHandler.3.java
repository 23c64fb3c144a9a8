package com.zaltalio.student.data.remote;

import com.zaltalio.common.data.remote.APIClient;
import com.zaltalio.common.data.remote.BaseRequestHandler;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.NetworkAPIUtils;
import com.zaltalio.common.utils.NetworkErrorHandleUtil;
import com.zaltalio.firebase.rtdb.chat.models.EndChatModel;
import com.zaltalio.student.events.networkevents.ChangeQuestionPackEvent;
import com.zaltalio.student.events.networkevents.EndChatNetworkEvent;
import com.zaltalio.student.events.networkevents.LoadContinuePracticingListEvent;
import com.zaltalio.student.events.networkevents.assess.AssessGetFilterListEvent;
import com.zaltalio.student.events.networkevents.books.BookCheckoutEvent;
import com.zaltalio.student.events.networkevents.books.GetBookComponents;
import com.zaltalio.student.events.networkevents.books.GetBookContinueReadEvent;
import com.zaltalio.student.events.networkevents.books.GetBookDetailEvent;
import com.zaltalio.student.events.networkevents.course.CheckIntoCourseEvent;
import com.zaltalio.student.events.networkevents.course.GetCourseListDataEvent;
import com.zaltalio.student.events.networkevents.doubt.CheckInEstDataEvent;
import com.zaltalio.student.events.networkevents.ereader.EReaderBookComponentPdfLinkEvent;
import com.zaltalio.student.events.networkevents.evaluate.GetEvaluateTestEvent;
import com.zaltalio.student.events.networkevents.passport.CheckPassportProductsUnlockedEvent;
import com.zaltalio.student.models.QuestionPackModel;
import com.zaltalio.student.models.assess.AssessFilterSectionItemModel;
import com.zaltalio.student.models.book.BookCheckoutModel;
import com.zaltalio.student.models.book.BookContinueReadListItem;
import com.zaltalio.student.models.book.BookModel;
import com.zaltalio.student.models.book.BookModelV2;
import com.zaltalio.student.models.common.SubjectTopicDataModel;
import com.zaltalio.student.models.course.CourseCheckinResponse;
import com.zaltalio.student.models.course.CourseListResponseModel;
import com.zaltalio.student.models.ereader.EReaderBookComponentPdfLink;
import com.zaltalio.student.models.evaluate.EvaluateListModel;
import com.zaltalio.student.models.mypacks.ChangeQuestionPackModel;
import com.zaltalio.student.models.passport.PassportProductUnlockResponseModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentAPIRequestHandler extends BaseRequestHandler {

    /**
     * Taken from the APIClient singleton when the handler is created. It is public and non-final,
     * so reassigning it changes which client every later call uses.
     */
    public APIClient apiClient = APIClient.getInstance();

    /**
     * With the default thread mode, this runs on the thread that posted the start event. enqueue
     * returns at once, so that thread never waits for the network.
     */
    @Subscribe
    public void onGetBookComponentsEvent(GetBookComponents.OnLoadingStart onLoadingStart) {
        // The request must be a RequestModel. Otherwise the cast throws ClassCastException inside
        // the subscriber before any call is enqueued, and no result event is posted at all. The
        // auth header and the params come from the same request object.
        Call<BookModel> call = apiClient.getStudentNetworkService().getBookComponents(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                ((RequestModel) onLoadingStart.getRequest()).getRequestParams());
        call.enqueue(new Callback<BookModel>() {
            @Override
            public void onResponse(Call<BookModel> call, Response<BookModel> response) {
                if (response.isSuccessful()) {
                    // Retrofit gives a null body for a successful response with no content (204 or
                    // 205), so the OnLoadingFinished payload can be null.
                    BusProvider.getInstance().post(new GetBookComponents.OnLoadingFinished(response.body()));
                } else {
                    // custom API errors are handled separately by the handler
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        // On a custom API error code, no OnLoadingError is posted from here.
                        // Whatever handleBookComponentsCustomError does is the only outcome
                        // listeners get. Posting a generic error here as well would give them two
                        // results for one request.
                        StudentAPIRequestHandler.handleBookComponentsCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new GetBookComponents.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<BookModel> call, Throwable error) {
                // onFailure covers transport failures and body conversion errors, where there is
                // no usable HTTP response. parseLoadingError works from the Throwable, whereas
                // parseAPIError reads the error response.
                BusProvider.getInstance().post(new GetBookComponents.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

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
                        // A custom API error code is handed to handleBookDetailCustomError instead
                        // of being posted as OnLoadingError.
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
                        // A custom API error code is handed to handleBookContinueReadCustomError.
                        // No OnLoadingError is posted for it here.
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

    @Subscribe
    public void onCheckInESTDataEvent(CheckInEstDataEvent.OnLoadingStart onLoadingStart) {
        // This is the only call in this class sent without an auth header. All request values go
        // into the query map.
        Call<SubjectTopicDataModel> call = apiClient.getStudentNetworkService().getCheckInEstData(NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest()));
        call.enqueue(new Callback<SubjectTopicDataModel>() {
            @Override
            public void onResponse(Call<SubjectTopicDataModel> call, Response<SubjectTopicDataModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new CheckInEstDataEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        // A custom API error code goes to handleCheckInEstDataCustomError. No
                        // OnLoadingError is posted for it here.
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
                        // A custom API error code goes to handleEReaderPdfLinkCustomError. No
                        // OnLoadingError is posted for it here.
                        StudentAPIRequestHandler.handleEReaderPdfLinkCustomError(StudentAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new EReaderBookComponentPdfLinkEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }

            @Override
            public void onFailure(Call<EReaderBookComponentPdfLink> call, Throwable error) {
                // This is the only handler that prints the failure before posting. The posted
                // error is built the same way as in the others.
                error.printStackTrace();
                BusProvider.getInstance().post(new EReaderBookComponentPdfLinkEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

    @Subscribe
    public void onEndChatEvent(EndChatNetworkEvent.OnLoadingStart onLoadingStart) {
        // The "lesson_id" key is handed to getStringPath to fill the path argument of the end-chat
        // call. The auth header comes from the same request.
        Call<EndChatModel> call = apiClient.getStudentNetworkService().getEndChat(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                NetworkAPIUtils.getStringPath(onLoadingStart.getRequest(), "lesson_id"));
        call.enqueue(new Callback<EndChatModel>() {
            @Override
            public void onResponse(Call<EndChatModel> call, Response<EndChatModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new EndChatNetworkEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        // A custom API error code goes to handleEndChatCustomError. No
                        // OnLoadingError is posted for it here.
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

    @Subscribe
    public void onGetAssessFilterList(AssessGetFilterListEvent.OnLoadingStart onLoadingStart) {
        // Auth header plus query map; the request values become query parameters rather than
        // request params.
        Call<ArrayList<AssessFilterSectionItemModel>> call = apiClient.getStudentNetworkService().getAssessFilterList(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest()));
        call.enqueue(new Callback<ArrayList<AssessFilterSectionItemModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AssessFilterSectionItemModel>> call, Response<ArrayList<AssessFilterSectionItemModel>> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new AssessGetFilterListEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        // A custom API error code goes to handleAssessFilterListCustomError. No
                        // OnLoadingError is posted for it here.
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

    @Subscribe
    public void onEvaluateTest(GetEvaluateTestEvent.OnLoadingStart onLoadingStart) {
        // Only the auth header is sent. Any other values on the request do not reach this call.
        Call<EvaluateListModel> call = apiClient.getStudentNetworkService().getEvaluateTest(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()));
        call.enqueue(new Callback<EvaluateListModel>() {
            @Override
            public void onResponse(Call<EvaluateListModel> call, Response<EvaluateListModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new GetEvaluateTestEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        // A custom API error code goes to handleEvaluateTestCustomError. No
                        // OnLoadingError is posted for it here.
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
                    // This handler has no custom-error branch. Every unsuccessful status,
                    // including codes isCustomApiError would match, is posted directly as
                    // OnLoadingError.
                    BusProvider.getInstance().post(new LoadContinuePracticingListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<QuestionPackModel>> call, Throwable error) {
                BusProvider.getInstance().post(new LoadContinuePracticingListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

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
                        // A custom API error code goes to handleCourseListCustomError. No
                        // OnLoadingError is posted for it here.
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

    @Subscribe
    public void onCheckIntoCourse(CheckIntoCourseEvent.OnLoadingStart onLoadingStart) {
        // Check-in sends its values as query parameters alongside the auth header.
        Call<CourseCheckinResponse> call = apiClient.getStudentNetworkService().checkIntoCourse(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                NetworkAPIUtils.getQueryMap(onLoadingStart.getRequest()));
        call.enqueue(new Callback<CourseCheckinResponse>() {
            @Override
            public void onResponse(Call<CourseCheckinResponse> call, Response<CourseCheckinResponse> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new CheckIntoCourseEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        // A custom API error code goes to handleCheckIntoCourseCustomError. No
                        // OnLoadingError is posted for it here.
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
                    // As with the continue-practicing list, no custom-error branch: every
                    // unsuccessful status becomes an OnLoadingError here.
                    BusProvider.getInstance().post(new BookCheckoutEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<BookCheckoutModel> call, Throwable error) {
                BusProvider.getInstance().post(new BookCheckoutEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

    @Subscribe
    public void onChangeQuestionPack(ChangeQuestionPackEvent.OnLoadingStart onLoadingStart) {
        // The request is sent as a JSON body instead of a query map or request params.
        Call<ChangeQuestionPackModel> call = apiClient.getStudentNetworkService().changeQuestionPack(NetworkAPIUtils.getAuthHeader(onLoadingStart.getRequest()),
                NetworkAPIUtils.getJsonRequestBody(onLoadingStart.getRequest()));
        call.enqueue(new Callback<ChangeQuestionPackModel>() {
            @Override
            public void onResponse(Call<ChangeQuestionPackModel> call, Response<ChangeQuestionPackModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new ChangeQuestionPackEvent.OnLoadingFinished(response.body()));
                } else {
                    // No custom-error branch: every unsuccessful status is posted as
                    // OnLoadingError, the same as with book checkout.
                    BusProvider.getInstance().post(new ChangeQuestionPackEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }

            @Override
            public void onFailure(Call<ChangeQuestionPackModel> call, Throwable error) {
                BusProvider.getInstance().post(new ChangeQuestionPackEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(error)));
            }
        });
    }

    @Subscribe
    public void onCheckPassportProductUnlockEvent(CheckPassportProductsUnlockedEvent.OnLoadingStart onLoadingStart) {
        // Only the auth header is sent, as with the evaluate test call. Other values on the
        // request do not reach this call.
        Call<PassportProductUnlockResponseModel> call = apiClient.getStudentNetworkService().checkPassportProductsUnlocked(NetworkAPIUtils.getAuthHeader((onLoadingStart.getRequest())));
        call.enqueue(new Callback<PassportProductUnlockResponseModel>() {
            @Override
            public void onResponse(Call<PassportProductUnlockResponseModel> call, Response<PassportProductUnlockResponseModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new CheckPassportProductsUnlockedEvent.OnLoadingFinished(response.body()));
                } else {
                    if (NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        // A custom API error code goes to handlePassportUnlockCustomError. No
                        // OnLoadingError is posted for it here.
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


}
