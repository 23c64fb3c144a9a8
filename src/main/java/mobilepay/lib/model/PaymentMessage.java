/*
 * Represents one SMS payment request with its billing and opt-in state, and stores it as a row in
 * the "messages" SQLite table. The Builder fills the fields from service and price data. save
 * inserts the row on its first call, which assigns id, and updates the row on later calls; query
 * and the find helpers rebuild instances from rows. buildMessageText turns the fields into the
 * outgoing SMS body, and computeCode and computeCodeWithHash derive the short codes that replies
 * are matched against. applyStatusReply and sendOptinMessage move the status fields forward, and
 * broadcastChange announces a changed billing status with an ordered broadcast.
 */
package mobilepay.lib.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import mp.MpUtils;
import mobilepay.lib.DeviceInfo;
import mobilepay.lib.Log2;
import mobilepay.lib.Log3;
import mobilepay.lib.Logger2;

public final class PaymentMessage {
    /**
     * -1 marks a message with no database row yet; isSaved and save rely on this value, and
     * because SQLiteDatabase.insert also returns -1 on failure, a failed insert leaves the message
     * unsaved.
     */
    public long id = -1L;
    /**
     * Values used in this code are 0 before any reply, 1 pending (the value findPending selects
     * and NOTCONFIRMED sets), 2 confirmed and 3 failed; applyStatusReply treats 2 and 3 as final.
     */
    public int billingStatus = 0;
    /**
     * 0 means no opt-in; the Builder sets 1, or 3 for a double opt-in, when the price carries full
     * opt-in data, and sendOptinMessage sets 2 once the opt-in reply has been sent.
     */
    public int optinStatus = 0;
    /**
     * Builder.withProduct only accepts 0, 1 or 2, and findConfirmedByProduct only looks at type 1.
     */
    public int productType = 0;
    /**
     * 1.0 means no multiplier; any other value adds an " m" token to the message text. It has no
     * database column, so messages loaded by query always have 1.0.
     */
    public double priceMultiplier = 1.0d;
    /**
     * Reducing the hash modulo 100000 limits the payment codes to at most five decimal digits.
     */
    public static BigInteger modulus = new BigInteger("100000");
    /**
     * Serializes broadcastChange so that the check and the update of lastBroadcastStatus cannot
     * interleave between threads.
     */
    public Object lock = new Object();
    /**
     * Starts at -1, so the first broadcastChange sends unless billingStatus is -1 too; it is not
     * stored, so each instance loaded from the database broadcasts again.
     */
    public int lastBroadcastStatus = -1;
    public String serviceId;
    public String appId;
    public String userId;
    public String product;
    public String sku;
    public String shortcode;
    public String keyword;
    public String priceCode;
    public long createdAt;
    public long updatedAt;
    public String serviceName;
    public String creditName;
    public String creditAmount;
    public String priceCurrency;
    public String priceAmount;
    public String requestId;
    public String extraInfo;
    public String optinKeyword;
    public String optinShortcode;
    public String optinMtPattern;
    public String optinMoPattern;
    public String confirmPattern;
    public String failedPattern;

    public final long getId() {
        return this.id;
    }

    public final int getBillingStatus() {
        return this.billingStatus;
    }

