/*
 * Translucent activity that drives one payment through a chain of numbered dialogs and returns the
 * outcome to the caller as an activity result. onCreate reads the intent and any saved state,
 * binds MpService and shows the loading dialog (0). The service connection then fetches the
 * service description. onSuccess or onFailure then chooses the purchase dialog, a delayed mode-4
 * submit, or a widget fallback, and onActionDialogReady shows the action dialog when a builder
 * arrives. Purchases are built by updatePurchase and submitted to the bound service, and the
 * result comes back through onPurchaseResult, which sets the result, shows a toast or status
 * dialog, and disconnects. Static accessors let the separate listener classes read and change
 * fields, and state survives rotation through the saved-instance bundle plus RetainedState.
 */
package mp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import mobilepay.lib.ActionDialogBuilder;
import mobilepay.lib.ApiException;
import mobilepay.lib.CardState;
import mobilepay.lib.ChoiceAdapter;
import mobilepay.lib.ContextUtils;
import mobilepay.lib.DatabaseHelper;
import mobilepay.lib.DcbDialog;
import mobilepay.lib.DeviceInfo;
import mobilepay.lib.DialogFactory;
import mobilepay.lib.Log2;
import mobilepay.lib.Log3;
import mobilepay.lib.Logger2;
import mobilepay.lib.PrefsEditor;
import mobilepay.lib.model.Callbacks;
import mobilepay.lib.model.NetworkInfo2;
import mobilepay.lib.model.PaymentFetcher;
import mobilepay.lib.model.PaymentFetcher2;
import mobilepay.lib.model.PaymentMessage;
import mobilepay.lib.model.PendingPaymentQueue;
import mobilepay.lib.model.Price;
import mobilepay.lib.model.Service2;
import mobilepay.lib.model.Widget;

/**
 * Results arrive through the callback methods below: onSuccess and onFailure for the fetch,
 * onActionDialogReady, and onPurchaseResult.
 */
