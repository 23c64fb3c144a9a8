/*
 * Declares the Retrofit endpoints for tutor features. Every call is a POST, and any body is an
 * OkHttp RequestBody, so the caller must serialize the parameter model before calling. Methods
 * with @Url take the full target URL at call time. The others use fixed paths that start with "/",
 * so they resolve against the host root of the Retrofit base URL. Lesson-scoped calls put the
 * lesson id into the {lesson_id} path segment, and two of them also send an explicit Authorization
 * header.
 */
package com.zaltalio.tutor.data.remote;

import com.zaltalio.common.models.BaseLessonModel;
import com.zaltalio.common.models.GenericServerResponse;
import com.zaltalio.tutor.models.Tutor;
import com.zaltalio.tutor.models.TutorAcceptLessonModel;
import com.zaltalio.tutor.models.TutorAssetModel;
import com.zaltalio.tutor.models.TutorChatSummaryModel;
import com.zaltalio.tutor.models.TutorEarning;
import com.zaltalio.tutor.models.TutorLessonModel;
import com.zaltalio.tutor.models.TutorStartLessonResponseModel;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface TutorNetworkService {

    String AUTH_HEADER = "Authorization";

    @POST
    Call<TutorAssetModel> getTutorAddAsset(@Url String url, @Body RequestBody assetModel);

    @POST
    Call<ArrayList<TutorAssetModel>> getTutorAssetList(@Url String url,@Body RequestBody assetModel);

    @POST
    Call<TutorAssetModel> getDeleteASsetTag(@Url String url,@Body RequestBody deleteAssetModel);

    @POST
    Call<GenericServerResponse> getAssetEditTag(@Url String url,@Body RequestBody assetEditTagModel);

    @POST("/v2/api/users/getPersonalDetailsForTutor/")
    Call<Tutor> getTutorGetUserDetails(@Body RequestBody tutorUser);

    @POST("/v2/api/session/lesson/tutor-submit-abuse/")
    Call<GenericServerResponse> getTutorReportAbuse(@Body RequestBody reportAbuseModel);

    @POST("/v2/api/monetary/tutorEarnings/")
    Call<TutorEarning> getTutorEarnings(@Body RequestBody earnings);

    @POST("/v2/api/users/tutor_social_auth/")
    Call<Tutor> getTutorSocialAuth(@Body RequestBody tutor);

    @POST
    Call<TutorChatSummaryModel> getChatSummaryForTutor(@Url String url, @Body RequestBody chatSummaryModel);

    @POST("/v2/api/session/getInstantLessonsForTutor/")
    Call<ArrayList<TutorLessonModel>> getTutorLessonRequest(@Body RequestBody tutorLessonRequest);

    /**
     * authHeader is sent verbatim as the Authorization header value, and lessonId replaces
     * {lesson_id} in the path.
     */
    @POST("/v2/api/session/{lesson_id}/accept/")
    Call<TutorAcceptLessonModel> acceptLesson(@Header(AUTH_HEADER) String authHeader, @Path("lesson_id") String lessonId, @Body RequestBody acceptModel);

    @POST("/v2/api/session/{lesson_id}/tutor_review_ok/")
    Call<TutorStartLessonResponseModel> startLessonAfterReview(@Header(AUTH_HEADER) String authHeader,
                                                                      @Path("lesson_id") String lessonId);

    @POST
    Call<ArrayList<BaseLessonModel>> getPreviousLessonForTutor(@Url String previousLessonUrl, @Body RequestBody data);

    /**
     * This call sends neither a body nor an Authorization header, unlike acceptLesson and
     * startLessonAfterReview.
     */
    @POST("/v2/api/session/{lesson_id}/tutor_end_lesson/")
    Call<GenericServerResponse> getEndLessorRequest(@Path("lesson_id") String lessonId);

    @POST
    Call<GenericServerResponse> tutorSubmitRating(@Url String url, @Body RequestBody submitRatingModel);

}
