/*
 * Shows a blog page, given as an http or https URL in the "blog_url" extra, inside a WebView built
 * in code and added to a container. onCreate blocks screenshots, validates the URL and builds the
 * WebView. The inner WebViewClient keeps web links in the view and hands other schemes to an
 * outside app. The WebChromeClient swaps the loader and the page as loading progresses. The back
 * key walks page history before closing, and onDestroy tears the WebView down.
 */
package com.zaltalio.student.view.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.zaltalio.R;
import com.zaltalio.common.utils.MsgUtils;
import com.zaltalio.common.utils.kotlin.AppUtils;
import com.zaltalio.common.view.activity.BaseActivity;
import com.zaltalio.common.view.activity.CustomLoaderView;

public class BlogWebViewActivity extends BaseActivity {

    @BindView(R.id.webview_container)
    public FrameLayout webviewContainer;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.custom_loading_view)
    public CustomLoaderView customLoaderView;

    public String blogUrl;
    public WebView webView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.blockScreenshot(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android requires this before any WebView is created, so it runs ahead of
            // super.onCreate and setupWebView.
            WebView.enableSlowWholeDocumentDraw();
        }
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            blogUrl = getIntent().getStringExtra("blog_url");
            // A missing extra or a non-web scheme, such as a file: or intent: URL, finishes the
            // screen.
            if (blogUrl == null || !isWebUrl(blogUrl)) {
                finish();
            }
        } else {
            finish();
        }
        setupWebView();
    }

    private void setupWebView() {
        // Remote debugging of web contents is enabled only when the DEBUG_MODE resource is true.
        if (getResources().getBoolean(R.bool.DEBUG_MODE)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // File and content-provider access are switched off, so loaded pages cannot read local
        // files or content URIs through this WebView.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        setCacheBasedOnBuildType(webSettings);
        webView.setWebViewClient(new CustomWebViewClient());
        webView.setWebChromeClient(new CustomWebChromClient());
        webviewContainer.addView(webView);
        // The scheme is checked again so loadUrl is only ever called with an http or https
        // address.
        if (isWebUrl(blogUrl)) {
            webView.loadUrl(blogUrl);
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private void setCacheBasedOnBuildType(WebSettings webSettings) {
        if (getResources().getBoolean(R.bool.DEBUG_MODE)) {
            // Debug builds skip the cache so every load fetches fresh content; other builds use
            // normal caching.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Child views are removed, then loading a blank page stops the current one, then
            // destroy releases the WebView; super.onDestroy runs last.
            webView.removeAllViews();
            webView.loadUrl("about:blank");
            webView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public int getLayoutResource() {
        return R.layout.activity_blog_webview;
    }


    public class CustomWebViewClient extends WebViewClient {
        private CustomWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both overloads, the string form and the request form used from API 24, go through
            // handleUrl so links behave the same on every version.
            return handleUrl(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl().toString());
        }
    }

    /**
     * Always returns true, so the WebView never navigates on its own. http(s) links are loaded
     * explicitly in the same view, and any other scheme, e.g. "tel:123", becomes a browsable
     * ACTION_VIEW intent.
     */
    private boolean handleUrl(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            view.loadUrl(url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector keeps the intent implicit, and the browsable
                // category limits matches to activities that accept links from a browser.
                intent.setComponent(null);
                intent.setSelector(null);
                startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                activityNotFoundException.printStackTrace();
                MsgUtils.displayToast(BlogWebViewActivity.this, getString(R.string.error_message_blog_share_intent));
            }
        }
        return true;
    }


    public class CustomWebChromClient extends WebChromeClient {
        private CustomWebChromClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            progressBar.setProgress(progress);
            // At 100 the bar and loader hide and the page appears. Below 100, the views are only
            // switched when the bar is not already visible, so repeated progress updates do not
            // redo the change.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
                customLoaderView.setVisibility(View.GONE);
                webviewContainer.setVisibility(View.VISIBLE);
            } else if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
                customLoaderView.setVisibility(View.VISIBLE);
                webviewContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through WebView history first and finishes only when none is left; returning
        // true consumes the key either way.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
