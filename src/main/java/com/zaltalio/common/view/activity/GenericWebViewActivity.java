/*
 * Shows a web page whose URL and optional title come from the launching Intent, and finishes at
 * once if no URL is given. The WebView is created in code with JavaScript enabled and added to a
 * container. One client keeps every link navigation inside this WebView. A second client drives
 * the progress bar and the loader view, hiding the page until loading reports 100 percent.
 * onDestroy tears the WebView down before the activity is destroyed.
 */
package com.zaltalio.common.view.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltalio.R;
import com.zaltalio.common.view.customview.AppTextView;

public class GenericWebViewActivity extends BaseActivity {

    public String url;

    /**
     * Created in setupWebView rather than bound from the layout, so it stays null when onCreate
     * finishes early; onDestroy checks for that.
     */
    public WebView webView;

    @BindView(R.id.webview_container)
    public FrameLayout webviewContainer;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.custom_loading_view)
    public CustomLoaderView customLoaderView;

    @BindView(R.id.title)
    public AppTextView titleAppTextView;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_generic_webview;
    }

    /**
     * Both overloads load the requested URL in the same view and return true, so no link is handed
     * to another app. The WebResourceRequest form is the one called from API 24, and the String
     * form is called below that.
     */
    public class LinkWebViewClient extends WebViewClient {
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url = getIntent().getStringExtra("url_extra");
        String title = getIntent().getStringExtra("activity_title");
        // A supplied title replaces the layout's title text and is followed by disableTitle; when
        // no title is given, neither of them runs.
        if(url == null){
            finish();
            return;
        }
        if(title != null){
            titleAppTextView.setText(title);
            disableTitle();
        }

        setupWebView();
    }

    @Override
    public void onDestroy() {

        // Removing child views, loading about:blank and then destroying releases the page before
        // super.onDestroy runs.
        if (webView != null) {
            webView.removeAllViews();
            webView.loadUrl("about:blank");
            webView.destroy();
        }

        super.onDestroy();
    }

    public final void setupWebView() {
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LinkWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webviewContainer.addView(webView);
        // The first load comes last, after both clients are set, so the first navigation and its
        // progress updates pass through them.
        webView.loadUrl(url);
    }

    @OnClick(com.zaltalio.now.R.id.closeButton)
    public void onBackClicked(){
        finish();
    }

    /**
     * handler for the progress bar and loader
     */
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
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
    }

}
