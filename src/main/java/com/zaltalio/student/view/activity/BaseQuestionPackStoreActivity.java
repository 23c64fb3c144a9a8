/*
 * Base for store screens that deal with question packs. It finishes the screen when no user id is
 * stored, and opens a book checkout screen only while a connection is available. It starts a pack
 * change by posting a loading-start event on the shared bus. The finished and error events come
 * back to the two subscriber methods, which close the progress dialog and pass the event to
 * ChallengeUtils. The static helpers only send click analytics, so they need no activity instance.
 */
package com.zaltalio.student.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.NetworkUtil;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.BaseNetworkActivity;
import com.zaltalio.student.data.remote.StudentAPIRequestUtil;
import com.zaltalio.student.events.networkevents.ChangeQuestionPackEvent;
import com.zaltalio.student.models.QuestionPackGroupDetailModel;
import com.zaltalio.student.models.QuestionPackGroupModel;
import com.zaltalio.student.models.QuestionPackModel;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.utils.ChallengeUtils;
import com.zaltalio.student.utils.IntentUtils;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseQuestionPackStoreActivity extends BaseNetworkActivity {

    /**
     * Read from preferences in onCreate; a null value means no stored user, and the screen is
     * finished.
     */
    public String userId;

    @Override
    public View getContentView() {
        // There is no content view of its own, so null is returned.
        return null;
    }

    @Override
    public void onNoInternetLayoutTap() {

    }

    @Override
    public void onEmptyContentLayoutTap() {

    }

    public void goToQuestionPackGroupSelectorPage(QuestionPackGroupDetailModel questionPackGroupDetailResponse) {
        // Connectivity is checked first so checkout only opens online; offline, a no-internet
        // toast is shown and nothing starts.
        if (NetworkUtil.getConnectivityStatusString(this)) {
            Intent qpClickIntent = IntentUtils.getBookCheckoutIntent(this, questionPackGroupDetailResponse.getBookId());

            startActivity(qpClickIntent);

        } else {
            MsgUtils.displayToast(this, R.string.error_internet_unavailable);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null default makes a missing preference show up as null, which the next check turns
        // into finish().
        userId = PreferencesUtils.getString(this, "user_id", null);
        if (userId == null) {
            finish();
        }
    }

    @Subscribe
    public void onPackChangedLoaded(ChangeQuestionPackEvent.OnLoadingFinished event) {
        // The progress dialog is dismissed before the result is handled, on both the success and
        // the error path.
        dismissProgressDialog();
        ChallengeUtils.handlePackChangeSuccess(this, event);
    }

    @Subscribe
    public void onPackChangedLoadingFailed(ChangeQuestionPackEvent.OnLoadingError event) {
        dismissProgressDialog();
        ChallengeUtils.handlePackChangeLoadingFailed(this, event);
    }

    public static void changeQuestionPack(String questionPackId, String questionPackGroupId) {
        // Fire-and-forget: the params travel in an OnLoadingStart event, and the outcome arrives
        // later through onPackChangedLoaded or onPackChangedLoadingFailed on a subscribed
        // instance.
        BusProvider.getInstance().post(new ChangeQuestionPackEvent.OnLoadingStart(StudentAPIRequestUtil.getQuestionPackChangeParams(questionPackId, questionPackGroupId)));
    }

    public static void trackQuestionPackGroupClickAnalytics(String topicName, String source, QuestionPackGroupModel questionPackGroup, String location) {
        AnalyticsUtils.trackStudentClickedOnQuestionPackGroup(topicName, questionPackGroup.getProductName(), questionPackGroup.isFree(), source, location);
    }

    public static void trackStudentClickedOnQuestionPack(Context context, QuestionPackModel questionPack, String source, String location) {
        // Analytics fire only when a saved check-in with a topic exists, because the topic name is
        // the first value sent; otherwise the click is not tracked.
        SavedCheckInModel savedCheckInModel = UserSessionUtil.getSavedCheckInEST(context);
        if (savedCheckInModel != null && savedCheckInModel.getTopic() != null) {
            AnalyticsUtils.trackStudentClickedOnQuestionPack(savedCheckInModel.getTopic().getName(), questionPack.getQuestionPackGroupName(), questionPack.getQuestionPackName(), source, location);
        }
    }
}
