/*
 * Sends payment SMS messages and decides each pending payment's outcome from three sources:
 * incoming SMS text, the send-result broadcast for the outgoing SMS, and a backend status poller.
 * startWorkers registers both receivers on the application context before payments are processed,
 * and stopWorkers unregisters them. process runs on its own thread: it marks the payment status 1,
 * saves it and sends the SMS tagged with the payment id. After that, the confirm receiver moves a
 * status-1 payment to 2 or 3, the delivery receiver moves it to 3 on a send error, and the poller
 * callback watches for any status other than 1. Each of these outcomes calls throttle.release().
 * The shared pendingPayments list is locked whenever it is read or changed, and each payment is
 * locked while its status is set and saved.
 */
package mobilepay.lib.model;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mp.Analytics2;
import mobilepay.lib.BillingStatusPoller;
import mobilepay.lib.DeviceInfo;
import mobilepay.lib.Log2;
import mobilepay.lib.Log3;
import mobilepay.lib.Logger2;

public final class ConfirmationReceiver extends BasePaymentProcessor {

    /**
     * Both receivers are non-null while registered; startWorkers relies on this to avoid
     * registering a second pair.
     */
    public BroadcastReceiver confirmReceiver = null;
    public BroadcastReceiver deliveryReceiver = null;
    /**
     * Volatile because the receiver threads and the poller callback read it while other code sets
     * it. While it is false, each confirmation SMS and each poller result is also reported to
     * Analytics2.
     */
    public volatile boolean running;

