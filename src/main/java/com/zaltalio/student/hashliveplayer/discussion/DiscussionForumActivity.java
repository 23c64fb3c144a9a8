/*
 * Hosts a discussion forum in a WebView that is built in code and placed into a layout container,
 * and signs the user in by loading an SSO URL assembled from string resources and the launching
 * intent. Session values read from preferences are handed to page scripts through a JavaScript
 * bridge, which returns them only while the current page's host matches the forum or SSO host; the
 * WebView client keeps that host up to date. File uploads and downloads both pass a permission
 * check keyed by a request code, and the permission callbacks resume the image picker or the
 * download. onCreate must load the session and resolve the URLs before the WebView is set up and
 * the first page loads.
 */
package com.zaltalio.student.hashliveplayer.discussion;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.zaltalio.R;
import com.zaltalio.common.utils.AppConstants;
import com.zaltalio.common.utils.CustomPermissionUtils;
import com.zaltalio.common.utils.PermissionUtils;
import com.zaltalio.common.utils.PreferencesUtils;
import com.zaltalio.common.utils.UserSessionUtil;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.activity.CustomLoaderView;
import com.zaltalio.common.view.activity.SplashActivity;
import com.zaltalio.interfaces.PermissionsApi;
import com.zaltalio.student.view.activity.StudentDashboardActivity;
import com.zaltalio.student.view.fragment.AppDialog;
import com.zaltalio.tutor.view.activity.TutorDashboardActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscussionForumActivity extends BaseActivity implements DownloadListener, PermissionsApi.PermissionCallback {

    @BindView(R.id.webview_container)
    FrameLayout webviewContainer;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.custom_loading_view)
    CustomLoaderView customLoaderView;

    /**
     * Created in setupWebView rather than bound from the layout, so it exists only after onCreate
     * has reached that call.
     */
    private WebView webView;

    /**
     * Built by resolveForumUrls from the DISCUSS_SSO_URL template and loaded on create and on
     * every new intent.
     */
    private String ssoUrl;

    /**
     * The forum landing page; onPageFinished clears back history when this exact URL finishes
     * loading.
     */
    private String baseUrl;

    /**
     * Pending upload callback from the page; it is answered once, with a result or null, and then
     * cleared so a later chooser starts fresh.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * -1 marks a missing id and, together with a null username, sends the user to the splash
     * screen.
     */
    private int userDbId;

    private String username;

    private String email;

    private String displayName;

    private boolean hasPassport;

    /**
     * Kept together with downloadFileName so that a permission grant for request 113 can resume
     * the download, and cleared when that permission is denied.
     */
    private String downloadUrl;

    private String downloadFileName;

    /**
     * Written by WebView client callbacks on the UI thread and read by the JavaScript bridge,
     * whose methods run on a WebView background thread, hence volatile.
     */
    private volatile String currentPageHost;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_discussion_forum;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remote debugging of web contents is switched on only when the DEBUG_MODE resource is
        // true.
        if (getResources().getBoolean(R.bool.DEBUG_MODE)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Permission results come back through onPermissionGranted and onPermissionDenied,
        // dispatched by request code.
        PermissionsApi.getInstance().setPermissionCallback(this);

        loadUserSession();
        resolveForumUrls();

        // setupWebView needs ssoUrl and the session fields set above, because the first load and
        // the bridge use them.
        setupWebView();
        webView.loadUrl(ssoUrl);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes resolveForumUrls read the new intent's extras and data
        // instead of the ones from launch.
        setIntent(intent);
        resolveForumUrls();
        webView.loadUrl(ssoUrl);
    }

    private void setupWebView() {
        webView = new WebView(this);
        // Page scripts reach getDiscourseParams through this "Android" name.
        webView.addJavascriptInterface(new WebViewWebInterface(DiscussionForumActivity.this),
                "Android");
        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        setCacheBasedOnBuildType(webViewSettings);
        webView.setWebViewClient(new ForumWebViewClient());
        webView.setWebChromeClient(new FileChooserChromeClient());

        webviewContainer.addView(webView);
        webView.setDownloadListener(this);
    }

    private void loadUserSession() {
        userDbId = PreferencesUtils.getInt(this, "user_db_id", -1);
        username = PreferencesUtils.getString(this, "username", null);
        email = PreferencesUtils.getString(this, "Email", null);
        // A missing username or id starts the splash screen and finishes this activity.
        if (username == null || userDbId == -1) {
            startActivity(new Intent(DiscussionForumActivity.this, SplashActivity.class));
            finish();
        }
        displayName = UserSessionUtil.getDisplayName(this);
        hasPassport = PreferencesUtils.getBoolean(this, "user_has_passport", false);
    }

    private void setCacheBasedOnBuildType(WebSettings webViewSettings) {
        if (getResources().getBoolean(R.bool.DEBUG_MODE)) {
            webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webViewSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
    }

    /**
     * The base URL is chosen in this order: a non-empty "course_forum_url" extra, otherwise the
     * intent's data URI, otherwise DISCUSS_BASE_URL. When the extra is present but empty, the data
     * URI is not consulted and the default stays. For example, template "A?r=XXX" with base "B"
     * gives "A?r=B". Because ssoUrl is re-read from the resource on each call, repeated calls
     * never apply the replacement twice.
     */
    private void resolveForumUrls() {
        ssoUrl = getString(R.string.DISCUSS_SSO_URL);
        baseUrl = getString(R.string.DISCUSS_BASE_URL);
        if (getIntent() != null) {
            if (getIntent().hasExtra("course_forum_url")) {
                String forumUrl = getIntent().getStringExtra("course_forum_url");
                if (forumUrl != null && !forumUrl.isEmpty()) {
                    baseUrl = forumUrl;
                }
            } else {
                Uri uri = getIntent().getData();
                String requestedUrl = null;
                if (uri != null) {
                    requestedUrl = uri.toString();
                }
                if (requestedUrl != null) {
                    baseUrl = requestedUrl;
                }
            }
        }
        // The SSO URL template carries the forum URL in place of "XXX"
        this.ssoUrl = this.ssoUrl.replace("XXX", baseUrl);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String disposition, String mimetype,
                                long length) {
        // The URL and the guessed file name are stored before the permission check. If
        // hasPermission returns false, the download starts only later, from onPermissionGranted
        // with code 113.
        downloadUrl = url;
        downloadFileName = URLUtil.guessFileName(downloadUrl, disposition, mimetype);
        if (PermissionUtils.hasPermission(DiscussionForumActivity.this,
                CustomPermissionUtils.getMediaPermissions(),
                getString(R.string.message_rationale_storage_permission),
                113)) {
            startImageDownload();
        }
    }

    private void startImageDownload() {
        // The file is saved under its guessed name in the public Downloads directory, and a
        // notification shows when it completes. If no DownloadManager service is returned, an
        // error toast is shown instead.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                downloadFileName);
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        if (manager != null) {
            manager.enqueue(request);
            Toast.makeText(getApplicationContext(), getString(R.string.message_image_downloading),
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.message_image_download_error),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches openImagePickerIntent. A cancelled pick, or one with no data
        // string, still delivers null so the page's file input is released.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 1 && filePathCallback != null) {
                Uri[] result = null;
                if (resultCode == Activity.RESULT_OK) {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        result = new Uri[]{Uri.parse(dataString)};
                    }
                }
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. The quit dialog appears only when no history is
        // left, which is always the case on the landing page because onPageFinished clears history
        // there.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        showQuitDialog();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    private void showQuitDialog() {
        AppDialog.construct(2, null,
                getResources().getString(R.string.message_quit_discussion_forum),
                getResources().getString(R.string.button_text_yes),
                getResources().getString(R.string.button_text_no),
                0,
                new AppDialog.TwoButtonDialogListener() {
                    @Override
                    public void onDialogLeftButtonClick(Dialog dialog) {
                        // When this activity is the task root, a dashboard is started before
                        // finishing, so the task is not left empty.
                        if (isTaskRoot()) {
                            redirectToDashboardActivity();
                        }
                        finish();
                    }

                    @Override
                    public void onDialogRightButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show(getSupportFragmentManager(), AppConstants.APP_DIALOG_TAG);
    }

    private void redirectToDashboardActivity() {
        // A usertype of "0" selects the student dashboard; any other value selects the tutor
        // dashboard.
        String userType = PreferencesUtils.getString(this, "usertype", null);
        Class dashboardClass = null;
        if (userType.contentEquals("0")) {
            dashboardClass = StudentDashboardActivity.class;
        } else {
            dashboardClass = TutorDashboardActivity.class;
        }
        startActivity(new Intent(DiscussionForumActivity.this, dashboardClass));
    }

    @Override
    protected void onDestroy() {
        destroyWebView();
        super.onDestroy();
    }

    private void destroyWebView() {
        if (webView != null) {
            webView.removeAllViews();
            webView.loadUrl("about:blank");
            webView.destroy();
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // These codes are the ones passed to hasPermission: 101 from onShowFileChooser and 113
        // from onDownloadStart. For 113 the stored fields are checked again, because a denial
        // clears them.
        switch (requestCode) {
            case 101:
                openImagePickerIntent();
                break;
            case 113:
                if (downloadUrl != null && downloadFileName != null) {
                    startImageDownload();
                }
                break;
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        switch (requestCode) {
            case 101:
                // Answering the pending callback with null lets the page's file input accept a new
                // selection.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                break;
            case 113:
                downloadUrl = null;
                downloadFileName = null;
                break;
        }
    }

    /**
     * Hosts are compared case-insensitively with the hosts of both resource URLs, not with a
     * baseUrl taken from the intent. A course forum on another host therefore gets empty params,
     * and a null host gives false.
     */
    private boolean isForumHost(String host) {
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(getString(R.string.DISCUSS_BASE_URL)).getHost())
                || host.equalsIgnoreCase(Uri.parse(getString(R.string.DISCUSS_SSO_URL)).getHost());
    }

    private class ForumWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
            currentPageHost = url != null ? Uri.parse(url).getHost() : null;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            // Also covers URL changes that are recorded in history without a new onPageStarted, so
            // the bridge check follows in-page navigation.
            currentPageHost = url != null ? Uri.parse(url).getHost() : null;
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Back navigation should not lead past the forum's landing page
            if (url.contentEquals(baseUrl)) {
                webView.clearHistory();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // mailto links open an email app through ACTION_SENDTO, and a missing app is only
            // logged. Every other URL is loaded in this same WebView, and true is returned because
            // the load was handled here.
            if (url.startsWith("mailto:")) {
                try {
                    startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        /**
         * API 24 and later call this request-based overload; older versions use the string one
         * above, with the same routing.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri requestUri = request.getUrl();
            if (requestUri.toString().startsWith("mailto:")) {
                try {
                    startActivity(new Intent(Intent.ACTION_SENDTO, requestUri));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                view.loadUrl(requestUri.toString());
            }
            return true;
        }
    }

    private class FileChooserChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // At 100 the loader is hidden and the page is shown. Below 100 the loader is shown
            // only if the bar is not already visible, so repeated progress updates do not toggle
            // views again.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
                customLoaderView.setVisibility(View.GONE);
                webviewContainer.setVisibility(View.VISIBLE);
            } else if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
                customLoaderView.setVisibility(View.VISIBLE);
                webviewContainer.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallb,
                                         FileChooserParams fileChooserParams) {
            // A still-pending callback from an earlier chooser is answered with null before it is
            // replaced.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = filePathCallb;

            if (PermissionUtils.hasPermission(DiscussionForumActivity.this,
                    CustomPermissionUtils.getMediaPermissions(),
                    getString(R.string.message_rationale_storage_permission),
                    101)) {
                openImagePickerIntent();
            }
            // Returning true tells the WebView that the chooser is handled here and that
            // filePathCallback will be answered later.
            return true;
        }
    }

    private void openImagePickerIntent() {
        // Only images can be picked, through the system chooser; request code 1 brings the result
        // back to onActivityResult.
        Intent imagePickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        imagePickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        imagePickerIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, imagePickerIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE,
                getString(R.string.title_image_picker_in_discourse));

        startActivityForResult(chooserIntent, 1);
    }

    private class WebViewWebInterface {
        WebViewWebInterface(Context context) {
        }

        @JavascriptInterface
        public String getDiscourseParams() {
            // Returns "{}" unless the current page is on the forum or SSO host; otherwise it
            // returns the five session values. org.json drops a key whose value is null, so a
            // missing email or name is left out rather than sent as null.
            JSONObject discourseParams = new JSONObject();
            if (!isForumHost(currentPageHost)) {
                return discourseParams.toString();
            }
            try {
                discourseParams.put("email", email);
                discourseParams.put("user_db_id", userDbId);
                discourseParams.put("username_disp", username);
                discourseParams.put("name", displayName);
                discourseParams.put("passport_user", hasPassport);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return discourseParams.toString();
        }
    }
}
