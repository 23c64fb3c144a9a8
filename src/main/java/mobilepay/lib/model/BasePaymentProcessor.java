/*
 * Queues each payment in a static list shared by every processor and finishes it on a new thread.
 * That thread waits on a throttle sized from the service timeout, may turn a pending double opt-in
 * payment into a failure, removes the payment from the queue, reports it to analytics and tells
 * the listener. init must run before process because the thread reads the context. shutdown stops
 * the subclass workers, interrupts the threads and closes the database helper.
 */
package mobilepay.lib.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mp.Analytics2;
import mp.MpUtils;
import mobilepay.lib.DatabaseHelper;
import mobilepay.lib.Log2;
import mobilepay.lib.Throttle;

public abstract class BasePaymentProcessor implements Callbacks {

    /**
     * Shared by all instances; every access locks on the list itself.
     */
    public static List<PaymentMessage> pendingPayments = new LinkedList<PaymentMessage>();
    public DatabaseHelper database;
    public SQLiteDatabase db;

    public Context context;
    public Service2 service;
    public volatile HttpAction worker;
    /**
     * Overwritten by each process call, so shutdown only interrupts and joins the latest payment
     * thread.
     */
    public Thread paymentThread = null;
    public Thread cancelThread = null;
    public Listener listener = null;
    public Throttle throttle = new Throttle(60000L);

    @Override
    public final void setListener(Listener pListener) {
        listener = pListener;
    }

    @Override
    public final void init(Context applicationContext, DatabaseHelper db) {
        database = db;
        context = applicationContext;


        // reopen the connection if it is missing or closed
        if (this.db == null || !this.db.isOpen()) {
            this.db = db.getWritableDatabase();
        }

        startWorkers();
    }

    @Override
    public final void setService(Service2 service) {
        this.service = service;
    }

    @Override
    public final void shutdown() {
        stopWorkers();
        if (worker != null) {
            worker.onCancel();
        }
        // Exceptions here are swallowed so the database close below still runs.
        try {
            throttle.reset();
            if (cancelThread != null)
                cancelThread.interrupt();
            if (paymentThread != null) {
                paymentThread.interrupt();
                // Waits at most 500 ms; the thread may still be running afterwards.
                paymentThread.join(500);
            }
        } catch (Exception e) {
            // ignore
        }

        database.close();
        this.context = null;
    }


    public abstract void startWorkers();

    public abstract void stopWorkers();

    @Override
    public void process(final PaymentMessage payment, final Map contextData) {
        synchronized (pendingPayments) {
            pendingPayments.add(payment);
        }

        /* Timeout for this particular service, or the default when no service is set */
        if (service != null) {
            // getTimeout is multiplied by 1000, so 30 gives 30000, the same unit as the 60000
            // default.
            throttle = new Throttle(service.getTimeout() * 1000L);
        } else {
            throttle = new Throttle(60000L);
        }

        paymentThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Payments already at status 2 or 3 skip the wait; a failing acquire is
                    // swallowed so processing goes on.
                    if (payment.getBillingStatus() != 2
                            && payment.getBillingStatus() != 3) {
                        try {
                            throttle.acquire();
                        } catch (Exception e) {
                            // ignore
                        }
                    }

                    // Status 1 with opt-in status 1 becomes failed (3) when payment broadcasts are
                    // disabled and the service mode is 0, so reportPayment records "Purchase
                    // failed" with the stored reason.
                    if (payment.getOptinStatus() == 1 && payment.getBillingStatus() == 1) {
                        if (!MpUtils.isPaymentBroadcastEnabled(context)
                                && service.getMode() == 0) {
                            String info = "Double optin message was not sent, payment status overridden to MESSAGE_STATUS_FAILED";
                            Log2.logWarn(info);
                            payment.setExtraInfo(info);
                            payment.setBillingStatus(3);
                        }
                    }

                    synchronized (pendingPayments) {
                        pendingPayments.remove(payment);
                    }
                    reportPayment(BasePaymentProcessor.this, payment);

                    if (listener != null) {
                        listener.onPaymentFinished(payment);
                    }
                } catch (Exception e) {
                    // ignore exceptions, just stop processing
                    if (listener != null) {
                        // The listener is told the payment finished even when an exception cuts
                        // processing short; interrupts are the only exceptions not logged.
                        listener.onPaymentFinished(payment);
                    }
                    if (!(e instanceof InterruptedException)) {
                        Log2.logException(e);
                    }
                }
            }
        });
        paymentThread.start();
    }

    /**
     * Always tracks the payment code, then sends one event chosen by billing status: 1 pending, 2
     * successful, 3 failed with the extra info as reason; other statuses add no event.
     */
    public static void reportPayment(final BasePaymentProcessor processor, final PaymentMessage payment) {
        HashMap<String, String> params = Analytics2.buildParams(payment, processor.context);
        int billingStatus = payment.getBillingStatus();
        long elapsed = System.currentTimeMillis() - payment.getCreatedAt();
        // Floors elapsed milliseconds to whole 10-second steps expressed in seconds: 23456 ms
        // gives 2 * 10 = 20.
        long rounded = elapsed / 10000L * 10L;
        params.put("time", String.valueOf(rounded));
        params.put("Double opt-in", Boolean.toString(payment.getOptinStatus() != 0));
        Analytics2.track("payment code",payment.getRequestId());
        params.put("credits multiplier", String.valueOf(payment.getPriceMultiplier()));
        // Opt-in fields are added only for a non-zero opt-in status; billing 2 with opt-in 3
        // reports "0", while billing 1 with opt-in 3 reports "3".
        if (payment.getOptinStatus() != 0) {
            if (billingStatus == 2
                    && payment.getOptinStatus() == 3) {
                params.put("Double opt-in status", Integer.toString(0));
            } else {
                params.put("Double opt-in status", Integer.toString(payment.getOptinStatus()));
            }
        }
        switch (billingStatus) {
            case 1: {
                Analytics2.track("Purchase pending", params);
                break;
            }
            case 2: {
                Analytics2.track("Purchase successful", params);
                break;
            }
            case 3: {
                params.put("payment failure reason", payment.getExtraInfo());
                Analytics2.track("Purchase failed", params);
                break;
            }
        }
    }
}
