/*
 * Runs pending-payment polling on one background thread for each service start. schedule starts
 * the service, and onStartCommand spawns a worker unless one is still alive; the worker runs
 * pollPending and then stops the service. Each round checks every pending payment with a
 * BillingStatusPoller over a database handle that is opened and released per payment. onDestroy
 * interrupts the worker, which breaks the sleep between rounds and so ends the polling.
 */
package mp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import mobilepay.lib.BillingStatusPoller;
import mobilepay.lib.DatabaseHelper;
import mobilepay.lib.Log2;
import mobilepay.lib.model.PaymentMessage;
import mobilepay.lib.model.PendingPaymentQueue;

/**
 * Follows up the payments still pending when the payment screen closes: asks the billing server
 * for each one's status, stores and broadcasts changes, and tries again every minute, at most ten
 * times, while some remain pending.
 */
public final class StatusUpdateService extends Service {
    static final long RETRY_DELAY_MS = 60000L;
    static final int MAX_ROUNDS = 10;
    Thread worker;

    public static void schedule(Context context) {
        try {
            context.startService(new Intent(context, StatusUpdateService.class));
        } catch (IllegalStateException e) {
            // Not allowed to start from the background: the next payment screen schedules again.
            Log2.warnError("cannot schedule status updates", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start while the worker is running adds no thread, so a service instance runs at
        // most one polling loop.
        if (worker == null || !worker.isAlive()) {
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    pollPending(getApplicationContext());
                    stopSelf();
                }
            });
            worker.start();
        }
        // With START_NOT_STICKY the system does not recreate the service after its process is
        // killed; a later schedule call is what starts it again.
        return START_NOT_STICKY;
    }

    static void pollPending(Context context) {
        PendingPaymentQueue queue = new PendingPaymentQueue(context);
        for (int round = 0; round < MAX_ROUNDS; round++) {
            queue.rebuild();
            if (queue.getPendingCount() == 0) {
                return;
            }
            PaymentMessage[] pending = queue.loadPending();
            DatabaseHelper helper = DatabaseHelper.getInstance(context);
            try {
                for (PaymentMessage payment : pending) {
                    if (payment != null) {
                        int before = payment.getBillingStatus();
                        new BillingStatusPoller(helper.open()).start(payment);
                        helper.release();
                        if (payment.getBillingStatus() != before) {
                            payment.broadcastChange(context);
                        }
                    }
                }
            } catch (RuntimeException e) {
                Log2.logError("status update failed", e);
            }
            try {
                Thread.sleep(RETRY_DELAY_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        if (worker != null) {
            worker.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
