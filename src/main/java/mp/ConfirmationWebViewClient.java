package mp;

import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mobilepay.lib.Log3;
import mobilepay.lib.Logger2;

public final class ConfirmationWebViewClient extends WebViewClient {
    public ConfirmationWebViewClient(MpActivity mpActivity) {
        super();
        activity = mpActivity;
    }

    /**
     * The terms link opens the terms dialog instead. For every other URL this returns false, so the
     * WebView loads it itself.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        Logger2 logger = Log3.logger;
        if (s.equalsIgnoreCase("fortumo:dialog/terms")) {
            Dialog dialog = MpActivity.createTermsDialog(activity);
            dialog.setOnKeyListener(MpActivity.getKeyListener());
            dialog.show();
            return true;
        }
        return false;
    }

    public MpActivity activity;
}