public class MpActivity extends Activity implements Callbacks.Listener,
        PaymentFetcher2.FetchListener {

    /**
     * Intent extra keys read in onCreate. The service id, app secret, display string and phone
     * number keys double as keys in the saved-instance bundle.
     */
    public static final String EXTRA_SERVICE_ID = "com.fortumo.android.extra.SERVICE_ID";
    public static final String EXTRA_IN_APP_SECRET = "com.fortumo.android.extra.APP_SECRET";
    public static final String EXTRA_CREDITS_MULT = "com.fortumo.android.extra.CREDITS_MULT";
    public static final String EXTRA_DISPLAY_STRING = "com.fortumo.android.extra.DISPLAY_STRING";
    public static final String EXTRA_PRICE_AMOUNT = "com.fortumo.android.extra.PRICE_AMOUNT";
    public static final String EXTRA_PRICE_CURRENCY = "com.fortumo.android.extra.PRICE_CURRENCY";
    public static final String EXTRA_ICON_RESOURCE_ID = "com.fortumo.android.extra.LOGO_RESOURCE_ID";
    public static final String EXTRA_UI_FINISH_KEY = "com.fortumo.android.extra.UI_FINISH_KEY";
    public static final String EXTRA_PRODUCT_NAME = "com.fortumo.android.extra.PRODUCT_NAME";
    public static final String EXTRA_PRODUCT_TYPE = "com.fortumo.android.extra.PRODUCT_TYPE";
    /**
     * RESULT_* keys name the extras put into the result Intent by finishCancelled,
     * finishWithSuccess and onPurchaseResult.
     */
    public static final String RESULT_PRODUCT_NAME = "com.fortumo.android.result.PRODUCT_NAME";
    public static final String RESULT_PRODUCT_TYPE = "com.fortumo.android.result.PRODUCT_TYPE";
    public static final String RESULT_BILLINGSTATUS = "com.fortumo.android.result.BILLINGSTATUS";
    public static final String RESULT_MESSAGEID = "com.fortumo.android.result.MESSAGEID";
    public static final String EXTRA_MSISDN = "com.fortumo.android.extra.MSISDN";
    public static final String RESULT_SERVICE_ID = "com.fortumo.android.result.SERVICE_ID";
    public static final String RESULT_PAYMENT_CODE = "com.fortumo.android.result.PAYMENT_CODE";
    public static final String RESULT_USER_ID = "com.fortumo.android.result.USER_ID";
    public static final String RESULT_PRICE_AMOUNT = "com.fortumo.android.result.PRICE_AMOUNT";
    public static final String RESULT_PRICE_CURRENCY = "com.fortumo.android.result.PRICE_CURRENCY";
    public static final String RESULT_CREDIT_AMOUNT = "com.fortumo.android.result.CREDIT_AMOUNT";
    public static final String RESULT_CREDIT_NAME = "com.fortumo.android.result.CREDIT_NAME";
    public static final String EXTRA_RESOURCE_PATH = "com.fortumo.android.extra.RESOURCE_PATH";
    /**
     * Shared by all instances. Each onCreate takes the current value as its instanceId and
     * increments it, so ids start at 1 and are never reset.
     */
    public static int instanceCounter = 1;
    /**
     * Consumes the search key for every dialog it is attached to, and through onKeyDown for the
     * activity itself; all other keys pass through unhandled.
     */
    public static final DialogInterface.OnKeyListener searchKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                Logger2 logger = Log3.logger;
                return true;
            }
            return false;
        }
    };
    /**
     * Loads the service description. It is carried across rotation in RetainedState and nulled by
     * disconnectService.
     */
    public PaymentFetcher serviceFetcher;
    /**
     * Bound local payment service; null until onServiceConnected and again after
     * disconnectService.
     */
    public MpService mpService;
    /**
     * Fetched service description; null means the loading dialog is still up. Dialogs 2, 4, 5, 6
     * and 7 dereference it, so they are only shown after onSuccess, a restore, or the widget
     * fallback.
     */
    public Service2 service;
    /**
     * Set by onActionDialogReady or restored from saved state. It backs dialog 1 and holds the
     * parameter map that ActionDialogClickListener sends and the state dialog edits.
     */
    public ActionDialogBuilder actionDialogBuilder;
    /**
     * Created in onCreate on the main thread; used for the delayed mode-4 submit and the
     * processing-text rotation.
     */
    public Handler handler;
    public DialogFactory dialogFactory;
    public String serviceId;
    public String appSecret;
    public String displayString;
    public String msisdn;
    public String productName;
    public int productType;
    /**
     * When non-null, finish() stores true under this key in the shared preferences.
     */
    public String finishKey;
    /**
     * Defaults to 1. Any other value is pushed onto every price in onSuccess.
     */
    public double creditsMultiplier;
    public String priceAmount;
    public String priceCurrency;
    /**
     * volatile because MpActivity$12$1 writes it on its own thread while the main thread reads it.
     */
    public volatile boolean fetching = false;
    public String[] processingMessages;
    /**
     * API code from the last failed fetch, -1 for plain IO failures, reset to 0 on success; passed
     * to the widget dialog.
     */
    public int fetchingErrorCode = 0;
    /**
     * Keeps finishCancelled's status broadcast to at most once; submitPurchaseOrFinish also sets
     * it when there is no finishKey.
     */
    public boolean analyticsSent = false;
    /**
     * Current payment message, built by updatePurchase or startWidgetPurchase. It is kept across
     * rotation and passed to onPurchaseResult on errors.
     */
    public PaymentMessage purchase = null;
    /**
     * Replaced by the retained value after rotation and set to 0 when a purchase is submitted.
     */
    public int instanceId;
    /**
     * Index into the service's price list used for the purchase. Virtual credit sales preselect
     * the second-to-last price, the price choice list can change it, and it is saved with the
     * service.
     */
    public int creditPriceIndex = 0;
    public ServiceConnection serviceConnection = new MpActivity$12(this);
    /**
     * Buttons of the confirmation dialog (7). View id 4 accepts: it shows processing, tracks the
     * event and starts the purchase. View id 5 declines and finishes cancelled. Any exception
     * reports the current purchase, and a null purchase finishes cancelled.
     */
    public View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            try {
                dismissDialog(7);
                switch (v.getId()) {
                    case 4:
                        showDialog(3);
                        Analytics2.trackEvent("Payment confirmation accepted", createAnalyticsParams());
                        startPurchase(MpActivity.this);
                        break;
                    case 5:
                        finishCancelled();
                        Analytics2.trackEvent("Payment confirmation declined", createAnalyticsParams());
                        Analytics2.trackEvent("Payment declined", createAnalyticsParams());
                        break;
                }
            } catch (final Exception e) {
                Log2.exception(e);
                onPurchaseResult(purchase);
            }
        }
    };
    /**
     * Buttons of the purchase dialog (2). View id 4 buys, going through confirmation dialog 7 when
     * the service has confirmation content. 5 declines, 7 opens the price list (6), and 6 opens
     * the info dialog (4). Exceptions report the current purchase as in confirmListener.
     */
    public View.OnClickListener payListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            try {
                dismissDialog(2);
                switch (v.getId()) {
                    case 4:
                        if (TextUtils.isEmpty(service.getConfirmationText())
                                && TextUtils.isEmpty(service.getConfirmationHtml())) {
                            showDialog(3);
                            startPurchase(MpActivity.this);
                        } else {
                            showDialog(7);
                        }
                        break;
                    case 5:
                        Analytics2.trackEvent("Payment declined", createAnalyticsParams());
                        finishCancelled();
                        break;
                    case 7:
                        showDialog(6);
                        break;
                    case 6:
                        showDialog(4);
                        Analytics2.trackEvent("Payment info clicked", createAnalyticsParams());
                        break;
                }
            } catch (final Exception e) {
                Log2.exception(e);
                onPurchaseResult(purchase);
            }
        }
    };

    @Override
    public void finish() {
        // The preference write happens before super.finish so that it is stored even when the
        // result is set.
        if (finishKey != null) {
            SharedPreferences sharedPreferences = getSharedPreferences(
                    "com.fortumo.android.PREFS", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(finishKey, true);

            PrefsEditor.apply(editor);
        }
        super.finish();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2 logger = Log3.logger;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate. The dark, partly transparent background
        // dims the caller's screen behind the dialogs.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xC1000000));

        super.onCreate(savedInstanceState);

        Logger2 logger = Log3.logger;
        Analytics2.start(this);

        // Post-increment: the first instance gets 1 and leaves the counter at 2.
        instanceId = instanceCounter++;
        dialogFactory = new DialogFactory(this);

        try {
            handler = new Handler();

            // A display string from saved state wins; the intent extra is read only when the
            // bundle holds none.
            if (savedInstanceState != null) {
                displayString = savedInstanceState
                        .getString(MpActivity.EXTRA_DISPLAY_STRING);
            }

            if (displayString == null) {
                displayString = getIntent().getStringExtra(
                        MpActivity.EXTRA_DISPLAY_STRING);
            }
            priceAmount = getIntent().getStringExtra(EXTRA_PRICE_AMOUNT);
            priceCurrency = getIntent().getStringExtra(EXTRA_PRICE_CURRENCY);
            productName = getIntent().getStringExtra(EXTRA_PRODUCT_NAME);
            productType = getIntent().getIntExtra(EXTRA_PRODUCT_TYPE, 0);
            creditsMultiplier = getIntent().getDoubleExtra(EXTRA_CREDITS_MULT,
                    1d);
            finishKey = getIntent().getStringExtra(EXTRA_UI_FINISH_KEY);

            msisdn = getIntent().getStringExtra(MpActivity.EXTRA_MSISDN);
            // Falls back to the device's own number only when the intent carries none and the
            // lookup returns something non-empty.
            if (msisdn == null) {
                final String msisdnNumber = DeviceInfo.getPhoneNumber(this);
                if (!TextUtils.isEmpty(msisdnNumber)) {
                    msisdn = msisdnNumber;
                }
            }

            // Saved state overrides the intent values. msisdn is replaced even by null when the
            // bundle lacks it. The service and action builder are rebuilt from their bundles so
            // that no new fetch is needed.
            if (savedInstanceState != null) { // Restore fields
                fetching = savedInstanceState.getBoolean(KEY_FETCHING);
                fetchingErrorCode = savedInstanceState.getInt(KEY_FETCHING_ERROR_CODE, 0);
                serviceId = savedInstanceState
                        .getString(EXTRA_SERVICE_ID);
                appSecret = savedInstanceState
                        .getString(EXTRA_IN_APP_SECRET);
                msisdn = savedInstanceState.getString(EXTRA_MSISDN);

                // Bundled service
                final Bundle svcBundle = savedInstanceState.getBundle(BUNDLE_SERVICE);
                if (svcBundle != null) {
                    this.service = new Service2(this, svcBundle);
                }

                // Read even when no service was saved; a missing key yields 0.
                this.creditPriceIndex = savedInstanceState.getInt(KEY_CREDIT_PRICE_INDEX);

                final Bundle actionDialogBuilderBundle = savedInstanceState.getBundle(BUNDLE_ACTION_DIALOG_BUILDER);
                if (actionDialogBuilderBundle != null) {
                    actionDialogBuilderBundle.getString(KEY_ATYPE);
                    actionDialogBuilder = new DcbDialog(actionDialogBuilderBundle);
                }
            }

            Analytics2.setAttribute("product name", productName);
            Analytics2.setAttribute("product type", productType);
            Analytics2.setAttribute("price amount", priceAmount);
            Analytics2.setAttribute("price currency", priceCurrency);
            Analytics2.setAttribute("display string", displayString);
            Analytics2.setAttribute("multiplier", Double.toString(creditsMultiplier));

            Intent serviceStart = new Intent(this, MpService.class);
            // BIND_AUTO_CREATE creates MpService if needed. The fetch itself begins in the
            // connection callback, not here.
            bindService(serviceStart, serviceConnection, Context.BIND_AUTO_CREATE);

            // Rotation path: the previous instance's fetcher and purchase carry over, and the
            // fetcher's callbacks are pointed at this activity. Without retained state, fetching
            // is cleared and the service id and secret come from the intent, replacing any values
            // from saved state.
            final Object lastNonConfig = getLastNonConfigurationInstance();

            if (lastNonConfig != null && lastNonConfig instanceof RetainedState) {
                final RetainedState retained = (RetainedState) lastNonConfig;
                Logger2 fetcherLogger = Log3.logger;
                new StringBuilder("serviceFetcher null? ").append(retained.serviceFetcher == null);
                Logger2 messageLogger = Log3.logger;
                new StringBuilder("message null? ").append(retained.purchase == null);
                Logger2 stateLogger = Log3.logger;

                if (retained.serviceFetcher != null) {
                    serviceFetcher = retained.serviceFetcher;
                    serviceFetcher.setListener(this);
                }

                purchase = retained.purchase;
                // The retained id replaces the one just taken from the counter, so the id stays
                // the same across rotation.
                instanceId = retained.instanceId;
            } else {
                fetching = false;
                serviceId = getIntent().getStringExtra(
                        EXTRA_SERVICE_ID);
                appSecret = getIntent().getStringExtra(
                        EXTRA_IN_APP_SECRET);
            }
        } catch (final Exception e) {
            // Any setup failure reports the current purchase; a null purchase maps to status 0 and
            // finishes cancelled.
            Log2.exception(e);
            onPurchaseResult(purchase);
        }

        new WebView(this).getSettings().getUserAgentString();

        // Present loading dialog if the service is not yet available
        if (service == null) {
            // Dialog 0 stays up until onSuccess or onFailure removes it; a service restored from
            // saved state skips it.
            showDialog(0);
        }
    }

    /**
     * Android caches each dialog built here until removeDialog. Per-show details therefore live in
     * onPrepareDialog, and callers that need a rebuild remove the dialog before showing it.
     */
    @Override
    public Dialog onCreateDialog(final int id) {
        Dialog dialog = null;

        // 0: cancelable loading dialog whose cancel ends the activity.
        if (id == 0) {
            dialog = dialogFactory.createProgressDialog(
                    ContextUtils.getString(this, "loading", new String[0]));
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new LoadingCancelListener(this));
        } else if (id == 2) {
            dialogFactory.setFeature("DialogFactory.FEATURE_FOOTER_TEXT",
                    service.getFooter());
            dialogFactory.setFeature("DialogFactory.FEATURE_ALT_BUTTON_TEXT",
                    service.getAlternativeFlow());

            // -1 means no caller icon; in that case the built-in cart drawable is used, and the
            // choice is recorded as an analytics attribute.
            final int logoResource = getIntent().getIntExtra(EXTRA_ICON_RESOURCE_ID,
                    -1);
            final Drawable icon;

            if (logoResource != -1) {
                icon = getResources().getDrawable(logoResource);
                Analytics2.setAttribute("custom icon", true);
            } else {
                icon = ContextUtils.getDrawable(this, "cart");
                Analytics2.setAttribute("custom icon", false);
            }

            dialog = dialogFactory.createPurchaseDialog(displayString, icon, payListener);
            dialog.setOnCancelListener(new PurchaseDialogCancelListener(this));
        } else if (id == 3) {
            dialog = dialogFactory.createProgressDialog(
                    ContextUtils.getString(this, "processing1", new String[0]));
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new ProcessingCancelListener(this));
            scheduleProcessingMessages(dialog, 0);
        } else if (id == 4) {
            final View.OnClickListener listener = new InfoButtonListener(this);

            final String[] buttonText = new String[3];
            buttonText[0] = ContextUtils.getString(this,
                    service != null && service.getMode() == 4
                            ? "back"
                            : "accept_and_buy", new String[0]);
            buttonText[1] = ContextUtils.getString(this, "terms_and_conditions", new String[0]);
            buttonText[2] = null;

            // English info replaces the localized text when the device language is English or no
            // localized text exists. A null English text keeps the local one.
            final String locale = ContextUtils.getLocale(this).getLanguage();
            String formattedText = service.getLocalInfo();
            if (service.getEnglishInfo() != null
                    && (formattedText == null || "en".equals(locale))) {
                formattedText = service.getEnglishInfo();
            }
            dialog = dialogFactory.createInfoDialog(formattedText, buttonText, listener);
            dialog.setOnCancelListener(new InfoCancelListener(this));

            // Change 1st button text for subscriptions
            if (this.service.isSubscription()) {
                Logger2 logger = Log3.logger;
                ((Button) dialog.findViewById(4))
                        .setText(ContextUtils.getString(this,
                                "subscribe", new String[0]));
            }
        } else if (id == 5) {
            // 5: legal text dialog; cancelling it returns to the info dialog (4).
            dialog = createPaymentDialog(4);
        } else if (id == 6) {
            // 6: single-choice price list. Each row shows the price's credit text and carries its
            // opt-in code as its value.
            final int n = service.getPriceCount();
            final String[] display = new String[n];
            final String[] values = new String[n];

            for (int i = 0; i < n; ++i) {
                final Price p = service.getPrice(i);
                display[i] = p.getCreditsDisplayText();
                values[i] = p.getOptInCode();
            }

            // Preselects the second-to-last price, clamped at 0: 5 prices give index 3, 1 price
            // gives index 0. It does not read creditPriceIndex.
            final int defaultValueIndex = Math.max(0,
                    service.getPriceCount() - 2);
            final ChoiceAdapter adapter = new ChoiceAdapter(this, display, values);

            dialog = new AlertDialog.Builder(this)
                    .setSingleChoiceItems(adapter, defaultValueIndex,
                            new PriceChoiceListener(this))
                    .setOnCancelListener(new PriceChoiceCancelListener(this)).create();

            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } else if (id == 1) {
            Logger2 logger = Log3.logger;
            // 1: built by the action builder. Without a builder the dialog stays null and the id
            // falls through to super.
            if (actionDialogBuilder != null) {
                dialog = actionDialogBuilder.createDialog(this, dialogFactory);
            }
        } else if (id == 13) {
            // 13: widget fallback dialog. It receives the current purchase, the caller's price and
            // display details, the fetch error code and the phone number.
            dialog = Widget.createWidgetDialog(this, purchase, priceAmount,
                    priceCurrency, displayString, creditsMultiplier,
                    fetchingErrorCode, msisdn);
        } else if (id == 7) {
            // 7: confirmation dialog with an OK button and a No button; the middle slot is null.
            final String[] buttonText = new String[3];
            buttonText[0] = ContextUtils.getString(this, "ok", new String[0]);
            buttonText[1] = null;
            buttonText[2] = ContextUtils.getString(this, "no", new String[0]); // Cancel button

            // HTML wins over plain text, and either one is rendered in a WebView.
            String text = service.getConfirmationHtml();
            if (TextUtils.isEmpty(text)) {
                text = service.getConfirmationText();
            }

            final WebView webView = new WebView(this);
            webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            webView.setBackgroundColor(Color.TRANSPARENT);
            // Wraps the text in a div coloured with the platform's dark-theme primary text colour
            // as an rgb() triple, so it is readable on the transparent background.
            if (text != null) {
                int color = getResources().getColor(
                        android.R.color.primary_text_dark);
                StringBuilder data = new StringBuilder();
                data.append("<div style=\"color: rgb(")
                        .append(Color.red(color)).append(",")
                        .append(Color.green(color)).append(",")
                        .append(Color.blue(color)).append(")\">").append(text)
                        .append("</div>");
                webView.loadDataWithBaseURL("", data.toString(), "text/html",
                        "UTF-8", "");
            }
            // Catches the terms link inside the confirmation text and opens the terms dialog
            // instead.
            webView.setWebViewClient(new ConfirmationWebViewClient(this));

            FrameLayout container = new FrameLayout(this);
            // 260 dp is converted to pixels for this display and set as the WebView's minimum
            // width.
            webView.setMinimumWidth(ContextUtils.dpToPx(this, 260f));
            container.addView(webView);

            dialog = dialogFactory.createConfirmationDialog(buttonText, container, confirmListener);
            dialog.setOnCancelListener(new ConfirmationCancelListener(this));

            Analytics2.trackEvent("Confirmation dialog displayed", createAnalyticsParams());
        } else if (id == 8) {
            // 8: pending message. It tries the service's local text, then the English text, then
            // the built-in payment_pending string.
            String message = null;
            if (service != null) {
                message = service.getLocalPending();
                if (TextUtils.isEmpty(message)) {
                    message = service.getEnglishPending();
                }
            }
            if (TextUtils.isEmpty(message)) {
                message = ContextUtils.getString(this,
                        "payment_pending", new String[0]);
            }
            dialog = createMessageDialog(message);
        } else if (id == 9) {
            // 9: fixed payment-failed message. Dialogs 8 and 9 both finish the activity on OK or
            // cancel.
            final String message = ContextUtils.getString(this,
                    "payment_failed", new String[0]);
            dialog = createMessageDialog(message);
        } else if (id == 16) {
            dialog = createStateDialog();
        }

        // Applied to every dialog built here: the search key is swallowed, outside touches do not
        // cancel, and the window resizes for the soft keyboard.
        if (dialog != null) {
            dialog.setOnKeyListener(searchKeyListener);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            return dialog;
        } else {
            return super.onCreateDialog(id);
        }
    }

    @Override
    public void onDestroy() {
        Logger2 logger = Log3.logger;
        try {
            // Only a real finish tears down the service and flushes analytics; a
            // configuration-change destroy keeps them.
            if (this.isFinishing()) {
                disconnectService();

                // The flush waits 5 seconds on a separate thread and uses the application context,
                // which outlives this activity.
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            Thread.sleep(5000);
                            Analytics2.flush(getApplicationContext());
                        } catch (final InterruptedException ex) {
                            Logger2 interruptLogger = Log3.logger;
                        }
                    }
                }).start();
            }
            // Runs on every destroy. If queued payments remain, StatusUpdateService is scheduled
            // to follow them up.
            PendingPaymentQueue ppq = new PendingPaymentQueue(this);
            ppq.rebuild();
            if (ppq.getPendingCount() > 0) {
                StatusUpdateService.schedule(this);
            }

            // Matches the bindService made in every onCreate.
            unbindService(serviceConnection);

            // The fetcher can outlive this instance through RetainedState, so its listener is
            // cleared here and reattached by the next onCreate. The processing dialog is removed
            // while a fetch is running.
            if (serviceFetcher != null) {
                serviceFetcher.setListener(null);

                if (fetching) {
                    removeDialog(3);
                }
            }
        } catch (final Exception e) {
            // Teardown failures are only logged, so super.onDestroy still runs.
            Log2.exception(e);
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reuses the dialog key filter with a null dialog, so the search key is consumed for the
        // activity as well.
        return searchKeyListener.onKey(null, keyCode, event)
                || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public void onPause() {
        Logger2 logger = Log3.logger;
        super.onPause();
    }

    @Override
    public void onPrepareDialog(final int id, final Dialog dialog) {
        // 2: refreshed on every show, because the price list (6) can change creditPriceIndex
        // between shows.
        if (id == 2) {
            final TextView heading = (TextView) dialog
                    .findViewById(8);
            final Service2 service = this.service;

            // Uses the selected price's display text, or amount and currency joined by a space,
            // such as "1.99 EUR" for amount 1.99 and currency EUR.
            final Price price = service.getPrice(creditPriceIndex);
            String priceStr = price.getDisplay();
            if (TextUtils.isEmpty(priceStr)) {
                priceStr = price.getAmount() + " " + price.getCurrency();
            }
            // The VAT wording is chosen from the first price only, while the amount comes from the
            // selected price; pay_vat also receives the service's VAT value.
            heading.setText(service.getPrice(0).isVatIncluded()
                    ? String.format(ContextUtils.getString(this,
                    "pay", new String[0]), priceStr)
                    : String.format(ContextUtils.getString(this,
                    "pay_vat", new String[0]), priceStr, service.getVat()));

            // The info button (view 6) is hidden when both the English and the local info are
            // blank.
            if (DeviceInfo.isBlank(this.service.getEnglishInfo())
                    && DeviceInfo.isBlank(this.service.getLocalInfo())) {
                final Button info = (Button) dialog
                        .findViewById(6);
                if (info != null) {
                    info.setVisibility(View.GONE);
                }
            }

            // Enable custom choice button
            if (service.isVirtualCreditSales()) {
                // For virtual credit sales, view 7 becomes visible with the selected price's
                // credit text; payListener opens the price list from it.
                final Button customChoice = (Button) dialog
                        .findViewById(7);
                customChoice.setVisibility(View.VISIBLE);
                customChoice.setText(service.getPrice(creditPriceIndex)
                        .getCreditsDisplayText());
            }

            // Change 1st button text for subscriptions
            if (service.isSubscription()) {
                Logger2 logger = Log3.logger;
                ((Button) dialog.findViewById(4))
                        .setText(ContextUtils.getString(this,
                                "subscribe", new String[0]));
                // The period resource name is "sub_" followed by the service's subscription
                // period; the looked-up text is filled into phone_bill_subs and shown in view 1.
                final String subscriptionPeriod = ContextUtils.getString(this,
                        "sub_" + this.service.getSubscriptionPeriod(), new String[0]);
                ((TextView) dialog.findViewById(1))
                        .setText(ContextUtils.getString(this,
                                "phone_bill_subs",
                                new String[]{subscriptionPeriod}));
            }
        } else if (id == 1) {
            // 1: the builder rebinds its dialog and the three listeners are reattached on each
            // show. In mode 4, with a purchase and a display string, that string is shown in view
            // 2.
            if (actionDialogBuilder != null) {
                actionDialogBuilder.bindDialog(this, dialog, dialogFactory);
                if (service != null
                        && service.getMode() == 4
                        && purchase != null && displayString != null) {
                    final View headingView = dialog
                            .findViewById(2);
                    if (headingView != null && headingView instanceof TextView) {
                        ((TextView) headingView).setText(displayString);
                        headingView.setVisibility(View.VISIBLE);
                    }
                }
                actionDialogBuilder.setOnClickListener(new ActionDialogClickListener(this));
                actionDialogBuilder.setOnCancelListener(new ActionDialogCancelListener(this));
                actionDialogBuilder.setUrlListener(new ActionUrlListener(this));
            } else {
                Logger2 logger = Log3.logger;
            }
        } else if (id == 13) {
            // 13: the widget dialog is rebound with the current purchase and service.
            Widget.bindWidget(dialog, purchase, this, service);
        } else {
            super.onPrepareDialog(id, dialog);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger2 logger = Log3.logger;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2 logger = Log3.logger;
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        Logger2 logger = Log3.logger;
        // Hands the live fetcher, purchase and instance id to the next instance across a
        // configuration change; onCreate reads them back.
        return new RetainedState(serviceFetcher, purchase, instanceId);
    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putBoolean(KEY_FETCHING, fetching);
        savedInstanceState.putInt(KEY_FETCHING_ERROR_CODE, fetchingErrorCode);
        savedInstanceState.putString(EXTRA_SERVICE_ID, serviceId);
        savedInstanceState.putString(EXTRA_IN_APP_SECRET, appSecret);
        savedInstanceState.putString(EXTRA_DISPLAY_STRING, displayString);
        savedInstanceState.putString(EXTRA_MSISDN, msisdn);

        // The service and price index are saved only when a service is loaded. onCreate rebuilds
        // the service from this bundle and so skips the loading dialog.
        if (service != null) {
            savedInstanceState.putBundle(BUNDLE_SERVICE, service.toBundle());
            savedInstanceState.putInt(KEY_CREDIT_PRICE_INDEX, creditPriceIndex);
        }

        if (actionDialogBuilder != null) {
            savedInstanceState.putBundle(BUNDLE_ACTION_DIALOG_BUILDER,
                    actionDialogBuilder.toBundle());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2 logger = Log3.logger;
    }

    @Override
    public void onStop() {
        Logger2 logger = Log3.logger;
        super.onStop();
    }

    // Accessors used by the listener classes --->
    public static int setCreditPriceIndex(final MpActivity activity, final int index) {
        activity.creditPriceIndex = index;
        return index;
    }

    public static MpService getMpService(final MpActivity activity) {
        return activity.mpService;
    }

    public static String getDisplayString(final MpActivity activity) {
        return activity.displayString;
    }

    public static DialogInterface.OnKeyListener getKeyListener() {
        return searchKeyListener;
    }

    public static boolean isFetching(final MpActivity activity) {
        return activity.fetching;
    }

    public static PaymentFetcher getServiceFetcher(final MpActivity activity) {
        return activity.serviceFetcher;
    }

    public static int getProductType(final MpActivity activity) {
        return activity.productType;
    }

    public static String getProductName(final MpActivity activity) {
        return activity.productName;
    }

    public static String getServiceId(final MpActivity activity) {
        return activity.serviceId;
    }

    public static String getAppSecret(final MpActivity activity) {
        return activity.appSecret;
    }

    public static Map getAnalyticsParams(final MpActivity activity) {
        return activity.createAnalyticsParams();
    }

    public static PaymentMessage getPurchase(final MpActivity activity) {
        return activity.purchase;
    }

    public static ActionDialogBuilder getActionDialogBuilder(final MpActivity activity) {
        return activity.actionDialogBuilder;
    }

    public static int getCreditPriceIndex(final MpActivity activity) {
        return activity.creditPriceIndex;
    }

    public static String getMsisdn(final MpActivity activity) {
        return activity.msisdn;
    }

    public static Service2 getService(final MpActivity activity) {
        return activity.service;
    }

    public static MpService setMpService(final MpActivity activity, final MpService mpService) {
        activity.mpService = mpService;
        return mpService;
    }

    public static boolean setFetching(final MpActivity activity, final boolean fetching) {
        activity.fetching = fetching;
        return fetching;
    }

    // <--- Accessors

    public final boolean validateAndStartFetch() {
        // Always creates a new fetcher and registers this activity before validating, so a fetcher
        // exists even when validation fails. MpActivity$12$1$1 calls start on it.
        serviceFetcher = new PaymentFetcher2();
        serviceFetcher.setListener(this);

        // Both values must be non-empty; null and empty strings fail alike.
        if (!TextUtils.isEmpty(serviceId) && !TextUtils.isEmpty(appSecret)) {
            return true;
        }
        Log2.warn("No valid serviceId/appsecret found in bundled res or intent extras");
        return false;
    }

    public static Dialog createTermsDialog(final MpActivity activity) {
        // -1 selects the buttonless terms variant. Cancelling it calls showDialog(-1), which
        // onCreateDialog does not build, so only the terms dialog closes.
        return activity.createPaymentDialog(-1);
    }

    /**
     * OK and cancel both finish the activity, so dialogs 8 and 9 end the flow.
     */
    private Dialog createMessageDialog(final String message) {
        final View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                MpActivity.this.finish();
            }
        };
        final Dialog infoDialog = dialogFactory.createMessageDialog(message,
                okListener);
        infoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(final DialogInterface dialog) {
                MpActivity.this.finish();
            }
        });

        return infoDialog;
    }

    /**
     * cancelDialog is the dialog id shown when this one is cancelled: 4 for dialog 5, and -1 for
     * the terms variant, which also drops every button.
     */
    private Dialog createPaymentDialog(final int cancelDialog) {
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                dismissDialog(5);
                switch (v.getId()) {
                    // Accept leads to the action dialog in mode 4 when a builder exists. Otherwise
                    // it shows confirmation dialog 7 when there is confirmation content, or starts
                    // the purchase directly. View 5 returns to the info dialog.
                    case 4:
                        if (actionDialogBuilder != null
                                && service.getMode() == 4) {
                            showDialog(1);
                        } else if (TextUtils.isEmpty(service
                                .getConfirmationText())
                                && TextUtils.isEmpty(service
                                .getConfirmationHtml())) {
                            showDialog(3);
                            startPurchase(MpActivity.this);
                        } else {
                            showDialog(7);
                        }
                        break;
                    case 5:
                        showDialog(4);
                        break;
                }
            }
        };

        final String[] buttonText = new String[3];
        buttonText[0] = ContextUtils.getString(this,
                service != null
                        && service.getMode() == 4 ? "ok"
                        : "accept_and_buy", new String[0]);
        buttonText[1] = null;
        // A back button appears only when the factory has back enabled.
        buttonText[2] = dialogFactory.isBackEnabled() ? ContextUtils
                .getString(this, "back", new String[0])
                : null;

        String[] buttons = null;
        if (cancelDialog == -1) {
            // For the terms dialog, do not show buttons
            buttons = new String[]{null, null, null};
        } else {
            buttons = buttonText;
        }

        // Same locale rule as dialog 4, applied to the legal text.
        final String locale = ContextUtils.getLocale(this).getLanguage();
        String formattedText = service.getLocalLegal();
        if (service.getEnglishLegal() != null
                && (formattedText == null || "en".equals(locale))) {
            formattedText = service.getEnglishLegal();
        }
        final Dialog infoDialog = dialogFactory.createInfoDialog(formattedText, buttons,
                listener);
        infoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(final DialogInterface dialog) {
                showDialog(cancelDialog);
            }
        });

        // Change 1st button text for subscriptions
        if (this.service.isSubscription()) {
            Logger2 logger = Log3.logger;
            ((Button) infoDialog.findViewById(4))
                    .setText(ContextUtils.getString(this, "subscribe", new String[0]));
        }
        return infoDialog;
    }

    /**
     * Changes the processing dialog text every 5 seconds: entry 0 after 5 s, entry 1 after 10 s.
     * It stops once the index reaches the array length or the dialog is no longer showing. Mode 4
     * gets an empty list, so its first text stays.
     */
    private void scheduleProcessingMessages(final Dialog dialog,
                                            final int index) {
        // Built once per activity; later calls reuse whichever list was chosen first.
        if (this.processingMessages == null) {
            this.processingMessages = service != null
                    && service.getMode() == 4
                    ? new String[]{}
                    : new String[]{
                    ContextUtils.getString(this, "processing2", new String[0]),
                    ContextUtils.getString(this, "processing3", new String[0]),};
        }

        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (dialog.isShowing() && index < processingMessages.length) {
                    ((TextView) dialog.findViewById(1))
                            .setText(processingMessages[index]);
                    scheduleProcessingMessages(dialog, index + 1);
                }
            }
        }, 5000);
    }

    private void disconnectService() {
        Logger2 logger = Log3.logger;
        // Removes the loading dialog so that a failed or finished flow leaves no spinner behind.
        removeDialog(0);

        if (serviceFetcher != null) {
            serviceFetcher.setListener(null);
            serviceFetcher = null;
        }
        // The service is stopped only if its current listener is this activity, compared by hash
        // code. A listener from another activity instance leaves the service running.
        if (mpService != null && mpService.getListener() != null && mpService.getListener().hashCode() == this.hashCode()) {
            mpService.setListener((Callbacks.Listener) null); // Deregister from
            // callbacks
            mpService.stopSelf(); // Signal it to stop service
            mpService = null;
        }
    }

    /**
     * Returns a new mutable map seeded with the service id on each call, so callers can add keys
     * without affecting other events.
     */
    private Map createAnalyticsParams() {
        final Map wtParams = new HashMap();
        wtParams.put("service id", serviceId);
        return wtParams;
    }

    /**
     * Widget path, used for mode 3 and for fetch failures when widgets are allowed. It appends a
     * zero-amount EUR placeholder price to the service and builds the purchase from it. It saves
     * the purchase synchronously to the local database and shows dialog 13.
     */
    private void startWidgetPurchase() {
        Price price = new Price();
        price.setCode("0");
        price.setCode("0");
        price.setCurrency("EUR");
        price.setAmount("0.00");
        price.setVatIncluded(true);
        price.setCreditsName("unknown");
        price.setProductName("unknown");

        service.addPrice(price);

        PaymentMessage.Builder messageBuilder = new PaymentMessage.Builder(
                service);
        messageBuilder.withUserId(DeviceInfo.getUserId(this));
        messageBuilder.withProduct(productName, productType);
        messageBuilder.withPriceInfo(price);
        purchase = messageBuilder.build();

        DatabaseHelper dbHelper = DatabaseHelper.getInstance(this
                .getApplicationContext());
        // The database helper is opened and released around the single save.
        SQLiteDatabase db = dbHelper.open();
        purchase.save(db);
        dbHelper.release();

        showDialog(13);
    }

    // Payment --->
    private void updatePurchase() {
        // Without a bound service nothing is built, and purchase keeps its previous value.
        if (mpService == null) {
            return;
        }

        PaymentMessage.Builder messageBuilder = new PaymentMessage.Builder(
                service);
        messageBuilder.withPriceIndex(creditPriceIndex);
        messageBuilder.withUserId(DeviceInfo.getUserId(this));
        messageBuilder.withProduct(productName, productType);
        // The caller's display string wins. Otherwise the selected price's product name becomes
        // the display string for later dialogs.
        if (displayString == null) {
            displayString = service.getPrice(creditPriceIndex)
                    .getProductName();
        }

        // In mode 4 the caller's amount and currency override the price when either one was given.
        if (service.getMode() == 4
                && (priceAmount != null || priceCurrency != null)) {
            messageBuilder.withPrice(priceAmount, priceCurrency);
        }

        purchase = messageBuilder.build();
    }

    /**
     * Every purchase start goes through here: rebuild the purchase from the current price index,
     * then submit it.
     */
    public static void startPurchase(final MpActivity activity) {
        activity.updatePurchase();
        activity.submitPurchase();
    }

    private void submitPurchase() {
        // Does nothing when the service is unbound or no purchase has been built.
        if (mpService != null && purchase != null) {
            instanceId = 0;
            mpService.submit(purchase);
            Analytics2.setAttribute("currency", purchase.getPriceCurrency());
            Analytics2.setAttribute("user id", purchase.getUserId());
            Analytics2.setAttribute("virtual credits", service.isVirtualCreditSales());
            // Double opt-in is reported as true for any non-zero opt-in status.
            final String doubleOptInStatus = Boolean.toString(purchase
                    .getOptinStatus() != 0);
            final NetworkInfo2 networkInfo = DeviceInfo.getNetworkInfo(this);
            final String mcc = networkInfo.getMcc();
            final String mnc = networkInfo.getMnc();
            final Map purchaseStartedParams = createAnalyticsParams();
            purchaseStartedParams.put("Double opt-in", doubleOptInStatus);
            purchaseStartedParams.put("mcc", mcc);
            purchaseStartedParams.put("mnc", mnc);
            // Mode 4 submits automatically from onSuccess, so no accepted event is tracked for it.
            if (service.getMode() != 4) {
                Analytics2.trackEvent("Payment accepted", purchaseStartedParams);
            }
        }
    }

    public static void submitPurchaseOrFinish(final MpActivity activity) {
        // Without a purchase or bound service the activity finishes cancelled. Otherwise the
        // service is asked to finish the purchase.
        if (activity.purchase == null || activity.mpService == null) {
            activity.finishCancelled();
        } else {
            if (activity.finishKey == null) {
                // Without a finishKey, a later finishCancelled skips its status broadcast.
                activity.analyticsSent = true;
            }
            activity.mpService.finishPurchase(activity.purchase);
        }
    }

    // <--- Payment

    // Finish calls --->
    public final void finishCancelled() {
        // Removes the widget dialog and returns RESULT_CANCELED with billing status 0, the product
        // name and the service id.
        removeDialog(13);
        final Intent data = new Intent();
        data.putExtra(RESULT_BILLINGSTATUS, 0);
        data.putExtra(RESULT_PRODUCT_NAME, productName);
        data.putExtra(RESULT_SERVICE_ID, serviceId);
        setResult(RESULT_CANCELED, data);

        Logger2 logger = Log3.logger;

        // Broadcasts the status at most once per activity.
        if (!analyticsSent) {
            PaymentMessage.broadcastStatus(this, serviceId, productName, productType);
            analyticsSent = true;
        }
        this.finish();
    }

    public final void finishWithSuccess() {
        // Returns RESULT_OK with billing status 0, the product name and type. It then broadcasts
        // the status without the analyticsSent check and finishes; onFailure and the fetch setup
        // also end through here.
        removeDialog(13);

        setResult(
                RESULT_OK,
                new Intent().putExtra(RESULT_PRODUCT_NAME, productName).putExtra(RESULT_BILLINGSTATUS,
                        0).putExtra(RESULT_PRODUCT_TYPE, productType));
        PaymentMessage.broadcastStatus(this, serviceId, productName, productType);

        this.finish();
    }

    // <--- Finish calls

    // Handlers --->
    @Override
    public final void onSuccess(final Service2 service) {
        // Runs once the service description loads: it stores the service, clears the fetch state
        // and the loading dialog, then chooses the flow.
        Logger2 logger = Log3.logger;
        this.service = service;

        this.fetching = false;
        this.fetchingErrorCode = 0;

        removeDialog(0);

        // Mode 3 goes straight to the widget purchase, skipping the multiplier, the service start
        // and the dialogs.
        if (service.getMode() == 3) {
            startWidgetPurchase();
            return;
        }

        // Override credits multiplier if changed at app side
        if (creditsMultiplier != 1d) {
            // Only a multiplier other than 1 is applied, and it overwrites the multiplier on every
            // price.
            Log2.debug(String.format("Set credits multiplier to %.2f",
                    creditsMultiplier));

            for (int i = 0; i < service.getPriceCount(); i++) {
                service.getPrice(i).setCreditsMultiplier(creditsMultiplier);
            }
        }

        // Starts MpService with the service bundled as an extra, in addition to the existing
        // binding.
        startService(new Intent(this, MpService.class).putExtra(
                "com.fortumo.android.extra.SERVICE", service.toBundle()));

        // Virtual credit sales preselect the second-to-last price: 4 prices give index 2, 1 price
        // gives index 0.
        if (service.isVirtualCreditSales()) {
            creditPriceIndex = Math.max(0, service.getPriceCount() - 2);
        }

        // Non-consumable products (type 1) cannot use virtual credits. A long toast explains this
        // and the current purchase is reported; when it is null, the activity finishes cancelled.
        if (service.isVirtualCreditSales()
                && productType == 1) {
            Log2.warn("Could not make payment since non-consumable payments are not supported for services with virtual credit sales");
            Toast.makeText(
                    MpActivity.this,
                    "Could not make payment since non-consumable payments are not supported for services with virtual credit sales",
                    Toast.LENGTH_LONG).show();
            onPurchaseResult(purchase);
        } else if (service.getPriceCount() > 0) {
            // Mode 4 skips the purchase dialog. Processing is shown, the purchase is built now,
            // and it is submitted 500 ms later through the handler.
            if (service.getMode() == 4) {
                showDialog(3);
                updatePurchase();

                // Delayed purchase, postpone 500 ms
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        submitPurchase();
                    }
                }, 500);
            } else {
                Log2.debug("Show payment dialog");
                // The button order is reversed when the service requires confirmation.
                dialogFactory.setFeature("DialogFactory.FEATURE_REVERSE_BUTTON_ORDER",
                        String.valueOf(service.isConfirmRequired()));
                removeDialog(0);
                showDialog(2);
                Analytics2.trackEvent("Payment dialog displayed", createAnalyticsParams());
            }
        } else {
            // With zero prices, no dialog follows the removed loading dialog.
            new StringBuilder("Price count is ").append(service.getPriceCount());
            Logger2 countLogger = Log3.logger;
        }
    }

    @Override
    public final void onActionDialogReady(final ActionDialogBuilder builder) {
        // Stores the builder and applies the caller's icon. In mode 4 it also drops the processing
        // dialog. Remove-then-show forces dialog 1 to be rebuilt from the new builder.
        this.actionDialogBuilder = builder;
        final int logoResource = getIntent().getIntExtra(EXTRA_ICON_RESOURCE_ID, -1);
        if (logoResource != -1) {
            actionDialogBuilder.setIconId(logoResource);
        }
        if (service.getMode() == 4) {
            removeDialog(3);
        }
        removeDialog(1);
        showDialog(1);
    }

    @Override
    public final void onFailure(final IOException exception) {
        Logger2 logger = Log3.logger;

        // Clears fetching so a later connection can fetch again; errorCode stays -1 for non-API IO
        // failures.
        fetching = false;
        String message = null;
        int errorCode = -1; // Not an API error, rather a plain IOException

        final Map errorMetricsParams = new HashMap();
        // API errors map each code to a user message and usually to an analytics event. Some codes
        // use the server's message or description directly, others a built-in string. Unlisted
        // codes get the generic message, with the description as the reason.
        if (exception instanceof ApiException) {
            final ApiException apiException = (ApiException) exception;
            errorCode = apiException.getCode();
            errorMetricsParams.put("Reason", apiException.getMessage());
            switch (errorCode) {
                case -72: {
                    Analytics2.trackEvent("Fetching failed (airplane mode)",
                            errorMetricsParams);
                    message = ContextUtils.getString(
                            MpActivity.this,
                            "fetching_fail_airplane_mode_enabled", new String[0]);
                    break;
                }
                case -9: {
                    Analytics2.trackEvent("Fetching failed (disabled country)",
                            errorMetricsParams);
                    message = apiException.getDescription();
                    break;
                }
                // -74 uses the same message as -2 but tracks no event.
                case -74: {
                    message = ContextUtils.getString(
                            MpActivity.this,
                            "fetching_fail_no_data", new String[0]);
                    break;
                }
                case -2: {
                    errorMetricsParams.put("Reason", apiException.getDescription());
                    Analytics2.trackEvent("Fetching failed (no data)",
                            errorMetricsParams);
                    message = ContextUtils.getString(
                            MpActivity.this,
                            "fetching_fail_no_data", new String[0]);
                    break;
                }
                case 1: {
                    message = apiException.getMessage();
                    break;
                }
                case 2: {
                    message = apiException.getMessage();
                    break;
                }
                // Codes 5, 6, 31 and 51 all get the unsupported-country event and message.
                case 5:
                case 6:
                case 31:
                case 51: {
                    Analytics2.trackEvent("Fetching failed (unsupported country)",
                            errorMetricsParams);
                    message = ContextUtils
                            .getString(MpActivity.this,
                                    "fetching_fail_unsupported_country", new String[0]);
                    break;
                }
                // Codes 7 and 72 both get the unsupported-network event and message.
                case 7:
                case 72: {
                    Analytics2.trackEvent("Fetching failed (unsupported network)",
                            errorMetricsParams);
                    message = ContextUtils.getString(
                            MpActivity.this,
                            "fetching_fail_unsupported_network", new String[0]);
                    break;
                }
                case 21: {
                    Analytics2.trackEvent("Fetching failed (forced widget fallback)",
                            errorMetricsParams);
                    message = apiException.getMessage();
                    break;
                }
                default: {
                    errorMetricsParams.put("Reason", apiException.getDescription());
                    Analytics2.trackEvent("Fetching failed (generic)",
                            errorMetricsParams);
                    message = ContextUtils.getString(
                            MpActivity.this,
                            "fetching_fail_generic", new String[0]);
                    break;
                }
            }
            Log2.debugError(
                    "Service fetch failed: " + apiException.getDescription(),
                    apiException);
        } else {
            errorMetricsParams.put("Reason", "IO error: " + exception.getMessage());
            Analytics2.trackEvent("Fetching failed (generic)", errorMetricsParams);
            message = ContextUtils.getString(
                    MpActivity.this,
                    "fetching_fail_generic", new String[0]);
            Log2.warnError("Service fetch failed", exception);
        }

        new StringBuilder("onServiceFetchFailure wutlar: ").append(errorMetricsParams.toString());
        Logger2 failureLogger = Log3.logger;

        // And enable if it supports widget mode
        if (DeviceInfo.isWidgetAllowed(MpActivity.this)
                && Widget.paymentFlag) {
            // Widget fallback when allowed: a minimal service is made from the id and secret, and
            // the error code is kept for dialog 13. Otherwise a short toast shows the message and
            // the activity ends with RESULT_OK.
            this.service = Widget.newServiceInfo(serviceId, appSecret);
            this.fetchingErrorCode = errorCode;
            startWidgetPurchase();
        } else {
            removeDialog(0);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            finishWithSuccess();
        }
    }

    @Override
    public final void onPurchaseResult(final PaymentMessage message) {
        Logger2 logger = Log3.logger;

        // The processing dialog is removed at once. The rest is posted to the main looper, so it
        // runs on the main thread whichever thread delivered the result.
        removeDialog(3);

        if (message != null) {
            Analytics2.setAttribute("message status", Integer.toString(message.getBillingStatus()));
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                // A null message counts as status 0 and finishes cancelled.
                final int status = message == null ? 0 : message.getBillingStatus();
                String toastText = null;

                if (status == 0) {
                    finishCancelled();
                    return;
                } else {
                    // Statuses other than 0 return RESULT_OK with the message's ids and product.
                    // Price extras, plus credit extras for virtual credit sales, are added only
                    // for status 2 with a loaded service.
                    final Intent data = new Intent()
                            .putExtra(RESULT_SERVICE_ID, message.getServiceId())
                            .putExtra(RESULT_BILLINGSTATUS, status)
                            .putExtra(RESULT_MESSAGEID, message.getId())
                            .putExtra(RESULT_PRODUCT_NAME, message.getProduct())
                            .putExtra(RESULT_PRODUCT_TYPE, message.getProductType())
                            .putExtra(RESULT_USER_ID, message.getUserId())
                            .putExtra(RESULT_PAYMENT_CODE, message.getRequestId());

                    if (service != null) {
                        if (status == 2) {
                            data.putExtra(RESULT_PRICE_CURRENCY, message.getPriceCurrency())
                                    .putExtra(RESULT_PRICE_AMOUNT, message.getPriceAmount());

                            if (service.isVirtualCreditSales()) {
                                data.putExtra(RESULT_CREDIT_NAME, message.getCreditName())
                                        .putExtra(RESULT_CREDIT_AMOUNT, message.getCreditAmount());
                            }
                        }
                    }
                    setResult(RESULT_OK, data);

                    // Mode 4 gets no toast or status dialog. Otherwise status 2 toasts success, 1
                    // shows the pending dialog (or finishes when pending text is off), and 3 shows
                    // the failed dialog.
                    if (service == null
                            || service.getMode() != 4) {
                        switch (status) {
                            case 2: {
                                if (service != null) {
                                    // Amount 1.99 and currency EUR give "1.99 EUR". The product
                                    // shown is the credit amount and name for virtual credit
                                    // sales, otherwise the caller's display string extra.
                                    final String priceDisplay = (message
                                            .getPriceAmount() + " " + message
                                            .getPriceCurrency());
                                    String productDisplay = getIntent()
                                            .getStringExtra(
                                                    EXTRA_DISPLAY_STRING);

                                    if (service.isVirtualCreditSales()) {
                                        productDisplay = message
                                                .getCreditAmount()
                                                + " " + message.getCreditName();
                                    }

                                    if (!TextUtils.isEmpty(productDisplay)) {
                                        toastText = String.format(
                                                ContextUtils.getString(
                                                        MpActivity.this,
                                                        "payment_success_product", new String[0]),
                                                priceDisplay, productDisplay);
                                    } else {
                                        toastText = String.format(
                                                ContextUtils.getString(
                                                        MpActivity.this,
                                                        "payment_success", new String[0]),
                                                priceDisplay);
                                    }
                                } else {
                                    // With no service loaded, status 2 is shown as an
                                    // already-purchased non-consumable.
                                    toastText = ContextUtils.getString(MpActivity.this, "nonconsumable_already_purchased", new String[0]);
                                }
                                break;
                            }
                            case 1: {
                                if (service == null || service.isPendingTextEnabled()) {
                                    showDialog(8);
                                } else {
                                    finish();
                                }
                                break;
                            }
                            case 3: {
                                showDialog(9);
                                break;
                            }
                        }
                    }
                }

                Log2.debug(toastText);
                if (toastText != null) {
                    Toast.makeText(MpActivity.this, toastText, Toast.LENGTH_LONG).show();
                }

                // Disconnects for every non-zero status. Statuses 1 and 3 leave the activity open
                // so that dialogs 8 and 9 can finish it, though status 1 with pending text off has
                // already called finish.
                disconnectService();
                if (status != 1 && status != 3) {
                    finish();
                }
            }
        });
    }

    // <--- Handlers

    private Dialog createStateDialog() {
        // Choice list with a not-applicable row first and then every CardState. It preselects the
        // code stored under __state__ in the action builder's params.
        final CardState[] states = CardState.all();

        String stateCode = null;
        if (actionDialogBuilder != null) {
            stateCode = (String) actionDialogBuilder.getParams().get("__state__");
        }

        final String[] display = new String[states.length + 1];
        final String[] values = new String[states.length + 1];

        display[0] = ContextUtils.getString(this,
                "cc_card_state_na", new String[0]);
        int defaultValueIndex = -1;
        for (int i = 0, n = states.length; i < n; ++i) {
            // Each name is capitalised as first letter upper and the rest lower, so "NEW YORK"
            // becomes "New york".
            display[i + 1] = states[i].displayName.substring(0, 1).toUpperCase()
                    + states[i].displayName.substring(1).toLowerCase();

            // Only the first matching code is taken, compared ignoring case, and it is offset by
            // one for the leading row.
            if (defaultValueIndex == -1 && stateCode != null) {
                if (stateCode
                        .equalsIgnoreCase(states[i].code)) {
                    defaultValueIndex = i + 1;
                }
            }
        }

        // An empty stored code selects the not-applicable row; an unmatched code leaves nothing
        // selected (-1).
        if (defaultValueIndex == -1 && stateCode != null && stateCode.equals("")) {
            defaultValueIndex = 0;
        }

        final ChoiceAdapter adapter = new ChoiceAdapter(this, display, values);
        final Activity activity = this;

        final Dialog dialog = new AlertDialog.Builder(this)
                .setSingleChoiceItems(adapter, defaultValueIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Row 0 stores an empty code and row i stores the code of
                        // CardState.all()[i - 1]. Choosing only dismisses, so the cached dialog is
                        // reused on the next show.
                        dialog.dismiss();

                        if (actionDialogBuilder != null) {
                            actionDialogBuilder
                                    .getParams()
                                    .put(
                                            "__state__",
                                            which > 0 ? CardState.all()[which - 1].code : "");
                        }
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public final void onCancel(DialogInterface dialog) {
                        // Cancelling removes dialog 16, so the next show rebuilds it from the
                        // stored code.
                        activity.removeDialog(16);
                    }
                }).create();

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    /**
     * Keys used only by this class's save and restore pair.
     */
    private static final String KEY_FETCHING = "com.fortumo.android.key.FETCHING";
    private static final String KEY_FETCHING_ERROR_CODE = "com.fortumo.android.key.FETCHING_ERROR_CODE";
    private static final String KEY_CREDIT_PRICE_INDEX = "com.fortumo.android.key.CREDIT_PRICE_INDEX";
    private static final String KEY_ATYPE = "com.fortumo.android.key.ATYPE";

    private static final String BUNDLE_ACTION_DIALOG_BUILDER = "com.fortumo.android.bundle.ACTION_DIALOG_BUILDER";
    private static final String BUNDLE_SERVICE = "com.fortumo.android.bundle.SERVICE";

    /**
     * Holder returned from onRetainNonConfigurationInstance. It carries live objects rather than
     * bundles, so the running fetcher itself survives rotation.
     */
    public final class RetainedState {
        public PaymentFetcher serviceFetcher;
        public PaymentMessage purchase;
        public int instanceId;

        public RetainedState(final PaymentFetcher serviceFetcher,
                             final PaymentMessage purchase, final int instanceId) {
            super();
            this.serviceFetcher = serviceFetcher;
            this.purchase = purchase;
            this.instanceId = instanceId;
        }
    }


}
