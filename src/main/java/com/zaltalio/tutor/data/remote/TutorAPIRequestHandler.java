/*
 * Turns bus events into tutor network calls: each public @Subscribe method receives an
 * OnLoadingStart event, builds a Retrofit call through the tutor network service from that event's
 * request, and enqueues it. When the call finishes, its callback posts the same event family's
 * OnLoadingFinished with the response body, or an OnLoadingError built by NetworkErrorHandleUtil
 * from the thrown error or the failed response. For eleven of the fifteen requests, a failed
 * response whose code isCustomApiError accepts is sent instead through a static helper to
 * handleCustomApiError, which is inherited from BaseRequestHandler. A handler only receives events
 * once it is constructed, because construction registers it on the bus, and the shared APIClient
 * is fetched before that registration.
 */
package com.zaltalio.tutor.data.remote;

import com.zaltalio.common.data.remote.APIClient;
import com.zaltalio.common.data.remote.BaseRequestHandler;
import com.zaltalio.common.models.BaseLessonModel;
import com.zaltalio.common.models.GenericServerResponse;
import com.zaltalio.common.utils.ApiConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.NetworkAPIUtils;
import com.zaltalio.common.utils.NetworkErrorHandleUtil;
import com.zaltalio.tutor.events.networkevents.TutorAcceptLessonEvent;
import com.zaltalio.tutor.events.networkevents.TutorAddAssetEvent;
import com.zaltalio.tutor.events.networkevents.TutorChatSummaryEvent;
import com.zaltalio.tutor.events.networkevents.TutorDeleteAssetEvent;
import com.zaltalio.tutor.events.networkevents.TutorEarningsEvent;
import com.zaltalio.tutor.events.networkevents.TutorEditAssetTagEvent;
import com.zaltalio.tutor.events.networkevents.TutorEndLessonEvent;
import com.zaltalio.tutor.events.networkevents.TutorGetAssetListEvent;
import com.zaltalio.tutor.events.networkevents.TutorGetPreviousLessonListEvent;
import com.zaltalio.tutor.events.networkevents.TutorGetUserDetailsEvent;
import com.zaltalio.tutor.events.networkevents.TutorLessonRequestEvent;
import com.zaltalio.tutor.events.networkevents.TutorReportAbuseEvent;
import com.zaltalio.tutor.events.networkevents.TutorSocialAuthEvent;
import com.zaltalio.tutor.events.networkevents.TutorStartLessonAfterReviewEvent;
import com.zaltalio.tutor.events.networkevents.TutorSubmitRatingEvent;
import com.zaltalio.tutor.models.Tutor;
import com.zaltalio.tutor.models.TutorAcceptLessonModel;
import com.zaltalio.tutor.models.TutorAssetModel;
import com.zaltalio.tutor.models.TutorChatSummaryModel;
import com.zaltalio.tutor.models.TutorEarning;
import com.zaltalio.tutor.models.TutorLessonModel;
import com.zaltalio.tutor.models.TutorStartLessonResponseModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The only field is courseApp, so all per-request data lives in the event objects and the Retrofit
 * calls. Two overlapping requests of the same kind each post their own result event, and nothing
 * in the events built here ties a result to the start event that caused it.
 */
public class TutorAPIRequestHandler extends BaseRequestHandler {

    /**
     * Client whose getTutorNetworkService() supplies every call made below. It is public and not
     * final, and each subscriber reads it when an event arrives, so a replacement made elsewhere
     * applies to all later requests.
     */
    public APIClient courseApp;
    {
        // This is an instance initializer, which Java runs before the constructor body, so
        // courseApp is already set when register(this) makes the handler reachable from the bus.
        courseApp = APIClient.getInstance();
    }

    /**
     * Registering here means the handler starts receiving OnLoadingStart events as soon as it
     * exists. Nothing in this class unregisters it, and every further instance would also receive
     * the same events and send its own copy of every request.
     */
    public TutorAPIRequestHandler() {
        BusProvider.getInstance().register(this);
    }

