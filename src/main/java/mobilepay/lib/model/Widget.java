/*
 * Shows a payment web page in a dialog and turns its outcome into a payment result for the
 * activity. createWidgetDialog builds the dialog and WebView, assembles the request URL from
 * payment, price and network data, and starts loading it. bindWidget then finds that WebView by id
 * 1, exposes a JavaScript bridge and attaches the chrome and page clients. The page reports
 * success or failure through the bridge, which updates, saves and broadcasts the payment and
 * closes the flow. Cancelling the dialog instead polls the billing status and routes the result
 * through the same bridge methods.
 */
package mobilepay.lib.model;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import mp.Analytics2;
import mp.MpActivity;
import mobilepay.lib.BillingStatusPoller;
import mobilepay.lib.ContextUtils;
import mobilepay.lib.DatabaseHelper;
import mobilepay.lib.DeviceInfo;
import mobilepay.lib.Log2;
import mobilepay.lib.UrlBuilder;
import mobilepay.lib.UrlResolver;

public final class Widget {

    public static boolean paymentFlag;

    /**
     * Mutable holder for objects the cancel listener and the polling callback share, since
     * captured locals must be final; a non-null paymentRequest means polling is running.
     */
    public static final class WidgetState {
        public FortumoAndroid bridge;
        public DatabaseHelper database;
        public BillingStatusPoller paymentRequest;
    }

    public static class FortumoAndroid {
        public final MpActivity activity;
        public final Service2 serviceInfo;
        public final PaymentMessage payment;
        public final WebView webView;

        public FortumoAndroid(MpActivity activity, Service2 serviceInfo, PaymentMessage payment, WebView webView) {
            this.activity = activity;
            this.serviceInfo = serviceInfo;
            this.payment = payment;
            this.webView = webView;
        }

        public static WebView getWebView(final FortumoAndroid self) {
            return self.webView;
        }

