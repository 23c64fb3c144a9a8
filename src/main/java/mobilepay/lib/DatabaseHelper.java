/*
 * Creates and hands out the payment library's SQLite database through one shared helper built on
 * the application context. Callers pair each open() with one release(). open() counts a user and
 * returns the writable database.
 */
package mobilepay.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The payment library's database: one table, messages, with a row per payment (see
 * PaymentMessage.query). One helper per process; open() and release() count the users of the
 * connection, and the last release() closes it.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;
    private int users;

    private DatabaseHelper(Context context) {
        super(context, "mp_payments.db", null, 1);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the shared helper does
            // not hold on to an activity.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created at version 1; id is filled in
        // automatically for each row.
        db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY AUTOINCREMENT, service_id TEXT, app_id TEXT, "
                + "user_id TEXT, shortcode TEXT, keyword TEXT, pricecode TEXT, product TEXT, service_name TEXT, "
                + "billing_status INTEGER, optin_status INTEGER, optin_keyword TEXT, optin_mtpattern TEXT, "
                + "optin_mopattern TEXT, optin_shortcode TEXT, created_at INTEGER, updated_at INTEGER, "
                + "product_type INTEGER, credit_name TEXT, credit_amount TEXT, price_currency TEXT, "
                + "price_amount TEXT, confirm_pattern TEXT, failed_pattern TEXT, sku TEXT, request_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized SQLiteDatabase open() {
        users++;
        return getWritableDatabase();
    }

    public synchronized void release() {
        // Example: two open() calls followed by two release() calls close the database only on the
        // second release. A release() at zero does nothing, so the count never goes negative.
        if (users > 0 && --users == 0) {
            close();
        }
    }
}
