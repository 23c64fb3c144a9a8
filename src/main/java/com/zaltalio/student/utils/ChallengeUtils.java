/*
 * Routes the student app into challenge screens and builds the data those screens receive. Each
 * load method passes a context type key and an id to launchChallengeWebView. That method starts
 * the activity from getQpackActivity with both values as extras. The payload and URL builders
 * switch on the same keys: the quiz-pack modes get the question pack page and a nested data
 * object, while the two mock modes get the assessment viewer URL and a user object. Other helpers
 * react to pack change events or open the dashboard, the pack group detail or the purchase screen.
 */
package com.zaltalio.student.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zaltalio.ZaltaLioApp;
import com.zaltalio.R;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.student.events.networkevents.ChangeQuestionPackEvent;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.activity.StudentQuestionPackGroupDetailActivity;
import com.zaltalio.student.view.fragment.AppDialog;
import com.zaltalio.student.view.fragment.bottomnavbar.passport.PurchasePassportActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeUtils extends BaseChallengeUtils {
    /**
     * Context type keys. Each value is stored under CONTEXT_TYPE and is what isPractice, the
     * payload builders and getHtmlLocation switch on.
     */
    public static final String TEST_KEY = "insti_test";
    public static final String HOMEWORK_KEY = "homework";
    public static final String PRACTICE_KEY = "practice";
    public static final String PREVIEW_KEY = "preview";
    public static final String MOCK_TEST = "test_mode";
    public static final String MOCK_SOLUTION = "solution_mode";
    public static final String SHARED_KEY = "shared";



    /**
     * Intent extra names under which launchChallengeWebView stores the context type and the id.
     */
    public static final String CONTEXT_TYPE = "challenge_context_type";
    public static final String CONTEXT_ID = "challenge_context_id";

    public static void loadTestChallenge(Context context, String challengeID) {
        launchChallengeWebView(context, TEST_KEY, challengeID);
    }

    public static void loadHomeWorkChallenge(Context context, String challengeID) {
        launchChallengeWebView(context, HOMEWORK_KEY, challengeID);
    }

    public static void loadPracticeChallenges(Context context, String questionPackId) {
        launchChallengeWebView(context, PRACTICE_KEY, questionPackId);
    }

    public static void loadSharedChallenge(Context context,String challengeID){
        launchChallengeWebView(context, SHARED_KEY, challengeID);
    }

    public static void loadMockTest(Context context, String assignmentId) {
        launchChallengeWebView(context, MOCK_TEST, assignmentId);
    }

    public static void loadMockTestSolution(Context context, String assignmentId) {
        launchChallengeWebView(context, MOCK_SOLUTION, assignmentId);
    }
    public static void loadPreviewChallenges(Context context, String questionPackId) {
        launchChallengeWebView(context, PREVIEW_KEY, questionPackId);
    }


    /**
     * Starts the challenge web view with the given context type and id.
     *
     * @param context      current activity/app context
     * @param layer        challenge context type
     * @param questionPack challenge context id
     */
    public static void launchChallengeWebView(Context context, String layer, String questionPack) {
        // The target activity comes from the inherited getQpackActivity instead of being named
        // here.
        Intent intent = new Intent(context, getQpackActivity());
        intent.putExtra(CONTEXT_TYPE, layer);
        intent.putExtra(CONTEXT_ID, questionPack);

        context.startActivity(intent);
    }

    public static void handlePackChangeSuccess(Context context, ChangeQuestionPackEvent.OnLoadingFinished event) {
        // Only a "success" status stores the selected pack id, saves the check-in data and opens
        // practice on that pack; any other status is ignored.
        if (event.getResponse().getStatus().equals("success")) {
            PreferencesUtils.setString(context, "question_pack_id", event.getResponse().getSelectedPackId());
            UserSessionUtil.saveCheckedInData(context,event.getResponse().getSavedCheckInModel());
            loadPracticeChallenges(context, event.getResponse().getSelectedPackId());
        }
    }

    public static void handlePackChangeLoadingFailed(Context context, ChangeQuestionPackEvent.OnLoadingError event) {
        // Response code 445 shows a dialog whose right button dismisses it and whose left button
        // does nothing. Any other failure only shows a short toast. The dialog path casts context
        // to BaseActivity, so callers must pass one.
        if (event.getResponseCode() == 445) {
            AppDialog.construct(1,
                    null,
                    event.getErrorMessage(),
                    null,
                    context.getString(R.string.app_dialog_okay),
                    0,
                    new AppDialog.TwoButtonDialogListener() {
                        @Override
                        public void onDialogRightButtonClick(Dialog fragmentDialog) {
                            fragmentDialog.dismiss();
                        }

                        @Override
                        public void onDialogLeftButtonClick(Dialog fragmentDialog) {

                        }
                    }).show(((BaseActivity) context).getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
        } else {
            MsgUtils.displayToast(context, event.getErrorMessage(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * This function shows a Toast with given String & start Dashboard activity.
     *
     * @param context     current activity/app context
     * @param toastString Toast string message
     * @param selectTab   tab to select on the dashboard
     */
    public static void showToastAndGoToReport(Context context, String toastString, String selectTab) {
        // The toast is shown before the dashboard starts, and the tab name travels in the
        // select_tab_extra extra.
        MsgUtils.displayToast(context, toastString);

        Intent intent1 = new Intent(context, StudentDashboardActivity.class);
        intent1.putExtra("select_tab_extra", selectTab);
        context.startActivity(intent1);
    }

    /**
     * Returns true for the five quiz-pack keys and false for the two mock modes and any unknown
     * value; a null type throws NullPointerException from the string switch.
     */
    public static boolean isPractice(String typeOfChallenge) {
        switch (typeOfChallenge) {
            case PRACTICE_KEY:
            case PREVIEW_KEY:
            case HOMEWORK_KEY:
            case TEST_KEY:
            case SHARED_KEY:
                return true;
            default:
                return false;
        }
    }

    public static void goToQPGDetail(Context context, String pgid) {
        Intent intent = new Intent(context, StudentQuestionPackGroupDetailActivity.class);
        intent.putExtra("qpg_id_extra", pgid);
        context.startActivity(intent);
    }

    /**
     * Builds an object with assessment_id, purpose and user. The user object gets the name and
     * token only for the mock test and mock solution modes; for any other layer it stays empty.
     */
    public static JSONObject getAssessViewerPayload(Context context, String token, String layer, String assignmentId) {

        JSONObject payloadJSON = new JSONObject();

        JSONObject user = new JSONObject();
        // Falls back to an empty name when no first name is stored.
        final String name = PreferencesUtils.getString(context, "first_name", "");

        try {
            payloadJSON.put("assessment_id",assignmentId);
            payloadJSON.put("purpose", layer);
            switch (layer) {
                case MOCK_TEST:
                case MOCK_SOLUTION:
                    user.put("name",name);
                    user.put("token",token);
                    break;
                default:

            }

            payloadJSON.put("user", user);

        } catch (JSONException e) {
            // A JSON failure is only logged, and whatever was added before it is still returned.
            e.printStackTrace();
        }


        return payloadJSON;

    }

    /**
     * Builds a flat object with the token, both base URLs and the purpose, plus a nested object
     * stored under the layer key itself. Example: layer "shared" with id "c9" yields "shared":
     * {"challenge_id": "c9"}, while layer "practice" puts the id under pack_id instead.
     */
    public static JSONObject getQPackJsonPayload(Context context, String token, String layer, String questionPack) {
        JSONObject payload = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            payload.put("token",token);
            payload.put("engage_base_url", context.getString(R.string.ENGAGE_BASE_URL));
            payload.put("webapp_base_url", context.getString(R.string.APP_BASE_URL));
            payload.put("purpose", layer);
            switch (layer){
                case PRACTICE_KEY:
                case HOMEWORK_KEY:
                case TEST_KEY:
                case PREVIEW_KEY:
                    data.put("pack_id",questionPack);
                    break;
                case SHARED_KEY:
                    data.put("challenge_id",questionPack);
                    break;
                case MOCK_TEST:
                case MOCK_SOLUTION:
                    data.put("assignment_id",questionPack);
                    break;

                // An unknown layer still gets an empty nested object under its own key.
                default:
            }
            payload.put(layer,data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * The five quiz-pack layers share one page URL, the mock modes get a per-assessment URL, and
     * any other layer gets about:blank.
     */
    public static String getHtmlLocation(String layer, String pack) {
        switch (layer) {
            case SHARED_KEY:
            case TEST_KEY:
            case HOMEWORK_KEY:
            case PREVIEW_KEY:
            case PRACTICE_KEY:
                return ZaltaLioApp.get().getString(R.string.QPACK_URL);
            case MOCK_TEST:
            case MOCK_SOLUTION:
                // String.replace swaps every "XXX" in the template for the id. For example, a
                // template ending in /XXX with pack "a1" ends in /a1.
                return ZaltaLioApp.get().getString(R.string.ASSESS_VIEWER_URL).replace("XXX", pack);
            default:
                return "about:blank";
        }
    }

    /**
     * Personal packs log the buy-passport click and open the purchase screen; other locked packs
     * open in preview mode instead.
     */
    public static void handleLockedPack(Context context, String packId, boolean isPersonal) {
        if (isPersonal) {
            AnalyticsUtils.trackUserClickedOnBuyPassportOnPack(packId);
            context.startActivity(new Intent(context, PurchasePassportActivity.class));
        } else {
            loadPreviewChallenges(context, packId);
        }
    }
}