        private void clearWebView() {
            final FortumoAndroid self = this;
            // Posted to the main looper because a WebView must be touched on the UI thread, while
            // bridge methods run on the WebView's JavaScript thread. Detaching both clients keeps
            // further page callbacks such as onReceivedError or onPageFinished from reaching the
            // activity.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    getWebView(self).stopLoading();
                    getWebView(self).setWebChromeClient(null);
                    getWebView(self).setWebViewClient(null);
                }
            });
        }

        @JavascriptInterface
        public void onFailed() {
            Analytics2.track("Widget payment failed");
            activity.removeDialog(13);
            clearWebView();
            activity.finishCancelled();
        }

        @JavascriptInterface
        public void onSuccess(String pulse, String pulseAmount, String price, String currency, String credit) {
            Map<String, String> params=new HashMap<String, String>();
            params.put("price",price);
            params.put("currency",currency);
            Analytics2.track("Widget payment succesful",params);
            // Credits are recorded only when credit is non-empty, not the literal "undefined", and
            // pulseAmount is not "1". For example, credit "gems" with pulseAmount "100" marks the
            // service as selling virtual credits and sets the first price's code and the payment's
            // credit fields, while pulseAmount "1" leaves them unchanged.
            if (!TextUtils.isEmpty(credit) && !"undefined".equals(credit)) {
                if ("1".equals(pulseAmount)) {
                    // no external credit
                } else {
                    serviceInfo.setVirtualCreditSales(true);
                    serviceInfo.getPrice(0).setCode(credit);
                    payment.setCreditName(credit);
                    payment.setCreditAmount(pulseAmount);
                }
            }
            payment.setPriceCurrency(currency);
            payment.setPriceAmount(price);
            // Status 2 marks the payment successful before it is saved and broadcast.
            payment.setBillingStatus(2);

            // Opens its own writable connection from the shared helper and closes the helper right
            // after the save.
            DatabaseHelper helper = DatabaseHelper.getInstance(activity.getApplicationContext());
            SQLiteDatabase db =helper.getWritableDatabase();
            payment.save(db);
            helper.close();

            payment.broadcastChange(activity);

            activity.removeDialog(13);
            activity.onPurchaseResult(payment);
            clearWebView();
        }
    }

    public static Service2 newServiceInfo(String serviceId, String productName) {
        Service2 serviceInfo = new Service2(serviceId,productName);
        // Every service built for the widget flow carries DCB type 3.
        serviceInfo.setDcbType(3);
        return serviceInfo;
    }

    public static Dialog createWidgetDialog(final Context context, final PaymentMessage payment,
                                            String price, String currency, String productName, double multiplier, int optinStatus, String msisdn) {
        Dialog dialog = new Dialog(context);


        Window window = dialog.getWindow();
        // Must run before setContentView below, otherwise Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        // set the dialog background transparent
        window.setBackgroundDrawable(new BitmapDrawable(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));


        // widget webview initialization
        WebView webView = new WebView(context);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= 7) {
                webView.getSettings().setDomStorageEnabled(true);
        }
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Id 1 is how bindWidget and the cancel listener find this WebView again; changing it
        // breaks both.
        webView.setId(1);
        webView.setPadding(0, 0, 0, 0);

        // hack to "focus" the webview
        webView.setFocusable(true);
        // Requests focus on touch down and up if the view lacks it, and returns false so the
        // WebView still receives and handles the touch.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!view.hasFocus()) {
                            view.requestFocus();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // layout
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // margin top
        int marginTopPx = 30;
        LinearLayout.LayoutParams linearParams = linearLayoutParams;
        // Margins are in pixels, so the 30 px top gap does not scale with screen density.
        linearParams.setMargins(0, marginTopPx, 0, 0);

        linearLayout.addView(webView, linearParams);
        linearLayout.setBackgroundColor(Color.rgb(0xe5, 0xe5, 0xe5));


        dialog.setContentView(linearLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setMinimumHeight(180);


        // On API 11 and later the window is hardware accelerated while the WebView itself draws
        // through a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        String paymentCode = payment.getRequestId();

        UrlBuilder urlBuilder = new UrlBuilder(UrlResolver.resolve("https://pay.provider.example/mobile_widget"));
        urlBuilder.setAppId(payment.getAppId());
        urlBuilder.addParam("service_id", payment.getServiceId());
        urlBuilder.addParam("user_id", payment.getUserId());
        // Optional params are added only when present: price and currency together when both are
        // non-empty, display_string when productName is non-empty, and msisdn and channel_id when
        // non-null.
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(currency)) {
            urlBuilder.addParam("tc_price", price);
            urlBuilder.addParam("tc_currency", currency);
        }
        urlBuilder.addParam("product_name", payment.getProduct());
        if (!TextUtils.isEmpty(productName)) {
            urlBuilder.addParam("display_string", productName);
        }
        // Formatted with two decimals, e.g. 1.5 becomes "1.50".
        urlBuilder.addParam("multiplier", String.format("%.2f", multiplier));
        urlBuilder.addParam("payment_code", paymentCode);
        urlBuilder.addParam("inapp", resolveInappStatus(optinStatus));
        NetworkInfo2 networkInfo = DeviceInfo.getNetworkInfo(context);
        urlBuilder.addParam("mcc", networkInfo.getMcc());
        urlBuilder.addParam("mnc", networkInfo.getMnc());
        if (msisdn != null) {
            urlBuilder.addParam("msisdn", msisdn);
        }
        urlBuilder.addParam("android", "9.7.2");
        String channel = Analytics2.getChannelId(context);
        if (channel != null){
            urlBuilder.addParam("channel_id", channel);
        }

        // Loading starts here; the dialog is returned without the bridge or clients, which
        // bindWidget attaches.
        String url = urlBuilder.build().toString();
        Analytics2.track("Starting to load widget");
        Analytics2.track("widget","true");
        webView.loadUrl(url);

        return dialog;
    }

    /**
     * Maps the opt-in status to the inapp parameter: -73, -71, -7 and 0 give "tablet"; 5, 6, 7,
     * 31, 32, 51 and 72 give "not_supported"; anything else, e.g. 1, gives "unknown".
     */
    private static String resolveInappStatus(int status) {
        switch (status) {
            case -73:
            case -71:
            case -7:
            case 0:
                return "tablet";
            case 51:
            case 72:
            case 5:
            case 6:
            case 7:
            case 31:
            case 32:
                return "not_supported";
            default:
                return "unknown";
        }
    }

    /**
     * Expects a dialog from createWidgetDialog, because it looks up the WebView by id 1.
     */
    public static void bindWidget(final Dialog dialog, final PaymentMessage payment, final MpActivity activity, final Service2 serviceInfo) {
        final WidgetState state = new WidgetState();

        final WebView webView = (WebView) dialog.findViewById(1);
        state.bridge = new FortumoAndroid(activity, serviceInfo, payment, webView);

        webView.requestFocus();
        webView.addJavascriptInterface(state.bridge, "FortumoAndroid");


        // request cancelation
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Cancelling again while polling is running does nothing, so at most one poller
                // exists per dialog at a time.
                if (state.paymentRequest != null) {
                    return;
                }

                // The page is blanked and its clients detached so it cannot report a result while
                // polling runs; a failure here is only logged, and polling still starts.
                try {
                    WebView webView = (WebView) ((Dialog) d).findViewById(1);
                    webView.setWebChromeClient(null);
                    webView.setWebViewClient(null);
                    webView.loadUrl("about:blank");
                } catch (Exception e) {
                    Log2.logError("Widget.onCancel", e);
                }

                activity.showDialog(0);
                state.database = DatabaseHelper.getInstance(activity.getApplicationContext());
                // The poller gets its own writable connection from the shared helper; the callback
                // closes the helper and clears the state, so a later cancel could start polling
                // again.
                state.paymentRequest = new BillingStatusPoller(state.database.getWritableDatabase());
                state.paymentRequest.startPolling(payment,new BillingStatusPoller.ResultCallback2() {

                    @Override
                    public void onPayment(PaymentMessage paymentResult) {
                        state.database.close();
                        state.database = null;
                        state.paymentRequest = null;
                        activity.removeDialog(0);
                        if (paymentResult.getBillingStatus() == 2) {
                            // Polled fields map onto the bridge arguments: request id as pulse,
                            // opt-in shortcode as pulseAmount, price amount and currency as price
                            // and currency, and opt-in keyword as credit. Status 2 goes to
                            // onSuccess, 3 goes to onFailed, and any other status finishes the
                            // activity as cancelled.
                            state.bridge.onSuccess(
                                    paymentResult.getRequestId(),
                                    paymentResult.getOptinShortcode(),
                                    paymentResult.getPriceAmount(),
                                    paymentResult.getPriceCurrency(),
                                    paymentResult.getOptinKeyword()
                            );
                        } else if (paymentResult.getBillingStatus() == 3) {
                            state.bridge.onFailed();


                        } else {
                            // cancalation
                            activity.finishCancelled();
                        }
                    }
                }, false, 1, true);
            }
        });

        // Returning true from these handlers leaves the page's alert or confirm waiting until
        // result.confirm or result.cancel is called, so every button and the cancel path of the
        // native dialog must resolve it.
        webView.setWebChromeClient(new WebChromeClient() {
            // if returns false alert will be displayed
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setMessage(message);
                // Button labels come from ContextUtils.getString by key: "ok" here, "yes" and "no"
                // for confirms.
                b.setPositiveButton(ContextUtils.getString(view.getContext(), "ok", new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setCancelable(true);
                b.setOnCancelListener(new DialogInterface.OnCancelListener(){
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }                    
                });
                b.create().show();
                return true;
            }

            // if returns false alert will be displayed
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setMessage(message);
                b.setPositiveButton(ContextUtils.getString(view.getContext(), "yes", new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setNegativeButton(ContextUtils.getString(view.getContext(), "no", new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                b.setCancelable(true);
                b.setOnCancelListener(new DialogInterface.OnCancelListener(){
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                b.create().show();
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Dismisses dialog 0, which the cancel path shows, whenever a page finishes
                // loading.
                activity.removeDialog(0);
            }

            @Override
            public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
                // unhandled key events are swallowed here
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error tracks the failure, shows a toast with the "fetching_fail_no_data"
                // text, and then ends the activity through finishWithSuccess.
                Analytics2.track("Widget load failed");
                Toast toast = Toast.makeText(view.getContext(), ContextUtils.getString(view.getContext(), "fetching_fail_no_data", new String[0]), Toast.LENGTH_LONG);
                toast.show();
                activity.finishWithSuccess();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // sms: links are opened by another app through ACTION_VIEW and return true so the
                // WebView does not try to load them; every other URL returns false and loads in
                // the WebView.
                if (url.startsWith("sms:")) {
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setData(Uri.parse(url));
                    activity.startActivity(sendIntent);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
}
