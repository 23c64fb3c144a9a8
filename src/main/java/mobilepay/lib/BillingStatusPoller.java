/*
 * Polls a remote confirm endpoint for a payment's billing status and writes any changes into the
 * local database. startPolling signs four payment identifiers into a URL and sends a GET with
 * Accept application/xml, either on the calling thread or through the background execute path. The
 * inherited retry loop calls onResponse, which parses the XML reply and throws IOException
 * whenever no final outcome is reached; that counts as a failed attempt, retried after 5000 ms.
 * Once a status reply is applied, aborted is set, so a retry that finds status 2 or 3 returns
 * without parsing. onResult reports the payment to the callback only on the background path.
 */
package mobilepay.lib;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Arrays;

import mp.Analytics2;
import mobilepay.lib.model.PaymentMessage;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class BillingStatusPoller extends HttpRequester {

    /**
     * The payment being polled; onResponse reads and updates it, so startPolling must set it
     * before any request runs.
     */
    public PaymentMessage payment;
    public ResultCallback2 callback;
    public SQLiteDatabase database;
    /**
     * Set once a status reply has been applied and saved; together with a local status of 2 or 3
     * it makes the next onResponse return before reading the body.
     */
    public boolean aborted;
    // if true, the poller should retrieve purchase price and update local DB
    public boolean withPrices;

    public BillingStatusPoller(SQLiteDatabase db) {
        this.database = db;
        this.aborted = false;
        this.withPrices = false;
    }

    /**
     * This method starts the poller
     */
    public final void start(PaymentMessage payment) {
        // Blocking poll with no callback and one retry, so up to two requests are sent; onResult
        // is not reached on this path, so the outcome is visible only through the payment and the
        // database.
        startPolling(payment, null, true, 1, false);
    }

    /**
     * Notifies the client about billing status changes.
     */
    public interface ResultCallback2 {
        void onPayment(PaymentMessage payment);
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        super.onResponse(response);
        int curStatus = payment.getBillingStatus();
        XmlPullParser xpp;
        // billing statuses 2 and 3 are final
        if (aborted && (curStatus == 2 || curStatus == 3)) {
            // Aborting BillingStatusPoller because of local final billing status
            return;
        }
        // A missing response, a non-200 status or a null body counts as a failed attempt and is
        // retried like a network error.
        if (response == null || response.getStatusCode() != 200 || response.getBody() == null) {
            throw new IOException();
        }
        try {
            try {
                xpp = XmlPullParserFactory.newInstance().newPullParser();
                xpp.setInput(response.getBody(), null);
                int eventType = xpp.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (xpp.getEventType() == XmlPullParser.START_TAG) {
                        if (xpp.getName().equalsIgnoreCase("status")) {
                            String val = xpp.nextText();
                            // These replies count as errors: the IOException passes through the
                            // catch below, the finally block closes the body, and the request is
                            // retried.
                            if (Arrays.asList("SECERR", "NOREQ", "NOTCONFIRMED").contains(val)) {
                                throw new IOException();
                            }
                            // A payment already at status 2 is not changed again; when
                            // applyStatusReply returns true, the payment is saved and aborted is
                            // set so later retries stop early.
                            if (curStatus != 2 &&
                                    payment.applyStatusReply(val)) {
                                payment.update(database);
                                aborted = true;
                            }
                        } else if (xpp.getName().equalsIgnoreCase("phone")) {
                            String phone = xpp.nextText();
                            if (!TextUtils.isEmpty(phone)) {
                                Analytics2.track("phone number", phone);
                            }
                            // Without price polling, a final status ends parsing here, the only
                            // return once parsing has started; with withPrices the loop goes on to
                            // read cost and currency tags.
                            if (!withPrices &&
                                        (payment.getBillingStatus() == 2
                                          ||
                                                 payment.getBillingStatus() == 3)) {
                                // Stopping BillingStatusPoller: final result received
                                return;
                            }
                        } else if (withPrices) {
                            if (xpp.getName().equalsIgnoreCase("cost")) {
                                String amount = xpp.nextText();
                                if (!TextUtils.isEmpty(amount)) {
                                    // Each price field is saved as soon as it is read, so a reply
                                    // with both cost and currency writes the database twice.
                                    payment.setPriceAmount(amount);
                                    payment.update(database);
                                }
                            } else if (xpp.getName().equalsIgnoreCase("currency")) {
                                String currency = xpp.nextText();
                                if (!TextUtils.isEmpty(currency)) {
                                    payment.setPriceCurrency(currency);
                                    payment.update(database);
                                }
                            }
                        }
                    }
                    eventType = xpp.next();
                }
            } catch (IOException ex) {
                throw ex;
            } catch (Exception ex) {
                // Parser errors other than IOException are only logged; control then reaches the
                // final throw, so the attempt still counts as failed.
                Log2.exception(ex);
            }
        } finally {
            if (response.getBody() != null) {
                response.getBody().close();
            }
        }
        // No final result yet: fail so that the request is retried
        throw new IOException();
    }

    @Override
    public final void onResult(HttpResponse response)  {
        try {
            // In price mode the callback also runs after a failed poll; without prices, any error
            // suppresses it.
            if ((withPrices || response.getError() == null) && callback != null && payment != null) {
                callback.onPayment(payment);
            }
        } catch (Exception ex) {
            Log2.exception(ex);
        }
    }

    public final void setAborted(boolean aborted) {
        this.aborted = aborted;
    }

    public final void startPolling(PaymentMessage payment, ResultCallback2 callback, boolean synchronous,
                              int numRetries, boolean withPrices) {
        if (payment == null) {
            return;
        }
        this.payment = payment;
        this.callback = callback;
        this.withPrices = withPrices;
        // The signature hashes service id, user id, request id and app id concatenated in that
        // order; the app id appears only in the hash, not in the path.
        String sig = AsyncRequester.signParts(payment.getServiceId(), payment.getUserId(), payment.getRequestId(), payment.getAppId());
        Uri.Builder builder = AsyncRequester.newUriBuilder("https://a.fortumo.com/");
        builder.appendPath("api");
        builder.appendPath("in-app-payments");
        builder.appendPath("confirm");
        builder.appendPath(payment.getServiceId());
        builder.appendPath(payment.getUserId());
        builder.appendPath(payment.getRequestId());
        builder.appendPath(sig);
        String uri = builder.build().toString();
        HttpRequest request = new HttpRequest.Builder()
                               .get()
                               .url(uri)
                               .retryDelay(5000)
                               .retries(numRetries)
                               .header("Accept", "application/xml")
                               .build();
        // The synchronous path runs the whole retry loop, sleeps included, on the caller's thread
        // and ignores the returned response.
        if (synchronous) {
            performRequest(request);
            return;
        }
        execute(request);
    }
}
