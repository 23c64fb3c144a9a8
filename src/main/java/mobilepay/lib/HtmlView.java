/*
 * Shows a block of HTML as a dialog field inside a WebView and passes links with a custom URL
 * prefix to a listener. The field collects no input: it is always valid, has no parameter name and
 * is never remembered. Its bundle form holds only the HTML source, which the Bundle constructor
 * reads back.
 */
package mobilepay.lib;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public final class HtmlView extends BaseParam {

    public String source;
    public UrlListener listener;

    public HtmlView(String responseXml) {
        this.source = responseXml;
    }

    @Override
    public final View createView(Context context, DialogFactory factory) {
        final WebView webView = new WebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        webView.setBackgroundColor(Color.TRANSPARENT);
        int textColor = context.getResources().getColor(android.R.color.primary_text_dark);
        // The HTML is wrapped in a font tag colored with the platform's dark-theme primary text
        // color; a white color, for example, becomes rgb(255,255,255).
        String coloredSource = "<font color=\"rgb("
                                       + Color.red(textColor) + ","
                                       + Color.green(textColor) + ","
                                       + Color.blue(textColor) + ")\">" + source + "</font>";
        webView.loadDataWithBaseURL("", coloredSource, "text/html", "UTF-8", "");
        webView.getSettings().setJavaScriptEnabled(true);
        // Links with the prefix checked below are consumed and handed to the listener; other
        // links, or any link when no listener is set, return false so the WebView loads them
        // itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("fortumo:")) {
                    if (listener != null) {
                        listener.onUrl(url);
                        return true;
                    }
                }
                return false;
            }
        });
        return webView;
    }

    @Override
    public final Bundle collectValue(View view) {
        // Returns the source again, since the view holds no user input.
        return toBundle();
    }

    @Override
    public final boolean isValid(View view) {
        return true;
    }

    public final void setListener(UrlListener l) {
        listener = l;
    }

    @Override
    public final String getParam() {
        return null;
    }

    @Override
    public final String getSelectedValue(View view) {
        return null;
    }

    @Override
    public final boolean isRemembered() {
        return false;
    }

    public HtmlView(Bundle p) {
        source = p.getString("com.fortumo.android.key.SOURCE");
    }

    @Override
    public final Bundle toBundle() {
        Bundle b = new Bundle();
        b.putString("com.fortumo.android.key.SOURCE", source);
        return b;
    }
}