    /**
     * Sends the student rating as a JSON body. Unlike most handlers below it has no custom-error
     * branch, so a code that isCustomApiError would accept is reported here as an ordinary
     * OnLoadingError.
     */
    @Subscribe
    public void onTutorSubmitReviewEvent(final TutorSubmitRatingEvent.OnLoadingStart submitRatingStart) {
        // The relative path is a literal here rather than an ApiConstants value, so moving this
        // endpoint means editing this string. getJsonRequestBody turns the event's request object
        // into the body.
        Call<GenericServerResponse> request = courseApp.getTutorNetworkService().tutorSubmitRating("/v2/api/session/instant/reviewStudent/",
                NetworkAPIUtils.getJsonRequestBody(submitRatingStart.getRequest()));
        // enqueue returns at once and the subscriber ends. Retrofit later calls exactly one of
        // onFailure or onResponse for this call.
        request.enqueue(new Callback<GenericServerResponse>() {
            @Override
            public void onFailure(Call<GenericServerResponse> call, Throwable t) {
                // onFailure covers cases with no usable HTTP response, such as an I/O error or a
                // reply that could not be converted. parseLoadingError turns the Throwable into
                // the payload that OnLoadingError carries.
                BusProvider.getInstance().post(new TutorSubmitRatingEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<GenericServerResponse> call, Response<GenericServerResponse> response) {
                // isSuccessful is true for status codes 200 to 299. For a 204 or 205 Retrofit
                // gives a null body, and that null is posted unchanged in OnLoadingFinished, so
                // listeners have to handle it.
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new TutorSubmitRatingEvent.OnLoadingFinished(response.body()));
                } else {
                    // For any code outside 200 to 299, for example 400 or 500, parseAPIError reads
                    // the failed Response into the error payload.
                    BusProvider.getInstance().post(new TutorSubmitRatingEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
        });
    }

    /**
     * Fetches the lesson summary for the tutor. Like the rating handler, it has no custom-error
     * branch, so every non-2xx code ends in OnLoadingError.
     */
    @Subscribe
    public void onTutorGetChatSummaryEvent(final TutorChatSummaryEvent.OnLoadingStart chatSummaryStart) {
        // Another fixed literal path. The reply is converted directly to TutorChatSummaryModel,
        // and that model is what OnLoadingFinished carries.
        Call<TutorChatSummaryModel> request = courseApp.getTutorNetworkService().getChatSummaryForTutor("/v2/api/session/instant/lessonSummaryForTutor/",
                NetworkAPIUtils.getJsonRequestBody(chatSummaryStart.getRequest()));
        request.enqueue(new Callback<TutorChatSummaryModel>() {
            @Override
            public void onFailure(Call<TutorChatSummaryModel> call, Throwable t) {
                BusProvider.getInstance().post(new TutorChatSummaryEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<TutorChatSummaryModel> call, Response<TutorChatSummaryModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new TutorChatSummaryEvent.OnLoadingFinished(response.body()));
                } else {
                    BusProvider.getInstance().post(new TutorChatSummaryEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
        });

    }

    /**
     * Loads the tutor's earlier lessons as a list of the shared BaseLessonModel type, not a
     * tutor-specific model. An empty list still counts as success and is posted in
     * OnLoadingFinished.
     */
    @Subscribe
    public void onTutorGetPreviousLessonsEvent(final TutorGetPreviousLessonListEvent.OnLoadingStart previousLessonStart) {
        // A third literal path. The request object is sent as the JSON body, just as in the two
        // handlers above.
        Call<ArrayList<BaseLessonModel>> request = courseApp.getTutorNetworkService().getPreviousLessonForTutor("/v2/api/session/getPreviousLessonsForTutor/",
                NetworkAPIUtils.getJsonRequestBody(previousLessonStart.getRequest()));
        request.enqueue(new Callback<ArrayList<BaseLessonModel>>() {
            @Override
            public void onFailure(Call<ArrayList<BaseLessonModel>> call, Throwable t) {
                BusProvider.getInstance().post(new TutorGetPreviousLessonListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<ArrayList<BaseLessonModel>> call, Response<ArrayList<BaseLessonModel>> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new TutorGetPreviousLessonListEvent.OnLoadingFinished(response.body()));
                } else {
                    // A failed code that isCustomApiError accepts goes to handleCustomApiError
                    // through handlePreviousLessonsError. In that branch this method posts no
                    // OnLoadingError, so a screen waiting on this event family gets no result
                    // event from here. Any other failed code posts OnLoadingError.
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        // Inside the anonymous Callback, a plain this would mean the callback
                        // itself. TutorAPIRequestHandler.this passes the outer handler, whose
                        // inherited handleCustomApiError the helper calls.
                        handlePreviousLessonsError(TutorAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new TutorGetPreviousLessonListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }

                }
            }
        });
    }

    /**
     * Deletes an asset and posts the TutorAssetModel from the reply. The URL comes from
     * ApiConstants.TUTOR_ASSET_DELETE_URL, and the service method used is getDeleteASsetTag,
     * exactly as spelled.
     */
    @Subscribe
    public void OnTutorDeleteAssetEvent(final TutorDeleteAssetEvent.OnLoadingStart deleteAssetStart) {
        Call<TutorAssetModel> request = courseApp.getTutorNetworkService().getDeleteASsetTag(ApiConstants.TUTOR_ASSET_DELETE_URL,
                NetworkAPIUtils.getJsonRequestBody(deleteAssetStart.getRequest()));
        request.enqueue(new Callback<TutorAssetModel>() {
            @Override
            public void onFailure(Call<TutorAssetModel> call, Throwable t) {
                BusProvider.getInstance().post(new TutorDeleteAssetEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<TutorAssetModel> call, Response<TutorAssetModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new TutorDeleteAssetEvent.OnLoadingFinished(response.body()));
                } else {
                    // The same split as the previous-lessons handler: custom codes go only to
                    // handleDeleteAssetError, and all other failures post OnLoadingError.
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleDeleteAssetError(TutorAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new TutorDeleteAssetEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });

    }

    /**
     * Lists the tutor's assets. The URL comes from ApiConstants.TUTOR_GET_ASSET_LIST_URL and the
     * filter data comes from the request's JSON body.
     */
    @Subscribe
    public void onTutorGetAssetListEvent(final TutorGetAssetListEvent.OnLoadingStart getAssetListStart) {
        Call<ArrayList<TutorAssetModel>> request = courseApp.getTutorNetworkService().getTutorAssetList(ApiConstants.TUTOR_GET_ASSET_LIST_URL,
                NetworkAPIUtils.getJsonRequestBody(getAssetListStart.getRequest()));
        request.enqueue(new Callback<ArrayList<TutorAssetModel>>() {
            @Override
            public void onFailure(Call<ArrayList<TutorAssetModel>> call, Throwable t) {
                BusProvider.getInstance().post(new TutorGetAssetListEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<ArrayList<TutorAssetModel>> call, Response<ArrayList<TutorAssetModel>> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new TutorGetAssetListEvent.OnLoadingFinished(response.body()));
                } else {
                    // Custom codes go only to handleGetAssetListError, so no OnLoadingError is
                    // posted from here for them.
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleGetAssetListError(TutorAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new TutorGetAssetListEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }

    /**
     * Edits an asset's tags. The reply is only a GenericServerResponse, so the updated asset is
     * not in the result event.
     */
    @Subscribe
    public void onTutorEditAssetTagEvent(final TutorEditAssetTagEvent.OnLoadingStart editAssetStart) {
        Call<GenericServerResponse> request = courseApp.getTutorNetworkService().getAssetEditTag(ApiConstants.TUTOR_EDIT_ASSET_TAGS_URL,
                NetworkAPIUtils.getJsonRequestBody(editAssetStart.getRequest()));
        request.enqueue(new Callback<GenericServerResponse>() {
            @Override
            public void onFailure(Call<GenericServerResponse> call, Throwable t) {
                BusProvider.getInstance().post(new TutorEditAssetTagEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<GenericServerResponse> call, Response<GenericServerResponse> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new TutorEditAssetTagEvent.OnLoadingFinished(response.body()));
                } else {
                    // Custom codes are routed to handleEditAssetTagError; every other failed code
                    // posts OnLoadingError.
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleEditAssetTagError(TutorAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new TutorEditAssetTagEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }

    /**
     * Unlike the asset calls, no URL is passed from here, so the tutor network service alone
     * decides the earnings endpoint. Only the JSON body comes from the event.
     */
    @Subscribe
    public void onTutorEarningsEvent(final TutorEarningsEvent.OnLoadingStart earningsStart) {
        Call<TutorEarning> request = courseApp.getTutorNetworkService().getTutorEarnings(NetworkAPIUtils.getJsonRequestBody(earningsStart.getRequest()));
        request.enqueue(new Callback<TutorEarning>() {
            @Override
            public void onFailure(Call<TutorEarning> call, Throwable t) {
                BusProvider.getInstance().post(new TutorEarningsEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<TutorEarning> call, Response<TutorEarning> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new TutorEarningsEvent.OnLoadingFinished(response.body()));
                } else {
                    // Custom codes go to handleEarningsError instead of producing an
                    // OnLoadingError for the earnings screen.
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleEarningsError(TutorAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new TutorEarningsEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }

    /**
     * Adds an asset using ApiConstants.TUTOR_ADD_ASSET_URL and posts the TutorAssetModel from the
     * reply.
     */
    @Subscribe
    public void onTutorAddAssetEvent(final TutorAddAssetEvent.OnLoadingStart addAssetStart) {
        Call<TutorAssetModel> request = courseApp.getTutorNetworkService().getTutorAddAsset(ApiConstants.TUTOR_ADD_ASSET_URL,
                NetworkAPIUtils.getJsonRequestBody(addAssetStart.getRequest()));
        request.enqueue(new Callback<TutorAssetModel>() {
            @Override
            public void onFailure(Call<TutorAssetModel> call, Throwable t) {
                BusProvider.getInstance().post(new TutorAddAssetEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<TutorAssetModel> call, Response<TutorAssetModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new TutorAddAssetEvent.OnLoadingFinished(response.body()));
                } else {
                    // Custom codes are routed to handleAddAssetError; any other failed code posts
                    // OnLoadingError.
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleAddAssetError(TutorAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new TutorAddAssetEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }

    /**
     * Sends an abuse report as a JSON body. The endpoint is chosen inside the service method and
     * the reply is a GenericServerResponse.
     */
    @Subscribe
    public void onTutorReportAbuseEvent(final TutorReportAbuseEvent.OnLoadingStart reportAbuseStart) {
        Call<GenericServerResponse> request = courseApp.getTutorNetworkService().getTutorReportAbuse(NetworkAPIUtils.getJsonRequestBody(reportAbuseStart.getRequest()));
        request.enqueue(new Callback<GenericServerResponse>() {
            @Override
            public void onFailure(Call<GenericServerResponse> call, Throwable t) {
                BusProvider.getInstance().post(new TutorReportAbuseEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<GenericServerResponse> call, Response<GenericServerResponse> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new TutorReportAbuseEvent.OnLoadingFinished(response.body()));
                } else {
                    // Custom codes go to handleReportAbuseError with no OnLoadingError from this
                    // method.
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleReportAbuseError(TutorAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new TutorReportAbuseEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });

    }

    /**
     * Requests lessons for the tutor and converts the reply to a list of TutorLessonModel. An
     * empty list still posts OnLoadingFinished.
     */
    @Subscribe
    public void onTutorLessonRequestEvent(final TutorLessonRequestEvent.OnLoadingStart lessonRequestStart) {
        Call<ArrayList<TutorLessonModel>> request = courseApp.getTutorNetworkService().getTutorLessonRequest(NetworkAPIUtils.getJsonRequestBody(lessonRequestStart.getRequest()));
        request.enqueue(new Callback<ArrayList<TutorLessonModel>>() {
            @Override
            public void onFailure(Call<ArrayList<TutorLessonModel>> call, Throwable t) {
                BusProvider.getInstance().post(new TutorLessonRequestEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<ArrayList<TutorLessonModel>> call, Response<ArrayList<TutorLessonModel>> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new TutorLessonRequestEvent.OnLoadingFinished(response.body()));
                } else {
                    // Custom codes are routed to handleLessonRequestError; all others post
                    // OnLoadingError.
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleLessonRequestError(TutorAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new TutorLessonRequestEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }

    /**
     * Signs in through a social provider and converts the reply to a Tutor. This handler only
     * posts that Tutor and stores nothing, so no sign-in state is kept here.
     */
    @Subscribe
    public void onTutorSocialAuthEvent(final TutorSocialAuthEvent.OnLoadingStart socialAuthStart) {
        Call<Tutor> request = courseApp.getTutorNetworkService().getTutorSocialAuth(NetworkAPIUtils.getJsonRequestBody(socialAuthStart.getRequest()));
        request.enqueue(new Callback<Tutor>() {
            @Override
            public void onFailure(Call<Tutor> call, Throwable t) {
                BusProvider.getInstance().post(new TutorSocialAuthEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<Tutor> call, Response<Tutor> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new TutorSocialAuthEvent.OnLoadingFinished(response.body()));
                } else {
                    // Custom codes go to handleSocialAuthError, and no OnLoadingError is posted
                    // from here for them.
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleSocialAuthError(TutorAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new TutorSocialAuthEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });

    }

    /**
     * Fetches user details into the same Tutor type that social sign-in returns, but posts it
     * under a different event family.
     */
    @Subscribe
    public void onTutorGetUserDetailsEvent(final TutorGetUserDetailsEvent.OnLoadingStart getUserDetailsStart) {
        Call<Tutor> request = courseApp.getTutorNetworkService().getTutorGetUserDetails(NetworkAPIUtils.getJsonRequestBody(getUserDetailsStart.getRequest()));
        request.enqueue(new Callback<Tutor>() {
            @Override
            public void onFailure(Call<Tutor> call, Throwable t) {
                BusProvider.getInstance().post(new TutorGetUserDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<Tutor> call, Response<Tutor> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new TutorGetUserDetailsEvent.OnLoadingFinished(response.body()));
                } else {
                    // Custom codes are routed to handleUserDetailsError; other failures post
                    // OnLoadingError.
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleUserDetailsError(TutorAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new TutorGetUserDetailsEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }



    /**
     * Ends a lesson without any JSON body. getEndLessorRequest receives only the value that
     * getStringPath builds from the request and the key lesson_id, so no other request fields are
     * sent.
     */
    @Subscribe
    public void onEndLessonRequest(final TutorEndLessonEvent.OnLoadingStart endLessonStart) {
        Call<GenericServerResponse> request = courseApp.getTutorNetworkService().getEndLessorRequest(NetworkAPIUtils.getStringPath(endLessonStart.getRequest(), "lesson_id"));
        request.enqueue(new Callback<GenericServerResponse>() {
            @Override
            public void onFailure(Call<GenericServerResponse> call, Throwable t) {
                BusProvider.getInstance().post(new TutorEndLessonEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<GenericServerResponse> call, Response<GenericServerResponse> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new TutorEndLessonEvent.OnLoadingFinished(response.body()));
                } else {
                    // Custom codes go to handleEndLessonError; other failures post OnLoadingError.
                    if(NetworkErrorHandleUtil.isCustomApiError(response.code())) {
                        handleEndLessonError(TutorAPIRequestHandler.this, response);
                    } else {
                        BusProvider.getInstance().post(new TutorEndLessonEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                    }
                }
            }
        });
    }

    /**
     * One request object supplies three parts: the header from getAuthHeader, the lesson_id value
     * from getStringPath, and the JSON body. That object has to carry whatever all three utilities
     * read. There is no custom-error branch, so every non-2xx reply becomes OnLoadingError.
     */
    @Subscribe
    public void onTutorAcceptLesson(final TutorAcceptLessonEvent.OnLoadingStart tutorAcceptLessonStart) {
        Call<TutorAcceptLessonModel> request = courseApp.getTutorNetworkService().acceptLesson(NetworkAPIUtils.getAuthHeader(tutorAcceptLessonStart.getRequest()), NetworkAPIUtils.getStringPath(tutorAcceptLessonStart.getRequest(), "lesson_id"), NetworkAPIUtils.getJsonRequestBody(tutorAcceptLessonStart.getRequest()));
        request.enqueue(new Callback<TutorAcceptLessonModel>() {
            @Override
            public void onFailure(Call<TutorAcceptLessonModel> call, Throwable t) {
                BusProvider.getInstance().post(new TutorAcceptLessonEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<TutorAcceptLessonModel> call, Response<TutorAcceptLessonModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new TutorAcceptLessonEvent.OnLoadingFinished(response.body()));
                } else {
                    BusProvider.getInstance().post(new TutorAcceptLessonEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
        });
    }

    /**
     * Sends the auth header and the lesson_id value with no body, and expects a
     * TutorStartLessonResponseModel. Like accept-lesson, it reports every non-2xx code as
     * OnLoadingError without checking isCustomApiError.
     */
    @Subscribe
    public void onStartLessonAfterReview(final TutorStartLessonAfterReviewEvent.OnLoadingStart startLessonAfterReviewStart) {
        Call<TutorStartLessonResponseModel> request = courseApp.getTutorNetworkService().startLessonAfterReview(NetworkAPIUtils.getAuthHeader(startLessonAfterReviewStart.getRequest()), NetworkAPIUtils.getStringPath(startLessonAfterReviewStart.getRequest(), "lesson_id"));
        request.enqueue(new Callback<TutorStartLessonResponseModel>() {
            @Override
            public void onFailure(Call<TutorStartLessonResponseModel> call, Throwable t) {
                BusProvider.getInstance().post(new TutorStartLessonAfterReviewEvent.OnLoadingError(NetworkErrorHandleUtil.parseLoadingError(t)));
            }

            @Override
            public void onResponse(Call<TutorStartLessonResponseModel> call, Response<TutorStartLessonResponseModel> response) {
                if (response.isSuccessful()) {
                    BusProvider.getInstance().post(new TutorStartLessonAfterReviewEvent.OnLoadingFinished(response.body()));
                } else {
                    BusProvider.getInstance().post(new TutorStartLessonAfterReviewEvent.OnLoadingError(NetworkErrorHandleUtil.parseAPIError(response)));
                }
            }
        });
    }


    /**
     * Eleven static helpers share this identical one-line body, each forwarding to
     * handleCustomApiError on the handler passed in. This one serves the user-details call, so
     * changing custom-error handling for that endpoint alone means editing only this helper. The
     * raw Response parameter accepts any Response<T> from the callbacks.
     */
    public static void handleUserDetailsError(final TutorAPIRequestHandler apiRequestHandler, final Response apiError) {
        apiRequestHandler.handleCustomApiError(apiError);
    }

    /**
     * Used only by the social-auth callback for custom error codes.
     */
    public static void handleSocialAuthError(final TutorAPIRequestHandler apiRequestHandler, final Response apiError) {
        apiRequestHandler.handleCustomApiError(apiError);
    }

    /**
     * Used only by the end-lesson callback, whose request carries just the lesson_id value.
     */
    public static void handleEndLessonError(final TutorAPIRequestHandler apiRequestHandler, final Response apiError) {
        apiRequestHandler.handleCustomApiError(apiError);
    }

    /**
     * Used only by the lesson-request callback.
     */
    public static void handleLessonRequestError(final TutorAPIRequestHandler apiRequestHandler, final Response apiError) {
        apiRequestHandler.handleCustomApiError(apiError);
    }

    /**
     * Used only by the report-abuse callback.
     */
    public static void handleReportAbuseError(final TutorAPIRequestHandler apiRequestHandler, final Response apiError) {
        apiRequestHandler.handleCustomApiError(apiError);
    }

    /**
     * Used only by the earnings callback.
     */
    public static void handleEarningsError(final TutorAPIRequestHandler apiRequestHandler, final Response apiError) {
        apiRequestHandler.handleCustomApiError(apiError);
    }

    /**
     * Used only by the add-asset callback.
     */
    public static void handleAddAssetError(final TutorAPIRequestHandler apiRequestHandler, final Response apiError) {
        apiRequestHandler.handleCustomApiError(apiError);
    }

    /**
     * Used only by the edit-asset-tag callback.
     */
    public static void handleEditAssetTagError(final TutorAPIRequestHandler apiRequestHandler, final Response apiError) {
        apiRequestHandler.handleCustomApiError(apiError);
    }

    /**
     * Used only by the asset-list callback.
     */
    public static void handleGetAssetListError(final TutorAPIRequestHandler apiRequestHandler, final Response apiError) {
        apiRequestHandler.handleCustomApiError(apiError);
    }

    /**
     * Used only by the delete-asset callback.
     */
    public static void handleDeleteAssetError(final TutorAPIRequestHandler apiRequestHandler, final Response apiError) {
        apiRequestHandler.handleCustomApiError(apiError);
    }

    /**
     * Used only by the previous-lessons callback. The submit-rating, chat-summary, accept-lesson
     * and start-after-review calls have no helper, because they never take the custom-error
     * branch.
     */
    public static void handlePreviousLessonsError(final TutorAPIRequestHandler apiRequestHandler, final Response apiError) {
        apiRequestHandler.handleCustomApiError(apiError);
    }
}
