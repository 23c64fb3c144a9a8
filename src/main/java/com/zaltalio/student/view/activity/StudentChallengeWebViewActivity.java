/*
 * Hosts a challenge page in a WebView built in code and lets the page drive the screen through a
 * JavaScript bridge registered as "Android". onCreate reads the stored user token and the two
 * challenge context extras, then setupWebView loads the page URL that ChallengeUtils derives from
 * that context. The same context feeds the payloads handed back to the page, the origin check
 * applied to every navigation, and analytics. From the bridge the page can start a lesson request
 * built from its payload plus a screenshot, share text, jump to a report, log events or close the
 * screen. Closing can go through a yes/no dialog and, on practice screens, a rate-us dialog whose
 * eligibility arrives over the event bus after a remotely configured delay.
 */
package com.zaltalio.student.view.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.zaltalio.R;
import com.zaltalio.common.analytics.GenericAnalyticsEventModel;
import com.zaltalio.common.data.remote.RemoteConfig;
import com.zaltalio.common.models.RequestModel;
import com.zaltalio.common.utils.AnalyticsUtils;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.BusProvider;
import com.zaltalio.common.utils.CustomPermissionUtils;
import com.zaltalio.common.utils.HLJsonUtils;
import com.zaltalio.common.utils.ImageUtils;
import com.zaltalio.common.utils.LoggerUtils;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.PermissionUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.activity.CustomLoaderView;
import com.zaltalio.interfaces.PermissionsApi;
import com.zaltalio.student.events.networkevents.common.StudentShowRateUsDialogEvent;
import com.zaltalio.student.models.SavedCheckInModel;
import com.zaltalio.student.utils.ChallengeUtils;
import com.zaltalio.student.utils.IntentUtils;
import com.zaltalio.student.view.fragment.AppDialog;
import com.zaltalio.student.view.fragment.AppRatingDialog;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the PermissionsApi callback in onCreate; both callback bodies are empty, so
 * a later grant or denial triggers nothing here.
 */
public class StudentChallengeWebViewActivity extends BaseActivity implements PermissionsApi.PermissionCallback {


