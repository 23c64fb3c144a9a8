/*
 * Copies the pending payments (billing status 1) from the database into a separate
 * SharedPreferences file so that incoming replies can be matched without a query. rebuild writes
 * "count" and, for each index i, the message id together with its confirmation code, error code
 * and opt-in, confirm and failed patterns, under keys ending in i. The readers use the same index
 * to go from a matched string back to a message id. markConfirmed, markError and recordOptin load
 * that message, change its state and save it. The snapshot changes only when rebuild runs.
 */
package mobilepay.lib.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.List;

import mobilepay.lib.DatabaseHelper;
import mobilepay.lib.Log3;
import mobilepay.lib.Logger2;
import mobilepay.lib.PrefsEditor;

public final class PendingPaymentQueue {
    public Context context;

    public PendingPaymentQueue(Context context) {
        this.context = context;
    }

    /**
     * clear removes the indexed keys left by a longer earlier list; apply writes asynchronously,
     * so readers in this process see the new values at once.
     */
    public final void rebuild() {
        List payments = PaymentMessage.findPending(DatabaseHelper.getInstance(this.context.getApplicationContext()).open());
        new StringBuilder("Rebuilding PendingPaymentQueue - ").append(payments.size()).append(" payments pending.");
        Logger2 logger = Log3.logger;
        DatabaseHelper.getInstance(this.context.getApplicationContext()).release();
        SharedPreferences.Editor editor = this.context.getSharedPreferences("com.fortumo.android.PREFS_PENDING", 0).edit();
        editor.clear();
        editor.putInt("count", payments.size());
        for (int i = 0; i < payments.size(); i++) {
            PaymentMessage payment = (PaymentMessage) payments.get(i);
            editor.putLong("id" + i, payment.getId());
            editor.putString("confirm" + i, payment.computeCode());
            editor.putString("error" + i, payment.computeCodeWithHash());
            editor.putString("optin" + i, payment.getOptinMtPattern());
            editor.putString("confirm_pattern" + i, payment.getConfirmPattern());
            editor.putString("failed_pattern" + i, payment.getFailedPattern());
        }
        PrefsEditor.apply(editor);
    }

    public final int getPendingCount() {
        return this.context.getSharedPreferences("com.fortumo.android.PREFS_PENDING", 0).getInt("count", 0);
    }

    /**
     * Returns an array with one entry per stored index; an entry is null when its row no longer
     * exists.
     */
    public final PaymentMessage[] loadPending() {
        SharedPreferences prefs = this.context.getSharedPreferences("com.fortumo.android.PREFS_PENDING", 0);
        int count = prefs.getInt("count", 0);
        PaymentMessage[] pendingMessages = new PaymentMessage[count];
        if (count > 0) {
            SQLiteDatabase database = DatabaseHelper.getInstance(this.context.getApplicationContext()).open();
            for (int i = 0; i < count; i++) {
                pendingMessages[i] = PaymentMessage.findById(database, prefs.getLong("id" + i, -1L));
            }
            DatabaseHelper.getInstance(this.context).release();
        }
        return pendingMessages;
    }

    public final String[] getConfirmations() {
        return readStrings("confirm");
    }

    public final String[] getErrors() {
        return readStrings("error");
    }

    public final String[] getOptins() {
        return readStrings("optin");
    }

    public final String[] getConfirmPatterns() {
        return readStrings("confirm_pattern");
    }

    public final String[] getFailedPatterns() {
        return readStrings("failed_pattern");
    }

    /**
     * Returns count entries; an entry whose key is missing is null.
     */
    private String[] readStrings(String key) {
        SharedPreferences prefs = this.context.getSharedPreferences("com.fortumo.android.PREFS_PENDING", 0);
        int count = prefs.getInt("count", 0);
        String[] strings = new String[count];
        for (int i = 0; i < count; i++) {
            strings[i] = prefs.getString(key + i, null);
        }
        return strings;
    }

    public final void markError(String description) {
        setStatus(findMessage(description, "error"), 3);
    }

    /**
     * description must equal a stored opt-in pattern, because the message found is used without a
     * null check. The opt-in status change is saved right away.
     */
    public final void recordOptin(String description, String text) {
        PaymentMessage msg = findMessage(description, "optin");
        msg.sendOptinMessage(text);
        msg.save(DatabaseHelper.getInstance(this.context.getApplicationContext()).open());
        DatabaseHelper.getInstance(this.context).release();
    }

    /**
     * Returns the message at the first index whose stored string equals description exactly; an
     * empty description or no match gives null.
     */
    private PaymentMessage findMessage(String description, String key) {
        PaymentMessage result = null;
        if (!TextUtils.isEmpty(description)) {
            int pos = -1;
            String[] codes = readStrings(key);
            for (int i = 0; i < codes.length; i++) {
                if (description.equals(codes[i])) {
                    pos = i;
                    break;
                }
            }
            if (pos >= 0) {
                long messageID = this.context.getSharedPreferences("com.fortumo.android.PREFS_PENDING", 0).getLong("id" + pos, -1L);
                result = PaymentMessage.findById(DatabaseHelper.getInstance(this.context.getApplicationContext()).open(), messageID);
                DatabaseHelper.getInstance(this.context).release();
            }
        }
        return result;
    }

    public final void markConfirmed(String description) {
        setStatus(findMessage(description, "confirm"), 2);
    }

    /**
     * A null message is ignored. Otherwise the status is forced, saved and broadcast; the queue
     * snapshot is not rebuilt, so the message stays listed until rebuild runs.
     */
    private void setStatus(PaymentMessage msg, int status) {
        if (msg != null) {
            new StringBuilder("Payment #").append(msg.getId()).append(" status changed to ").append(status);
            Logger2 logger = Log3.logger;
            SQLiteDatabase database = DatabaseHelper.getInstance(this.context.getApplicationContext()).open();
            msg.setBillingStatus(status);
            msg.save(database);
            msg.broadcastChange(this.context);
            DatabaseHelper.getInstance(this.context.getApplicationContext()).release();
        }
    }
}