    /**
     * @see mobilepay.lib.model.BasePaymentProcessor#startWorkers()
     */
    @Override
    public final void startWorkers() {
        final Logger2 logger = Log3.logger;
        // A second call while either receiver exists returns here, so this instance never handles
        // the same broadcast with two receivers.
        if (this.confirmReceiver != null || this.deliveryReceiver != null) {
            final Logger2 busyLogger = Log3.logger;
            return;
        }
        this.confirmReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(@SuppressWarnings("hiding") final Context context,
                    final Intent intent) {
                final Logger2 logger = Log3.logger;
                try {
                    // Works on a snapshot, so the pendingPayments lock is not held while payments
                    // are saved, and removing a matched payment below does not disturb this loop.
                    final List<PaymentMessage> payments = new LinkedList<PaymentMessage>();
                    synchronized (BasePaymentProcessor.pendingPayments) {
                        payments.addAll(BasePaymentProcessor.pendingPayments);
                    }
                    final Bundle bundle = intent.getExtras();
                    // Each element of the pdus extra is one raw SMS PDU; a long message arrives as
                    // several, and each part is matched on its own text.
                    final Object[] messages = (Object[]) bundle.get("pdus");
                    for (final Object message : messages) {
                        final SmsMessage sms = SmsMessage.createFromPdu((byte[]) message);
                        if (!TextUtils.isEmpty(sms.getMessageBody())) {
                            for (final PaymentMessage payment : payments) {
                                // Only payments still at status 1 are examined. A match sets 2 or
                                // 3, so a later PDU in the same broadcast cannot handle that
                                // payment again.
                                if (payment.getBillingStatus() == 1) {
                                    final String messageContent = sms.getMessageBody();
                                    // The tests run in the order confirmation, opt-in, failure. A
                                    // text that matches both the confirmation rule and the failure
                                    // rule therefore counts as a confirmation.
                                    if (ConfirmationReceiver.matchesConfirmation(messageContent,
                                            payment)) {
                                        final Logger2 confirmLogger = Log3.logger;
                                        if (!ConfirmationReceiver.this.running) {
                                            final Map<String, String> data = new HashMap<String, String>();
                                            data.put("service id",
                                                    payment.getServiceId());
                                            Analytics2.track("purchase sms received", data);
                                        }

                                        // The status change and the save happen under the
                                        // payment's own lock, the same lock that process and the
                                        // poller callback take.
                                        synchronized (payment) {
                                            payment.setBillingStatus(2);
                                            payment.save(db);
                                        }
                                        // The throttle is released once per confirmed payment,
                                        // before the payment leaves the shared list.
                                        throttle.release();
                                        synchronized (BasePaymentProcessor.pendingPayments) {
                                            BasePaymentProcessor.pendingPayments.remove(payment);
                                        }
                                    }
                                    // An opt-in was sent and the message contains
                                    // the opt-in MT pattern
                                    else if ((payment.getOptinStatus() == 1 || payment
                                            .getOptinStatus() == 3)
                                            && !TextUtils.isEmpty(payment.getOptinMtPattern())
                                            && messageContent
                                                    .contains(payment.getOptinMtPattern())) {
                                        final Logger2 optinLogger = Log3.logger;

                                        if (payment.getOptinStatus() == 3) {
                                            final Logger2 resendLogger = Log3.logger;
                                        }
                                        synchronized (payment) {
                                            // The opt-in reply is built from the received text.
                                            // The billing status stays 1, so the payment keeps
                                            // waiting for a later confirmation or failure SMS.
                                            payment.sendOptinMessage(messageContent);
                                            payment.save(db);
                                        }
                                        // Keep on waiting for the confirmation
                                        // message
                                    }
                                    else if (ConfirmationReceiver.matchesFailure(messageContent,
                                            payment)) {
                                        final Logger2 failureLogger = Log3.logger;

                                        synchronized (payment) {
                                            payment.setBillingStatus(3);
                                            payment.setExtraInfo("Error confrmation SMS received - probably old XML?");
                                            payment.save(ConfirmationReceiver.this.db);
                                        }

                                        // Both loaders are built for this payment's service and
                                        // app ids. These are the same loader classes
                                        // PaymentFetcher2 falls back on when a fetch fails.
                                        final OfflineXmlLoader loader = new OfflineXmlLoader(context,
                                                payment.getServiceId(),
                                                payment.getAppId());
                                        loader.lock();
                                        final CachedServiceLoader loader2 = new CachedServiceLoader(
                                                context,
                                                payment.getServiceId(), payment.getAppId());
                                        loader2.clearLock();
                                        synchronized (pendingPayments) {
                                            pendingPayments.remove(payment);
                                        }

                                        ConfirmationReceiver.this.throttle.release();
                                    }
                                }
                            }
                        }
                    }
                }
                catch (final Exception e) {
                    // Any error, including a missing pdus extra, is logged and ends handling of
                    // this broadcast; payments already handled keep their new status.
                    Log2.error(e);
                }
            }
        };
        final IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Priority 999 places this receiver ahead of lower-priority receivers of the ordered SMS
        // broadcast.
        filter.setPriority(999);
        // Registered on the application context, so it outlives the caller's activity; stopWorkers
        // unregisters it from the same context.
        this.context.getApplicationContext().registerReceiver(this.confirmReceiver, filter);
        this.deliveryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(@SuppressWarnings("hiding") final Context context,
                    final Intent intent) {
                // Broadcasts without the message id extra read as -1 and are ignored; the ids come
                // from sendDeliveryIntent.
                final long messageId = intent.getLongExtra("com.fortumo.android.extra.MESSAGE_ID", -1L);
                if (messageId == -1L) {
                    return;
                }
                // getResultCode is the result the sender attached to this broadcast. The switch
                // only logs it: OK at info level and the listed errors as warnings.
                final int result = getResultCode();
                switch (result) {
                    case Activity.RESULT_OK:
                        Log2.info(ConfirmationReceiver.describeResult(result));
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Log2.warn(ConfirmationReceiver.describeResult(result));
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Log2.warn(ConfirmationReceiver.describeResult(result));
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Log2.warn(ConfirmationReceiver.describeResult(result));
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Log2.warn(ConfirmationReceiver.describeResult(result));
                        break;
                    default:
                        break;
                }
                // On any non-OK code, the first pending payment with this id is set to status 3
                // with a readable reason. It is saved only if it was saved before, and a failed
                // save is just logged. Example: RESULT_ERROR_RADIO_OFF for id 7 stores "SMS not
                // sent - radio off" on payment 7.
                if (result != Activity.RESULT_OK) {
                    boolean abort = false;
                    synchronized (BasePaymentProcessor.pendingPayments) {
                        for (final PaymentMessage payment : BasePaymentProcessor.pendingPayments) {
                            if (payment.getId() != messageId) {
                                continue;
                            }
                            abort = true;
                            synchronized (payment) {
                                payment.setBillingStatus(3);
                                payment.setExtraInfo(ConfirmationReceiver.describeResult(result));
                                if (payment.isSaved() && !payment.save(ConfirmationReceiver.this.db)) {
                                    Log2.warn("Could not persist failed payment");
                                }
                            }
                            break;
                        }
                    }
                    // The throttle is released only when a pending payment matched the id, so
                    // broadcasts carrying an unknown id never release it.
                    if (abort) {
                        new StringBuilder("Aborting payment for message id=").append(messageId)
                                .append(" because of SMS send failure ..");
                        final Logger2 logger = Log3.logger;
                        ConfirmationReceiver.this.throttle.release();
                    }
                }
            }
        };
        this.context.getApplicationContext().registerReceiver(this.deliveryReceiver,
                new IntentFilter("com.fortumo.android.intent.MESSAGE_DELIVERY"));
    }

    /**
     * @see mobilepay.lib.model.BasePaymentProcessor#stopWorkers()
     */
    @Override
    public final void stopWorkers() {
        final Logger2 logger = Log3.logger;
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. After it is caught, both fields are still cleared, so startWorkers can
        // register again.
        try {
            if (this.confirmReceiver != null) {
                this.context.getApplicationContext().unregisterReceiver(this.confirmReceiver);
            }
            if (this.deliveryReceiver != null) {
                this.context.getApplicationContext().unregisterReceiver(this.deliveryReceiver);
            }
        }
        catch (final IllegalArgumentException e) {
            final Logger2 unregisterLogger = Log3.logger;
        }
        this.confirmReceiver = null;
        this.deliveryReceiver = null;
    }

    @SuppressWarnings("hiding")
    @Override
    public final void process(final PaymentMessage payment, final Map description) {
        super.process(payment, description);
        final Logger2 logger = Log3.logger;
        final String callerAppName = Analytics2.getAppName(this.context);
        payment.buildMessageText(null);
        // The send and the start of polling run on cancelThread, so process returns at once.
        // Failures inside are handled through markFailed or listener.onFailure and are not thrown
        // to the caller.
        this.cancelThread = new Thread() {

            // Sets status 3 and releases the throttle under the payment's lock. save is true only
            // on the SecurityException path, so the two validation failures leave the stored row
            // unchanged.
            private void markFailed(@SuppressWarnings("hiding") final boolean save) {
                final Logger2 logger = Log3.logger;
                synchronized (payment) {
                    payment.setBillingStatus(3);
                    if (save) {
                        payment.save(ConfirmationReceiver.this.db);
                    }
                    ConfirmationReceiver.this.throttle.release();
                }
            }

            @Override
            public void run() {
                try {
                    new StringBuilder("confirmation pattern:").append(payment.getConfirmPattern());
                    final Logger2 confirmLogger = Log3.logger;
                    new StringBuilder("failed pattern:").append(payment.getFailedPattern());
                    final Logger2 failedLogger = Log3.logger;
                    // Status 1 is the value both receivers look for; it is set before the save so
                    // the saved row carries it.
                    payment.setBillingStatus(1);
                    synchronized (payment) {
                        if (!payment.isValid()) {
                            markFailed(false);
                            payment.setExtraInfo("message does not validate");
                            return;
                        }
                        if (!payment.save(ConfirmationReceiver.this.db)) {
                            markFailed(false);
                            payment.setExtraInfo("message does not compute");
                            return;
                        }
                    }
                    // The change is broadcast before the SMS is sent. The poller then watches the
                    // backend as another source of the outcome.
                    payment.broadcastChange(ConfirmationReceiver.this.context);
                    ConfirmationReceiver.this.sendDeliveryIntent(payment);
                    // start polling back end for delivery status updates
                    final BillingStatusPoller statusUpdater = new BillingStatusPoller(
                            ConfirmationReceiver.this.db);
                    statusUpdater.setAborted(false);
                    // The callback releases the throttle once the polled status is no longer 1.
                    statusUpdater.startPolling(payment,
                            new BillingStatusPoller.ResultCallback2() {
                                @Override
                                public void onPayment(final PaymentMessage msg) {
                                    synchronized (msg) {
                                        if (msg.getBillingStatus() != 1) {
                                            if (!ConfirmationReceiver.this.running) {
                                                Analytics2.track("purchase info from server");
                                            }
                                            ConfirmationReceiver.this.throttle.release();
                                        }
                                    }
                                }
                            }, false,
                            12, false);

                }
                catch (final SecurityException e) {
                    // Unlike the validation failures, this path saves the status-3 payment.
                    markFailed(true);
                }
                catch (final Exception e) {
                    // InterruptedException is not logged, but every other exception is. In both
                    // cases the listener is told of the failure and the payment status is left as
                    // it was.
                    if (!(e instanceof InterruptedException)) {
                        Log2.error(e);
                    }
                    if (ConfirmationReceiver.this.listener != null) {
                        ConfirmationReceiver.this.listener.onFailure(payment);
                    }
                }
            }
        };
        this.cancelThread.start();
    }

    /**
     * Sends the payment SMS with a delivery intent that is handled by the
     * delivery receiver.
     * 
     * @param payment
     *            payment whose SMS is sent
     */
    public final void sendDeliveryIntent(final PaymentMessage payment) {
        final String callerAppName = Analytics2.getAppName(this.context);
        final Logger2 logger = Log3.logger;
        // The action and request code 0 are the same for every payment, so Android treats these as
        // one PendingIntent. FLAG_UPDATE_CURRENT rewrites its message id extra with the latest
        // payment's id.
        final Intent dispatchedIntent = new Intent("com.fortumo.android.intent.MESSAGE_DELIVERY");
        dispatchedIntent.putExtra("com.fortumo.android.extra.MESSAGE_ID", payment.getId());
        final PendingIntent deliveryIntent = PendingIntent.getBroadcast(this.context, 0,
                dispatchedIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        DeviceInfo.sendSms(payment.getShortcode(), payment.buildMessageText(null), deliveryIntent);
    }

    /**
     * Returns true when the text contains the payment's hashed code or, if the payment has a
     * failed pattern, that pattern. Example: failed pattern "FAILED" and text "Payment FAILED"
     * gives true even without the code.
     */
    public static boolean matchesFailure(final String messageContent,
            final PaymentMessage msg) {
        final String code = msg.computeCodeWithHash();
        final boolean contains = messageContent.contains(code);
        final boolean failContains = !TextUtils.isEmpty(msg.getFailedPattern())
                && messageContent.contains(msg.getFailedPattern());
        return contains || failContains;
    }

    /**
     * Same test as matchesFailure, but with the plain code from computeCode and the confirm
     * pattern. An empty confirm pattern is skipped, leaving only the code test.
     */
    public static boolean matchesConfirmation(final String messageContent,
            final PaymentMessage msg) {
        final String code = msg.computeCode();
        final boolean contains = messageContent.contains(code);
        final boolean confirmGetsFromPattern = !TextUtils.isEmpty(msg.getConfirmPattern())
                && messageContent.contains(msg.getConfirmPattern());
        return contains || confirmGetsFromPattern;
    }

    @Override
    public final void onEvent(final String event, final String description) {
    }

    /**
     * Maps a send result code to the text stored as a payment's extra info and logged. Codes not
     * listed give "Unknown reason: " plus the number; for example, 42 gives "Unknown reason: 42".
     */
    public static String describeResult(int result) {
        switch (result) {
            case Activity.RESULT_OK:
                return "SMS sent";
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                return "SMS not sent - generic failure";
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                return "SMS not sent - radio off";
            case SmsManager.RESULT_ERROR_NULL_PDU:
                return "SMS not sent - null pdu";
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                return "SMS not sent - no service";
            case 5:
                return "SMS not sent - android confirmation dialog cancelled";
            default:
                return "Unknown reason: " + result;
        }
    }

}