    /**
     * Empty holder that receives the WebView in setupWebView; it is hidden while the page loads
     * and shown again at 100% progress.
     */
    @BindView(R.id.webview_container)
    public FrameLayout webviewContainer;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.custom_loading_view)
    public CustomLoaderView customLoaderView;

    public WebView webView;

    /**
     * Read from the "user_id" preference and passed into both payload builders that the page reads
     * through the bridge.
     */
    public String userToken;


    /**
     * Filled from the challenge_context_type and challenge_context_id extras; together they pick
     * the page URL, the origin accepted by isChallengeOrigin, the payloads and analytics fields,
     * and contextType alone decides whether the rate-us check is scheduled.
     */
    public String contextType = null;
    public String contextId = null;
    /**
     * Created in setupWebView; onDestroy uses it to cancel the delayed rate-us check if it has not
     * run yet.
     */
    public Handler mHandler;
    public Runnable mRunnablePostDelayed;
    /**
     * Stays false until a rate-us response arrives, then takes the response's can_review value;
     * finishThisScreen reads it to choose between the rating dialog and a plain finish.
     */
    public Boolean mShowRateUs = false;

    /**
     * Page script calls these methods through the "Android" object, and the calls arrive on a
     * WebView thread rather than the UI thread.
     */
    public class WebViewWebInterface {
        public Context mContext;


        public WebViewWebInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void requestLesson(String payload) {
            // Bridge calls arrive on the WebView's background thread; the screenshot must be taken
            // on the UI thread.
            runOnUiThread(() -> makeLessonRequest(payload));
        }

        /**
         * Shows the page's message, or a fallback server-error text when the page passes null,
         * then finishes without the exit or rate-us dialogs.
         */
        @JavascriptInterface
        public void closeScreen(String message) {
            String toastMessage = message != null ? message :
                    getString(R.string.error_message_server_error_fallback);
            MsgUtils.displayToast(StudentChallengeWebViewActivity.this, toastMessage);
            finish();
        }

        /**
         * The no-argument form goes through finishThisScreen, so an eligible practice session sees
         * the rating dialog before the screen closes.
         */
        @JavascriptInterface
        public void closeScreen() {

            finishThisScreen();
        }

        /**
         * Returns the text form of the payload built from the token and challenge context;
         * getMockTestParams does the same with a different ChallengeUtils builder.
         */
        @JavascriptInterface
        public String getQpackParams() {
            return ChallengeUtils.getQPackJsonPayload(mContext, userToken, contextType, contextId).toString();
        }

        @JavascriptInterface
        public String getMockTestParams() {
            return ChallengeUtils.getAssessViewerPayload(mContext, userToken, contextType, contextId).toString();
        }

        /**
         * Both forms log the close click and open the exit dialog; the no-argument form passes
         * null, which selects the default practice exit text.
         */
        @JavascriptInterface
        public void showExitDialogue() {

            showExitDialogue(null);
        }

        @JavascriptInterface
        public void showExitDialogue(String message) {

            AnalyticsUtils.trackUserClickedOnCloseChallenge();
            showExitAlertDialogueAndFinish(message);
        }


        /**
         * Hands the text to AppUtils with a fixed app package name as the share target.
         */
        @JavascriptInterface
        public void showShareIntent(String text) {
            AppUtils.shareContent(this.mContext, text, "com.whatsapp");
        }

        /**
         * ChallengeUtils shows the message as a toast and opens the report for reportId; this
         * screen then finishes.
         */
        @JavascriptInterface
        public void handleRedirect(String message, String reportId) {

            ChallengeUtils.showToastAndGoToReport(StudentChallengeWebViewActivity.this, message, reportId);
            finish();
        }

        /**
         * Maps the page's JSON onto the generic analytics model and logs nothing when the
         * conversion yields null.
         */
        @JavascriptInterface
        public void trackEvent(String eventJson) {

            GenericAnalyticsEventModel analyticsPayload = HLJsonUtils.convertJSONStringToPOJO(eventJson,
                    GenericAnalyticsEventModel.class);
            if (analyticsPayload != null) {
                AnalyticsUtils.trackGenericEvents(analyticsPayload);
            }
        }

    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_student_challenge_web_view;
    }


    /**
     * Finishes when the intent is null, when either context extra is missing, or when no user id
     * is stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.blockScreenshot(this);
        try {
            // This must run before any WebView exists in the process, so it comes ahead of
            // super.onCreate and setupWebView; it makes the WebView draw the whole document rather
            // than only the visible area when it is rendered for a screenshot.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                WebView.enableSlowWholeDocumentDraw();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        PermissionsApi.getInstance().setPermissionCallback(this);


        userToken = PreferencesUtils.getString(this, "user_id", null);
        if (userToken == null) {
            finish();
        }


        if (getIntent() != null) {
            contextType = getIntent().getStringExtra("challenge_context_type");
            contextId = getIntent().getStringExtra("challenge_context_id");
            if (contextType == null || contextId == null) {
                finish();
            }
        } else {
            finish();
        }
        setupWebView();

    }

    /**
     * Handling Rate Us Dialog polling flow
     */

    private void checkRateUsStatus() {

        // Posts a load-start event with an empty request; the answer comes back asynchronously as
        // OnLoadingFinished or OnLoadingError to the subscribers below.
        StudentShowRateUsDialogEvent.OnLoadingStart onLoadingStart = new StudentShowRateUsDialogEvent.OnLoadingStart(new RequestModel());
        BusProvider.getInstance().post(onLoadingStart);
    }

    /**
     * An error leaves mShowRateUs unchanged, so closing just finishes the screen.
     */
    @Subscribe
    public void showRateUsDialogFailed(StudentShowRateUsDialogEvent.OnLoadingError event) {
        //No implementation needed
    }

    @Subscribe
    public void showRateUsDialogSuccess(StudentShowRateUsDialogEvent.OnLoadingFinished event) {

        // A null response leaves the flag as it was.
        if (event.getResponse() != null)
            mShowRateUs = event.getResponse().getCan_review();
    }

    /**
     * Every close that may prompt for a rating goes through here: when mShowRateUs is true the
     * rating dialog decides when the activity finishes, otherwise it finishes at once.
     */
    private void finishThisScreen() {

        if (mShowRateUs) {
            showAppRatingDialog();
        } else {
            finish();
        }

    }

    /**
     * Logs the impression, then shows the rating dialog for the "PRACTICE" entry. Cancelling
     * finishes the screen. Rating sets the shown-preference flag, logs the click, calls
     * AppUtils.rateApp and cancels the dialog.
     */
    private void showAppRatingDialog() {

        //Track Event to see how many time user has been seeing rate us dialog.
        AnalyticsUtils.trackStudentViewedRateUsPlaystore(getString(R.string.rate_us_entry_practice));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // When no fragment manager is available the dialog is skipped and the screen finishes
        // directly.
        if (fragmentManager != null) {
            AppRatingDialog appRatingDialog = AppRatingDialog.getInstance("PRACTICE");
            appRatingDialog.setAppRatingDialogListener(new AppRatingDialog.AppRatingDialogListener() {
                @Override
                public void onCancel() {

                    finish();
                }

                @Override
                public void onRatingButtonClick(Dialog dialog) {

                    PreferencesUtils.setBoolean(StudentChallengeWebViewActivity.this,
                            "PREF_IS_RATING_DIALOG_SHOWN", true);

                    //Track Event when user click on Rate Us on playstore.
                    AnalyticsUtils.trackStudentClickedRateUsPlaystore(getString(R.string.rate_us_entry_practice));

                    AppUtils.rateApp(StudentChallengeWebViewActivity.this);

                    dialog.cancel();

                }
            });
            appRatingDialog.show(fragmentManager, AppConstants.APP_DIALOG_TAG);
        } else {
            finish();
        }

    }

    /**
     * The left (yes) button logs with the challenge context and goes through finishThisScreen, so
     * it may still show the rating dialog; the right (no) button logs and only dismisses.
     */
    private void showExitAlertDialogueAndFinish(String message) {

        String contentTobeShown = message != null ? message : this.getResources().getString(R.string.message_exit_dialogue_during_practice);
        AppDialog.construct(
                2,
                null,
                contentTobeShown,
                this.getResources().getString(R.string.button_text_yes),
                this.getResources().getString(R.string.button_text_no),
                0,
                new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogLeftButtonClick(Dialog dialog) {
                        AnalyticsUtils.trackUserClickedYesOnCloseChallenge(contextType, contextId);
                        finishThisScreen();
                    }

                    @Override
                    public void onDialogRightButtonClick(Dialog dialog) {
                        AnalyticsUtils.trackUserClickedNoOnCloseChallenge(contextType, contextId);
                        dialog.dismiss();
                    }
                }).show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
    }


    /**
     * Renders the WebView to a bitmap, saves it through ImageUtils and returns the saved file's
     * path.
     */
    private String getScreenShot() {
        Bitmap webViewBitmap = ImageUtils.getWebviewScreenShotBitmap(webView);
        String filePath = ImageUtils.getFilePathFromBitmap(this, webViewBitmap);
        LoggerUtils.d("hl-Log-2", "Screenshot filepath - " + filePath);
        return filePath;
    }

    /**
     * Same capture and save as getScreenShot, but returns a file-scheme URI string built from the
     * path; this is the value makeLessonRequest forwards.
     */
    private String getScreenShotUri() {
        Bitmap webViewBitmap = ImageUtils.getWebviewScreenShotBitmap(webView);
        String filePath = ImageUtils.getFilePathFromBitmap(this, webViewBitmap);
        LoggerUtils.d("hl-Log-2", "Screenshot filepath - " + filePath);
        File imgFile = new File(filePath);
        Uri imageUri = Uri.fromFile(imgFile);
        return imageUri.toString();
    }

    /**
     * Captures and sends only when PermissionUtils reports the permission as held, with 112 passed
     * as the request code; when hasPermission returns false, this call makes no lesson request.
     */
    private void makeLessonRequest(String inputPayload) {
        String screenShotPath = null;
        if (PermissionUtils.hasPermission(this,
                CustomPermissionUtils.getChallengeLessonRequestPermission(),
                getString(R.string.message_rationale_challenge_lesson_request),
                112)) {
            screenShotPath = getScreenShotUri();
            lessonRequest(screenShotPath, inputPayload);
        }
    }

    /**
     * When the payload has image_url, the resolution type is 5 and the page's image is used;
     * otherwise it is 4 and the screenshot URI is used. challenge_uuid and est_data are optional.
     * If result is not valid JSON, the constructor throws before anything is set, so the type
     * stays -1 and the other values stay null; the intent is still built and started with them.
     */
    public void lessonRequest(String screenShotPath, String result) {

        String imageUrl = null;
        String challengeUuid = null;
        SavedCheckInModel savedEstQuestion = null;
        int resolutionType = -1;

        try {

            // parse the JSON payload
            JSONObject jsonPayload = new JSONObject(result);

            if (jsonPayload.has("image_url")) {
                resolutionType = 5;
                imageUrl = jsonPayload.getString("image_url");
            } else {
                resolutionType = 4;
                imageUrl = screenShotPath;
            }

            if (jsonPayload.has("challenge_uuid")) {
                challengeUuid = jsonPayload.getString("challenge_uuid");
            }

            if (jsonPayload.has("est_data")) {
                // getJSONObject throws if est_data is not an object; the catch below then keeps
                // the type and image already set. The object is turned back into text so
                // HLJsonUtils can map it to SavedCheckInModel.
                String estPayload = jsonPayload.getJSONObject("est_data").toString();
                savedEstQuestion = HLJsonUtils.convertJSONStringToPOJO(estPayload, SavedCheckInModel.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = IntentUtils.getResolvedLessonRequestIntent(this, resolutionType, imageUrl, challengeUuid,
                savedEstQuestion);

        startActivity(intent);


    }

    /**
     * Creates the WebView in code and attaches the bridge, settings and both clients before adding
     * it to the container and loading the page, then schedules the rate-us check.
     */
    private void setupWebView() {


        // Remote inspection of page content is switched on only on API 19 and later, and only when
        // the DEBUG_MODE resource is true.
        if (Build.VERSION.SDK_INT >= 19) {
            if (getResources().getBoolean(R.bool.DEBUG_MODE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        webView = new WebView(this);
        // JavaScript is enabled just below; without it page script could not call this object.
        webView.addJavascriptInterface(new WebViewWebInterface(this), "Android");
        final WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);

        setCacheBasedOnBuildType(settings);


        webView.setWebViewClient(new CustomWebViewClient());
        webView.setWebChromeClient(new CustomWebChromClient());
        webviewContainer.addView(webView);
        logger("=== StudentChallengeWEbView --- contextType : " + contextType + " --- contextId: " + contextId);

        webView.loadUrl(ChallengeUtils.getHtmlLocation(contextType, contextId));

        // Rate Us Dialog Handling code.
        mHandler = new Handler();
        mRunnablePostDelayed = new Runnable() {
            @Override
            public void run() {
                checkRateUsStatus();
            }
        };

        // Rate Us status is checked only on the Practice screen
        if (ChallengeUtils.isPractice(contextType) && UserSessionUtil.shouldShowRateUs(this)) {
            // The remote-config value is in seconds; for example, 30 becomes 30000 ms. The long
            // literal keeps the multiplication in long arithmetic.
            mHandler.postDelayed(mRunnablePostDelayed, RemoteConfig.INSTANCE.getPracticeRateUsCheckTimeSec() * 1000L);
        }
    }

    /**
     * A URI counts as the challenge's own when its scheme and authority match those of the current
     * page URL, ignoring case; path and query are not compared. A different path on the same host
     * matches, but a different port changes the authority and does not. A null URI, a base URL
     * without a scheme or a URI without one gives false.
     */
    private boolean isChallengeOrigin(Uri uri) {
        Uri base = Uri.parse(ChallengeUtils.getHtmlLocation(contextType, contextId));
        if (uri == null || base.getScheme() == null || !base.getScheme().equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        String baseAuthority = base.getAuthority();
        String authority = uri.getAuthority();
        return baseAuthority == null ? authority == null : baseAuthority.equalsIgnoreCase(authority);
    }

    /**
     * Same-origin URLs load inside the WebView; anything else goes to another app through
     * ACTION_VIEW. When no app can handle it, the exception is printed and the navigation is
     * dropped.
     */
    private void handleNavigation(WebView view, Uri uri) {
        if (isChallengeOrigin(uri)) {
            view.loadUrl(uri.toString());
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * With DEBUG_MODE on, the cache is bypassed and content is fetched from the network on every
     * load; otherwise the default cache rules apply.
     */
    private void setCacheBasedOnBuildType(WebSettings settings) {
        if (getResources().getBoolean(R.bool.DEBUG_MODE)) {
            // On Debug mode, turn off caching
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
    }

    /**
     * Cancels the pending rate-us check so it cannot post after the screen is gone, then blanks
     * and destroys the WebView before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        // Removing call back if running
        try {
            if (mHandler != null) {
                mHandler.removeCallbacks(mRunnablePostDelayed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (webView != null) {
            webView.removeAllViews();
            webView.loadUrl("about:blank");
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Back first steps through the page's history; only when there is none does it log and show
     * the exit dialog. Returning true consumes the key, so default back handling never finishes
     * the activity here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        AnalyticsUtils.trackUserClickedBackButtonToCloseChallenge();
                        showExitAlertDialogueAndFinish(null);
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both overrides send the URL through handleNavigation and return true, so the WebView never
     * follows a link on its own; the String form serves older API levels and the request form
     * serves API 24 and later.
     */
    public class CustomWebViewClient extends WebViewClient {

        private CustomWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            handleNavigation(view, Uri.parse(url));
            return true;

        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            handleNavigation(view, request.getUrl());
            return true;
        }
    }

    /**
     * Mirrors load progress in the bar and swaps the loader views with the WebView container.
     */
    public class CustomWebChromClient extends WebChromeClient {

        private CustomWebChromClient() {
        }

        @Override
        public void onProgressChanged(WebView view, final int newProgress) {
            progressBar.setProgress(newProgress);
            // At 100 the loaders hide and the page shows. Below 100, views switch only when the
            // bar is not already visible: 10 switches to loading, 40 changes nothing, and 100
            // shows the page.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
                customLoaderView.setVisibility(View.GONE);
                webviewContainer.setVisibility(View.VISIBLE);
            } else {
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                    customLoaderView.setVisibility(View.VISIBLE);
                    webviewContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // No implementation needed
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        // No implementation needed
    }
}