    public final int getOptinStatus() {
        return this.optinStatus;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final int getProductType() {
        return this.productType;
    }

    public final double getPriceMultiplier() {
        return this.priceMultiplier;
    }

    public final String getShortcode() {
        return this.shortcode;
    }

    public final String getProduct() {
        return this.product;
    }

    public final String getOptinShortcode() {
        return this.optinShortcode;
    }

    public final String getOptinKeyword() {
        return this.optinKeyword;
    }

    public final String getOptinMtPattern() {
        return this.optinMtPattern;
    }

    public final String getConfirmPattern() {
        return this.confirmPattern;
    }

    public final String getFailedPattern() {
        return this.failedPattern;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final String getCreditName() {
        return this.creditName;
    }

    public final String getCreditAmount() {
        return this.creditAmount;
    }

    public final String getPriceCurrency() {
        return this.priceCurrency;
    }

    public final String getPriceAmount() {
        return this.priceAmount;
    }

    public final String getServiceId() {
        return this.serviceId;
    }

    public final String getPriceCode() {
        return this.priceCode;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getExtraInfo() {
        return this.extraInfo;
    }

    public final boolean isSaved() {
        return this.id != -1L;
    }

    /**
     * Hashes serviceId, userId, requestId and appId, concatenated, into a number, keeps the
     * remainder modulo 100000 and left-pads it to five digits; a remainder of 42 gives "00042". A
     * null field is concatenated as "null". requestId must already be final, which save ensures,
     * or the code changes between calls. PendingPaymentQueue stores this value as the confirmation
     * code.
     */
    public final String computeCode() {
        String paymentCodeStr = DeviceInfo.hashToNumber(this.serviceId + this.userId + this.requestId + this.appId).mod(modulus).toString(10);
        // BigInteger.mod never returns a negative value, so only leading zeros are needed to reach
        // a fixed width of five characters.
        while (paymentCodeStr.length() < 5) {
            paymentCodeStr = "0" + paymentCodeStr;
        }
        return paymentCodeStr;
    }

    /**
     * Same scheme as computeCode, but priceCode is hashed in before appId and the result starts
     * with "e", for example "e00042"; PendingPaymentQueue stores it as the error code.
     */
    public final String computeCodeWithHash() {
        String paymentCodeStr = DeviceInfo.hashToNumber(this.serviceId + this.userId + this.requestId + this.priceCode + this.appId).mod(modulus).toString(10);
        while (paymentCodeStr.length() < 5) {
            paymentCodeStr = "0" + paymentCodeStr;
        }
        return "e" + paymentCodeStr;
    }

    /**
     * Joins keyword, serviceId, userId, sku, product, requestId and priceCode with single spaces.
     * An empty sku or product becomes the literal "null", so every field keeps its position. With
     * priceMultiplier 1.5 and code "00042" the tail is "p1 m150C00042"; with multiplier 1.0 it is
     * "p1 C00042"; with a null code it is "p1 m150" or just "p1".
     */
    public final String buildMessageText(String code) {
        return this.keyword + " " + this.serviceId + " " + this.userId + " " + (TextUtils.isEmpty(this.sku) ? "null" : this.sku) + " " + (!TextUtils.isEmpty(this.product) ? this.product : "null") + " " + this.requestId + " " + this.priceCode + (this.priceMultiplier != 1.0d ? " m" + Math.round(this.priceMultiplier * 100.0d) : (code != null ? " " : "")) + (code != null ? "C" + code : "");
    }

    /**
     * Does nothing when payment broadcasts are disabled or when billingStatus equals the status
     * last broadcast by this instance, so repeated calls after a single change send one intent.
     */
    public final void broadcastChange(Context context) {
        if (!MpUtils.isPaymentBroadcastEnabled(context)) {
            Logger2 logger = Log3.logger;
            return;
        }
        synchronized (this.lock) {
            if (this.lastBroadcastStatus == this.billingStatus) {
                return;
            }
            // Mode 0 is Context.MODE_PRIVATE; the stored "broadcast_permission" value becomes the
            // permission that receivers must hold.
            SharedPreferences prefs = context.getSharedPreferences("com.fortumo.android.PREFS", 0);
            String string = prefs.getString("broadcast_permission", "");
            Intent intent = new Intent("mp.info.PAYMENT_STATUS_CHANGED");
            Bundle extras = new Bundle();
            extras.putInt("billing_status", this.billingStatus);
            extras.putString("service_id", this.serviceId);
            extras.putString("product_name", this.product);
            extras.putInt("product_type", this.productType);
            extras.putString("message_id", String.valueOf(this.id));
            extras.putString("credit_name", this.creditName);
            extras.putString("credit_amount", this.creditAmount);
            extras.putString("price_amount", this.priceAmount);
            extras.putString("price_currency", this.priceCurrency);
            extras.putString("payment_code", this.requestId);
            extras.putString("user_id", this.userId);
            intent.putExtras(extras);
            // An ordered broadcast reaches receivers one at a time in priority order, and only
            // receivers that hold the given permission receive it.
            context.sendOrderedBroadcast(intent, string);
            // Recorded only after the send, inside the lock, so a concurrent caller that has the
            // same status skips its own broadcast.
            this.lastBroadcastStatus = this.billingStatus;
        }
    }

    /**
     * Acts only while an opt-in is outstanding (status 1 or 3). It sends optinKeyword by default.
     * When optinMoPattern is set, the first match of that pattern in reply is sent instead; a
     * pattern that fails to compile, or a null reply, falls back to the keyword. Status becomes 2,
     * so a second call sends nothing; the caller must save to keep that change.
     */
    public final void sendOptinMessage(String reply) {
        if (this.optinStatus == 1 || this.optinStatus == 3) {
            String message = this.optinKeyword;
            if (!TextUtils.isEmpty(this.optinMoPattern)) {
                try {
                    Matcher m = Pattern.compile(this.optinMoPattern).matcher(reply);
                    if (m.find()) {
                        // group() with no argument returns the whole matched text, not a capture
                        // group.
                        message = m.group();
                        Logger2 logger = Log3.logger;
                    }
                } catch (PatternSyntaxException e) {
                    new StringBuilder("Can't compile pattern ").append(this.optinMoPattern);
                    Logger2 logger = Log3.logger;
                } catch (Exception e) {
                    Logger2 logger = Log3.logger;
                }
            }
            new StringBuilder("Sending ").append(message).append(" to ").append(this.optinShortcode);
            Logger2 logger = Log3.logger;
            DeviceInfo.sendSms(this.optinShortcode, message, null);
            this.optinStatus = 2;
        }
    }

    /**
     * Maps a reply word, compared without regard to case, onto billingStatus: CONFIRMED gives 2,
     * BILLFAIL gives 3 and NOTCONFIRMED gives 1. The result is true only when one of these words
     * was applied. Once the status is 2 or 3 every reply is ignored and false is returned; any
     * other word also returns false. NOTCONFIRMED returns true even when the status was already 1.
     */
    public final boolean applyStatusReply(String status) {
        if (this.billingStatus != 2 && this.billingStatus != 3) {
            if ("CONFIRMED".equalsIgnoreCase(status)) {
                this.billingStatus = 2;
                return true;
            } else if ("BILLFAIL".equalsIgnoreCase(status)) {
                this.billingStatus = 3;
                return true;
            } else if (!"NOTCONFIRMED".equalsIgnoreCase(status)) {
                return false;
            } else {
                this.billingStatus = 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Checks serviceId, appId and userId in that order, logs only the first missing field and
     * returns false; the log text refers to appId as the in-app secret.
     */
    public final boolean isValid() {
        if (TextUtils.isEmpty(this.serviceId)) {
            Log2.error("serviceId missing from Message");
            return false;
        } else if (TextUtils.isEmpty(this.appId)) {
            Log2.error("inAppSecret missing from Message");
            return false;
        } else if (!TextUtils.isEmpty(this.userId)) {
            return true;
        } else {
            Log2.error("userId missing from Message");
            return false;
        }
    }

    /**
     * Writes every stored column to the row whose id matches and returns true when at least one
     * row changed; with id -1 no row matches and the result is false. priceMultiplier, extraInfo
     * and lastBroadcastStatus are not written. The column names must stay the same as in save and
     * query.
     */
    public final boolean update(SQLiteDatabase database) {
        Logger2 logger = Log3.logger;
        if (!database.isOpen()) {
            return false;
        }
        logger = Log3.logger;
        ContentValues values = new ContentValues();
        values.put("service_id", this.serviceId);
        values.put("app_id", this.appId);
        values.put("user_id", this.userId);
        values.put("shortcode", this.shortcode);
        values.put("keyword", this.keyword);
        values.put("pricecode", this.priceCode);
        values.put("product", this.product);
        values.put("service_name", this.serviceName);
        values.put("billing_status", this.billingStatus);
        values.put("optin_status", this.optinStatus);
        values.put("optin_keyword", this.optinKeyword);
        values.put("optin_shortcode", this.optinShortcode);
        values.put("optin_mtpattern", this.optinMtPattern);
        values.put("optin_mopattern", this.optinMoPattern);
        values.put("created_at", this.createdAt);
        // updatedAt is set in memory before the write, so it changes even when no row is updated.
        this.updatedAt = System.currentTimeMillis();
        values.put("updated_at", this.updatedAt);
        values.put("product_type", this.productType);
        values.put("credit_name", this.creditName);
        values.put("credit_amount", this.creditAmount);
        values.put("price_currency", this.priceCurrency);
        values.put("price_amount", this.priceAmount);
        values.put("confirm_pattern", this.confirmPattern);
        values.put("failed_pattern", this.failedPattern);
        values.put("sku", this.sku);
        values.put("request_id", this.requestId);
        int affected = database.update("messages", values, "id = ? ", new String[]{String.valueOf(this.id)});
        logger = Log3.logger;
        return affected > 0;
    }

    /**
     * Inserts a new row when the message has no id yet, otherwise delegates to update; a closed
     * database returns false and writes nothing. After an insert the result reflects whether
     * insert returned a real row id.
     */
    public final boolean save(SQLiteDatabase database) {
        Logger2 logger = Log3.logger;
        if (!database.isOpen()) {
            logger = Log3.logger;
            return false;
        } else if (!isSaved()) {
            logger = Log3.logger;
            ContentValues values = new ContentValues();
            values.put("service_id", this.serviceId);
            values.put("app_id", this.appId);
            values.put("user_id", this.userId);
            values.put("shortcode", this.shortcode);
            values.put("keyword", this.keyword);
            values.put("pricecode", this.priceCode);
            values.put("product", this.product);
            values.put("service_name", this.serviceName);
            values.put("billing_status", this.billingStatus);
            values.put("optin_status", this.optinStatus);
            values.put("optin_keyword", this.optinKeyword);
            values.put("optin_shortcode", this.optinShortcode);
            values.put("optin_mtpattern", this.optinMtPattern);
            values.put("optin_mopattern", this.optinMoPattern);
            values.put("created_at", this.createdAt);
            this.updatedAt = System.currentTimeMillis();
            values.put("updated_at", this.updatedAt);
            values.put("product_type", this.productType);
            values.put("credit_name", this.creditName);
            values.put("credit_amount", this.creditAmount);
            values.put("price_currency", this.priceCurrency);
            values.put("price_amount", this.priceAmount);
            values.put("confirm_pattern", this.confirmPattern);
            values.put("failed_pattern", this.failedPattern);
            values.put("sku", this.sku);
            values.put("request_id", this.requestId);
            // request_id was already written from the old, possibly empty, value; the value
            // generated below is not written back to the row.
            this.id = database.insert("messages", null, values);
            if (TextUtils.isEmpty(this.requestId)) {
                // With createdAt 1000 and id 7 this gives "1000a7". query makes the same value
                // from the stored row, so computeCode gives the same result before and after a
                // reload.
                this.requestId = this.createdAt + "a" + this.id;
            }
            return isSaved();
        } else {
            logger = Log3.logger;
            return update(database);
        }
    }

    /**
     * Pending means billing_status 1; rows come back in the database's own order, because no sort
     * order is passed.
     */
    public static List findPending(SQLiteDatabase database) {
        return query(database, "billing_status = ?", new String[]{"1"}, null);
    }

    /**
     * Returns this user's confirmed or pending rows that have a price amount, newest first.
     */
    public static List findPaidByUser(SQLiteDatabase database, String userId) {
        return query(database, "price_amount IS NOT NULL AND (billing_status = ? OR billing_status = ?) AND user_id = ?", new String[]{"2", "1", userId}, "created_at DESC");
    }

    /**
     * Normalizes the product name in the same way as Builder.withProduct, so the lookup matches
     * the stored value, and considers only product type 1, oldest first. It returns the oldest
     * confirmed message, otherwise the oldest pending one, otherwise null; failed and status-0
     * messages are never returned.
     */
    public static PaymentMessage findConfirmedByProduct(SQLiteDatabase database, String serviceId, String product, String userId) {
        List msgs = query(database, "product = ? AND product_type = ? AND service_id = ? AND user_id = ?", new String[]{DeviceInfo.normalizeProductName(product), "1", serviceId, userId}, "created_at");
        if (msgs.size() > 0) {
            for (Object candidate : msgs) {
                PaymentMessage message = (PaymentMessage) candidate;
                if (message.billingStatus == 2) {
                    return (PaymentMessage) candidate;
                }
            }
            for (Object candidate : msgs) {
                if (((PaymentMessage) candidate).billingStatus == 1) {
                    return (PaymentMessage) candidate;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first matching row, or null when no row exists or the database is closed.
     */
    public static PaymentMessage findById(SQLiteDatabase database, long id) {
        List rs = query(database, "id = ?", new String[]{String.valueOf(id)}, null);
        if (rs.size() > 0) {
            return (PaymentMessage) rs.get(0);
        }
        return null;
    }

    /**
     * Returns an immutable empty list when the database is closed; otherwise it returns a new
     * ArrayList with one PaymentMessage for each row. The column list must match save and update.
     * If getColumnIndexOrThrow throws IllegalArgumentException, the exception is caught and the
     * rows read before it are returned.
     */
    public static List query(SQLiteDatabase database, String selection, String[] selectionArgs, String sortOrder) {
        if (!database.isOpen()) {
            return Collections.emptyList();
        }
        List result = new ArrayList();
        String[] columns = new String[]{"id", "service_id", "app_id", "user_id", "shortcode", "keyword", "pricecode", "product", "service_name", "billing_status", "optin_status", "optin_keyword", "optin_mtpattern", "optin_mopattern", "optin_shortcode", "created_at", "updated_at", "product_type", "credit_name", "credit_amount", "price_currency", "price_amount", "confirm_pattern", "failed_pattern", "sku", "request_id"};
        try {
            Cursor cursor = database.query("messages", columns, selection, selectionArgs, null, null, sortOrder);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PaymentMessage message = new PaymentMessage();
                    message.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    message.serviceId = cursor.getString(cursor.getColumnIndexOrThrow("service_id"));
                    message.appId = cursor.getString(cursor.getColumnIndexOrThrow("app_id"));
                    message.userId = cursor.getString(cursor.getColumnIndexOrThrow("user_id"));
                    message.shortcode = cursor.getString(cursor.getColumnIndexOrThrow("shortcode"));
                    message.keyword = cursor.getString(cursor.getColumnIndexOrThrow("keyword"));
                    message.priceCode = cursor.getString(cursor.getColumnIndexOrThrow("pricecode"));
                    message.product = cursor.getString(cursor.getColumnIndexOrThrow("product"));
                    message.serviceName = cursor.getString(cursor.getColumnIndexOrThrow("service_name"));
                    message.billingStatus = cursor.getInt(cursor.getColumnIndexOrThrow("billing_status"));
                    message.optinStatus = cursor.getInt(cursor.getColumnIndexOrThrow("optin_status"));
                    message.optinKeyword = cursor.getString(cursor.getColumnIndexOrThrow("optin_keyword"));
                    message.optinMtPattern = cursor.getString(cursor.getColumnIndexOrThrow("optin_mtpattern"));
                    message.optinMoPattern = cursor.getString(cursor.getColumnIndexOrThrow("optin_mopattern"));
                    message.optinShortcode = cursor.getString(cursor.getColumnIndexOrThrow("optin_shortcode"));
                    message.createdAt = cursor.getLong(cursor.getColumnIndexOrThrow("created_at"));
                    message.updatedAt = cursor.getLong(cursor.getColumnIndexOrThrow("updated_at"));
                    message.productType = cursor.getInt(cursor.getColumnIndexOrThrow("product_type"));
                    message.creditName = cursor.getString(cursor.getColumnIndexOrThrow("credit_name"));
                    message.creditAmount = cursor.getString(cursor.getColumnIndexOrThrow("credit_amount"));
                    message.priceCurrency = cursor.getString(cursor.getColumnIndexOrThrow("price_currency"));
                    message.priceAmount = cursor.getString(cursor.getColumnIndexOrThrow("price_amount"));
                    message.confirmPattern = cursor.getString(cursor.getColumnIndexOrThrow("confirm_pattern"));
                    message.failedPattern = cursor.getString(cursor.getColumnIndexOrThrow("failed_pattern"));
                    message.sku = cursor.getString(cursor.getColumnIndexOrThrow("sku"));
                    message.requestId = cursor.getString(cursor.getColumnIndexOrThrow("request_id"));
                    // Rows saved without a request id get the same "createdAt a id" value that
                    // save gives the in-memory instance.
                    if (TextUtils.isEmpty(message.requestId)) {
                        message.requestId = message.createdAt + "a" + message.id;
                    }
                    result.add(message);
                }
                cursor.close();
            }
        } catch (IllegalArgumentException e) {
            Logger2 logger = Log3.logger;
        }
        return result;
    }

    public PaymentMessage() {
    }

    /**
     * Broadcasts a status-0 event for a product with no stored message, using message_id "-1" and
     * the device's user id. Unlike broadcastChange it has no lock and no repeat check, so every
     * call sends an intent.
     */
    public static void broadcastStatus(Context context, String serviceId, String product, int productType) {
        if (!MpUtils.isPaymentBroadcastEnabled(context)) {
            Logger2 logger = Log3.logger;
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("com.fortumo.android.PREFS", 0);
        String string = prefs.getString("broadcast_permission", "");
        Intent intent = new Intent("mp.info.PAYMENT_STATUS_CHANGED");
        Bundle extras = new Bundle();
        extras.putInt("billing_status", 0);
        extras.putString("service_id", serviceId);
        extras.putString("product_name", product);
        extras.putInt("product_type", productType);
        extras.putString("message_id", "-1");
        extras.putString("user_id", DeviceInfo.getUserId(context));
        intent.putExtras(extras);
        context.sendOrderedBroadcast(intent, string);
    }

    /**
     * These static helpers assign one field and return the value assigned; the Builder sets fields
     * only through them.
     */
    public static double setPriceMultiplier(PaymentMessage message, double value) {
        return message.priceMultiplier = value;
    }

    public static String setServiceId(PaymentMessage message, String value) {
        return message.serviceId = value;
    }

    public static String setAppId(PaymentMessage message, String value) {
        return message.appId = value;
    }

    public static String setShortcode(PaymentMessage message, String value) {
        return message.shortcode = value;
    }

    public static String setKeyword(PaymentMessage message, String value) {
        return message.keyword = value;
    }

    public static String setPriceCode(PaymentMessage message, String value) {
        return message.priceCode = value;
    }

    public static String setProduct(PaymentMessage message, String value) {
        return message.product = value;
    }

    public static String setSku(PaymentMessage message, String value) {
        return message.sku = value;
    }

    public static int setProductType(PaymentMessage message, int value) {
        return message.productType = value;
    }

    public static String setServiceName(PaymentMessage message, String value) {
        return message.serviceName = value;
    }

    public static String setOptinKeyword(PaymentMessage message, String value) {
        return message.optinKeyword = value;
    }

    public static String setOptinShortcode(PaymentMessage message, String value) {
        return message.optinShortcode = value;
    }

    public static String setOptinMtPattern(PaymentMessage message, String value) {
        return message.optinMtPattern = value;
    }

    public static String setOptinMoPattern(PaymentMessage message, String value) {
        return message.optinMoPattern = value;
    }

    public static int setOptinStatus(PaymentMessage message, int value) {
        return message.optinStatus = value;
    }

    public static String setConfirmPattern(PaymentMessage message, String value) {
        return message.confirmPattern = value;
    }

    public static String setFailedPattern(PaymentMessage message, String value) {
        return message.failedPattern = value;
    }

    public static long setCreatedAt(PaymentMessage message, long value) {
        return message.createdAt = value;
    }

    public static String assignPriceAmount(PaymentMessage message, String value) {
        return message.priceAmount = value;
    }

    public static String assignPriceCurrency(PaymentMessage message, String value) {
        return message.priceCurrency = value;
    }

    public static String assignCreditAmount(PaymentMessage message, String value) {
        return message.creditAmount = value;
    }

    public static String assignCreditName(PaymentMessage message, String value) {
        return message.creditName = value;
    }

    public static String setUserId(PaymentMessage message, String value) {
        return message.userId = value;
    }

    public final void setCreditName(String creditName) {
        this.creditName = creditName;
    }

    public final void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public final void setPriceCurrency(String priceCurrency) {
        this.priceCurrency = priceCurrency;
    }

    public final void setPriceAmount(String priceAmount) {
        this.priceAmount = priceAmount;
    }

    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Sets the status directly, without the final-state check that applyStatusReply applies;
     * PendingPaymentQueue uses it to mark messages confirmed or failed.
     */
    public final void setBillingStatus(int status) {
        this.billingStatus = status;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Assembles a PaymentMessage with createdAt fixed when the Builder is constructed. build
     * returns the same instance the Builder keeps changing, so calls made after build still change
     * the returned message.
     */
    public static final class Builder {
        public PaymentMessage message;
        public ServiceInfo service;

        /**
         * Keeps the service for withPriceInfo and withPriceIndex. For a service type other than 0
         * the keyword and shortcode become "unknown"; for type 0 they stay null until
         * withPriceInfo copies them from the price.
         */
        public Builder(ServiceInfo service) {
            this.service = service;
            message = new PaymentMessage();
            PaymentMessage.setCreatedAt(message, System.currentTimeMillis());
            PaymentMessage.setServiceId(message, service.getServiceId());
            PaymentMessage.setServiceName(message, service.getServiceName());
            PaymentMessage.setAppId(message, service.getAppId());
            if (service.getType() != 0) {
                PaymentMessage.setKeyword(message, "unknown");
                PaymentMessage.setShortcode(message, "unknown");
            }
        }

        /**
         * service stays null with this constructor, so withPriceInfo and withPriceIndex may not be
         * called on a Builder made this way.
         */
        public Builder(String serviceId, String appId, long createdAt) {
            message = new PaymentMessage();
            PaymentMessage.setCreatedAt(message, createdAt);
            PaymentMessage.setServiceId(message, serviceId);
            PaymentMessage.setAppId(message, appId);
            PaymentMessage.setKeyword(message, "unknown");
            PaymentMessage.setShortcode(message, "unknown");
        }

        /**
         * Overwrites all five fields, including with null values.
         */
        public final Builder withPriceDetails(String priceAmount, String priceCurrency, String creditAmount, String creditName, String sku) {
            PaymentMessage.setSku(message, sku);
            PaymentMessage.assignPriceAmount(message, priceAmount);
            PaymentMessage.assignPriceCurrency(message, priceCurrency);
            PaymentMessage.assignCreditAmount(message, creditAmount);
            PaymentMessage.assignCreditName(message, creditName);
            return this;
        }

        /**
         * Only arguments that are not null overwrite the current values.
         */
        public final Builder withPrice(String priceAmount, String priceCurrency) {
            if (priceAmount != null) {
                PaymentMessage.assignPriceAmount(message, priceAmount);
            }
            if (priceCurrency != null) {
                PaymentMessage.assignPriceCurrency(message, priceCurrency);
            }
            return this;
        }

        /**
         * Copies price codes, amounts and reply patterns from the price. The keyword and shortcode
         * come from the price only for service type 0, and priceMultiplier changes only when the
         * price has one. The opt-in fields are copied only when the opt-in keyword, MT pattern and
         * shortcode are all non-empty; the MO pattern may be empty. optinStatus then becomes 3 for
         * a double opt-in and 1 otherwise.
         */
        public final Builder withPriceInfo(PriceInfo price) {
            if (service.getType() != 0) {
                PaymentMessage.setKeyword(message, "unknown");
                PaymentMessage.setShortcode(message, "unknown");
            } else {
                PaymentMessage.setKeyword(message, price.getKeyword());
                PaymentMessage.setShortcode(message, price.getShortcode());
            }
            PaymentMessage.setPriceCode(message, price.getPriceCode());
            PaymentMessage.assignPriceAmount(message, price.getPriceAmount());
            PaymentMessage.assignPriceCurrency(message, price.getPriceCurrency());
            PaymentMessage.assignCreditAmount(message, price.getCreditAmount());
            if (price.hasPriceMultiplier()) {
                PaymentMessage.setPriceMultiplier(message, price.getPriceMultiplier());
            }
            PaymentMessage.assignCreditName(message, price.getCreditName());
            PaymentMessage.setConfirmPattern(message, price.getConfirmPattern());
            PaymentMessage.setFailedPattern(message, price.getFailedPattern());
            if (!TextUtils.isEmpty(price.getOptinKeyword()) && !TextUtils.isEmpty(price.getOptinMtPattern()) && !TextUtils.isEmpty(price.getOptinShortcode())) {
                PaymentMessage.setOptinKeyword(message, price.getOptinKeyword());
                PaymentMessage.setOptinShortcode(message, price.getOptinShortcode());
                PaymentMessage.setOptinMtPattern(message, price.getOptinMtPattern());
                PaymentMessage.setOptinMoPattern(message, price.getOptinMoPattern());
                if (price.isDoubleOptin()) {
                    PaymentMessage.setOptinStatus(message, 3);
                } else {
                    PaymentMessage.setOptinStatus(message, 1);
                }
            }
            return this;
        }

        public final Builder withPriceIndex(int index) {
            // The index is passed to service.getPrice unchanged, so its valid range is whatever
            // that lookup accepts.
            withPriceInfo(service.getPrice(index));
            return this;
        }

        public final Builder withProduct(String product, int productType) {
            // The normalized product is stored before the type is checked, so a rejected type
            // still leaves the product changed.
            PaymentMessage.setProduct(message, DeviceInfo.normalizeProductName(product));
            if (productType != 0 && productType != 1 && productType != 2) {
                throw new IllegalArgumentException("wrong product type");
            }
            PaymentMessage.setProductType(message, productType);
            return this;
        }

        public final Builder withUserId(String userId) {
            PaymentMessage.setUserId(message, userId);
            return this;
        }

        /**
         * Nothing is validated here; callers should check isValid before saving or sending.
         */
        public final PaymentMessage build() {
            return message;
        }
    }
}
