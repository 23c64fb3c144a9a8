/*
 * Builds the parameter sets for tutor-side API calls. Every static method starts from the
 * RequestModel returned by BaseRequestUtil.getBaseAuthParams(), adds its own keys with addParam,
 * and returns the model for the caller to send through a TutorNetworkService call. The class holds
 * no state, so the methods can be called in any order. Key names differ between endpoints: user
 * ids go under "userid" or "username", and lesson ids under "lessonid" or "lesson_id". Each key
 * must therefore match what its own endpoint expects.
 */
package com.zaltalio.tutor.data.remote;

import com.zaltalio.common.data.remote.BaseRequestUtil;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.NetworkAPIUtils;

public class TutorAPIRequestUtil extends BaseRequestUtil {

    public static RequestModel getTutorUserDetailsParams(String userId){
        RequestModel request = BaseRequestUtil.getBaseAuthParams();

        // This is the only builder that passes its result through
        // NetworkAPIUtils.getDeviceModelAndFamily. It returns whatever that call returns, not the
        // local request.
        request.addParam("userid", userId);
        return NetworkAPIUtils.getDeviceModelAndFamily(request);
    }

    public static RequestModel getTutorSocialAuthParams(String accessToken, String source){
        RequestModel request = BaseRequestUtil.getBaseAuthParams();

        request.addParam("access_token", accessToken);
        // The token and its source are added as given, and no check is made here for null or empty
        // values.
        request.addParam("source", source);
        return request;
    }

    public static RequestModel getTutorLessonRequestParams(String userId){
        RequestModel request = BaseRequestUtil.getBaseAuthParams();

        request.addParam("userid", userId);
        return request;
    }

    public static RequestModel getPreviousLessonListParams(String userId, String lessonOffset) {
        RequestModel request = BaseRequestUtil.getBaseAuthParams();

        request.addParam("userid", userId);
        // The offset arrives as a String and is sent unchanged, so any paging arithmetic must
        // happen in the caller.
        request.addParam("offset", lessonOffset);
        return request;
    }

    public static RequestModel getAddAssetParams(String userId, String visibility,String tagStr, String type, String mediaUrl, String assetTextDesc){
        RequestModel request = BaseRequestUtil.getBaseAuthParams();

        // The asset builders send the user id under "username", unlike the lesson and profile
        // builders, which use "userid".
        request.addParam("username",userId);
        request.addParam("visibility",visibility);
        request.addParam("tag_str",tagStr);
        request.addParam("type",type);
        request.addParam("media_url",mediaUrl);
        request.addParam("text",assetTextDesc);

        return request;
    }


    public static RequestModel getTutorAssetListParams(String userId, String type,String visibility, int Page, int PageSize){
        RequestModel request = BaseRequestUtil.getBaseAuthParams();

        request.addParam("username",userId);
        request.addParam("visibility",visibility);
        // Here the type argument is sent under "query", whereas getAddAssetParams sends it under
        // "type".
        request.addParam("query",type);
        // The ints are turned into strings with String.valueOf, so Page 2 and PageSize 20 become
        // "2" and "20". No range check is made, and zero or negative values are sent as they are.
        request.addParam("page", String.valueOf(Page));
        request.addParam("per_page",String.valueOf(PageSize));
        return request;
    }

    public static RequestModel getTutorDeleteAssetParams(String userId,String assetId){
        RequestModel request = BaseRequestUtil.getBaseAuthParams();

        request.addParam("username",userId);
        request.addParam("asset_id",assetId);
        return request;
    }

    public static RequestModel getEditAssetTagParams(String userId,String tagStr,String assetId){
        RequestModel request = BaseRequestUtil.getBaseAuthParams();

        request.addParam("username",userId);
        request.addParam("tag_str",tagStr);
        request.addParam("asset_id",assetId);
        return request;
    }

    public static RequestModel getChatSummaryParams(String userId){
        RequestModel request = BaseRequestUtil.getBaseAuthParams();

        request.addParam("userid", userId);
        return request;
    }

    public static RequestModel getTutorEarningsParams(String userId){
        RequestModel request = BaseRequestUtil.getBaseAuthParams();

        request.addParam("userid", userId);
        return request;
    }

    public static RequestModel getTutorReportAbusePArams(String userId, String lessonId,String description){
        RequestModel request = BaseRequestUtil.getBaseAuthParams();

        request.addParam("userid", userId);
        // Report abuse and submit review use "lessonid", while accept and start-after-review use
        // "lesson_id".
        request.addParam("lessonid",lessonId);
        request.addParam("description",description);
        return request;
    }

    public static RequestModel getTutorAcceptLessonParams(String userId, String lessonId){
        RequestModel request = BaseRequestUtil.getBaseAuthParams();

        request.addParam("userid", userId);
        request.addParam("lesson_id", lessonId);
        return request;
    }

    public static RequestModel getTutorSubmitReviewParams(String userId, String lessonId, String rating, boolean isForcedRating, String lessonFeedback, String chatIssueFeedback,
                                                          String studentIssueFeedback, String tutoringIssueFeedback){
        RequestModel request = BaseRequestUtil.getBaseAuthParams();

        request.addParam("userid", userId);
        request.addParam("lessonid", lessonId);
        request.addParam("rating", rating);
        // The forced-rating flag is the only value passed as a boolean rather than a String, so it
        // relies on an addParam overload that takes a boolean. The rating itself already arrives
        // as a String.
        request.addParam("is_forced_rating", isForcedRating);
        request.addParam("lesson_feedback_list", lessonFeedback);
        request.addParam("chat_issue_feedback_text", chatIssueFeedback);
        request.addParam("student_issue_feedback_text", studentIssueFeedback);
        request.addParam("tutoring_issue_feedback_text", tutoringIssueFeedback);
        return request;
    }

    /**
     * This builds the same two keys as getTutorAcceptLessonParams.
     */
    public static RequestModel getTutorStartLessonAfterReviewParams(String userId, String lessonId){
        RequestModel request = BaseRequestUtil.getBaseAuthParams();

        request.addParam("userid", userId);
        request.addParam("lesson_id", lessonId);
        return request;
    }
}
