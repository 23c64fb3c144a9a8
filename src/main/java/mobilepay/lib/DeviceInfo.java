package mobilepay.lib;

import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.UUID;

import mobilepay.lib.model.Action2;
import mobilepay.lib.model.HttpAction;
import mobilepay.lib.model.NetworkInfo2;
import mobilepay.lib.model.Service2;

/**
 * Device, network and text helpers of the payment library, and the reading of actions from the
 * service XML and from saved bundles.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The phone number the SIM reports, or null when it is unknown or may not be read.
     */
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager tm = telephony(context);
            String number = tm == null ? null : tm.getLine1Number();
            return TextUtils.isEmpty(number) ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * A random id made on first use and kept in the library's preferences, so one install keeps
     * one user id.
     */
    public static synchronized String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.fortumo.android.PREFS", Context.MODE_PRIVATE);
        String userId = prefs.getString("user_id", null);
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString();
            PrefsEditor.commit(prefs.edit().putString("user_id", userId));
        }
        return userId;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * mcc and mnc of the network in use, else of the SIM; empty when neither is known.
     */
    public static NetworkInfo2 getNetworkInfo(Context context) {
        TelephonyManager tm = telephony(context);
        String operator = tm == null ? null : tm.getNetworkOperator();
        if (tm != null && (operator == null || operator.length() < 4)) {
            operator = tm.getSimOperator();
        }
        if (operator == null || operator.length() < 4) {
            return new NetworkInfo2("", "");
        }
        return new NetworkInfo2(operator.substring(0, 3), operator.substring(3));
    }

    private static android.net.NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * "wifi", "mobile" or, with no connection, "none".
     */
    public static String getNetworkType(Context context) {
        android.net.NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static boolean isNetworkAvailable(Context context) {
        android.net.NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isRoaming(Context context) {
        TelephonyManager tm = telephony(context);
        return tm != null && tm.isNetworkRoaming();
    }

    /**
     * The web widget needs a connection and is not used while roaming.
     */
    public static boolean isWidgetAllowed(Context context) {
        return isNetworkAvailable(context) && !isRoaming(context);
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String hash(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : md5(text)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * MD5 of the UTF-8 text as a non-negative number.
     */
    public static BigInteger hashToNumber(String text) {
        return new BigInteger(1, md5(text));
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * Product names are stored and compared trimmed; null becomes "".
     */
    public static String normalizeProductName(String product) {
        return product == null ? "" : product.trim();
    }

    /**
     * Sends the text, in parts when it is longer than one SMS. sent fires for the last part.
     */
    public static void sendSms(String to, String text, PendingIntent sent) {
        SmsManager sms = SmsManager.getDefault();
        ArrayList<String> parts = sms.divideMessage(text);
        if (parts.size() <= 1) {
            sms.sendTextMessage(to, null, text, sent, null);
            return;
        }
        ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
        for (int i = 0; i < parts.size(); i++) {
            sentIntents.add(i == parts.size() - 1 ? sent : null);
        }
        sms.sendMultipartTextMessage(to, null, parts, sentIntents, null);
    }

    /**
     * "true" or "1" (any case) are true, other values false, a missing attribute the default.
     */
    public static boolean getBooleanAttribute(XmlPullParser parser, String name, boolean defaultValue) {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            return defaultValue;
        }
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /**
     * Reads the action element the parser stands on, up to its end tag:
     * {@code <action name="start" url="https://..." method="POST" response="1" signed="true">
     * <param name="msisdn" value="" required="true"/></action>}. A missing response type is
     * defaultResponseType. An action without url gives null.
     */
    public static Action2 parseAction(Context context, Service2 service, XmlPullParser parser, int defaultResponseType) {
        try {
            return readAction(context, parser, defaultResponseType);
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("bad action element", e);
        }
    }

    private static Action2 readAction(Context context, XmlPullParser parser, int defaultResponseType)
            throws XmlPullParserException, IOException {
        String url = parser.getAttributeValue(null, "url");
        String name = parser.getAttributeValue(null, "name");
        String method = parser.getAttributeValue(null, "method");
        String response = parser.getAttributeValue(null, "response");
        int responseType = TextUtils.isEmpty(response) ? defaultResponseType : Integer.parseInt(response.trim());
        HttpAction action = new HttpAction(context, url, method == null ? "POST" : method.toUpperCase(), name, responseType);
        if (getBooleanAttribute(parser, "signed", false)) {
            action.addParam(new Action2.Param("sig", null, false));
        }
        int depth = parser.getDepth();
        int event = parser.next();
        while (event != XmlPullParser.END_DOCUMENT && !(event == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (event == XmlPullParser.START_TAG && "param".equalsIgnoreCase(parser.getName())) {
                String value = parser.getAttributeValue(null, "value");
                action.addParam(new Action2.Param(parser.getAttributeValue(null, "name"), value == null ? "" : value,
                        getBooleanAttribute(parser, "required", false)));
            }
            event = parser.next();
        }
        return TextUtils.isEmpty(url) ? null : action;
    }

    /**
     * Rebuilds an action saved with toBundle(): an event rule or an HTTP action.
     */
    public static Action2 createAction(Context context, Service2 service, Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        if ("event".equals(bundle.getString("com.fortumo.android.bundle.TYPE"))) {
            return new EventRule(context, service, bundle);
        }
        return new HttpAction(context, bundle);
    }
}
