/*
 * Runs a service's queued carrier-billing actions one by one on a background thread for a single
 * payment message. process starts the thread. It polls actions from Service2 until the queue is
 * empty, the thread is interrupted or a stop is requested. HTTP actions get the shared values set
 * through putParam. Trigger rules are parked in pendingTriggers while the SMS receiver that
 * startWorkers registers is listening; without that receiver they run like plain actions. A
 * failure after a confirm action marks the runner stopped. The thread then launches the service's
 * cancel action on another thread before it saves the message and releases the throttle.
 */
package mobilepay.lib.model;

import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mp.Analytics2;
import mobilepay.lib.ApiException;
import mobilepay.lib.DeviceInfo;
import mobilepay.lib.EventRule;
import mobilepay.lib.GuardedAction;
import mobilepay.lib.Log3;
import mobilepay.lib.Logger2;
import mobilepay.lib.ThrottledAction;

public final class ActionRunner extends BasePaymentProcessor {
    /**
     * Monitor the worker thread waits on once the queue is empty but triggers are still pending;
     * the loop continues only after some other thread notifies it.
     */
    public final Object lock = new Object();
    /**
     * Trigger rules parked by the worker thread until an SMS arrives.
     */
    public List pendingTriggers = new ArrayList();
    /**
     * Null until startWorkers registers it and again after stopWorkers; while null, trigger rules
     * are executed directly instead of waiting.
     */
    public SmsReceiver smsReceiver = null;
    /**
     * Synchronized because putParam may write while the worker iterates; values here only replace
     * parameters an HTTP action already declares.
     */
    public Map params = Collections.synchronizedMap(new HashMap());
    /**
     * Handed to the SMS receiver each time a trigger rule is parked.
     */
    public SmsReceiver.SmsMatcher smsListener = new SmsReceiver.SmsMatcher(this);
    /**
     * Volatile so a stop() from another thread is seen by the loop condition; after a confirm
     * action it also decides whether the cancel action runs.
     */
    public volatile boolean stopRequested = false;

    @Override
    public final void process(final PaymentMessage paymentmessage, final Map objectobjectmap) {
        // Base processing runs first, on the calling thread, before the worker exists.
        super.process(paymentmessage, objectobjectmap);
        this.cancelThread = new Thread() {
            @Override
            public final void run() {
                boolean confirmSeen = false;
                // Checked once per action, so a stop request takes effect only between actions,
                // not during one.
                while (!isInterrupted() && !ActionRunner.isStopped(ActionRunner.this)) {
                    Service2 service = ActionRunner.this.service;
                    // A null service or an empty queue is the normal end of the run.
                    if (service == null || service.getDcbActionCount() <= 0) {
                        break;
                    }
                    // Locking the message keeps the status reset and save together, against the
                    // end-of-run block that locks it too.
                    synchronized (paymentmessage) {
                        paymentmessage.setBillingStatus(0);
                        paymentmessage.save(ActionRunner.this.db);
                    }
                    // poll removes the head, so each queued action runs at most once per run.
                    Action2 action2Poll = ActionRunner.this.service.pollDcbAction();
                    ActionRunner.setListener(action2Poll);
                    StringBuilder sbore = new StringBuilder("Acting upon ");
                    sbore.append(action2Poll.getName());
                    Logger2 logger2 = Log3.LOGGER;
                    // Only an action named "start" (any case) gets the network's MCC and MNC. The
                    // msisdn from the caller's map is added as well, but only when present.
                    if (ActionRunner.this.context != null && action2Poll.getName().equalsIgnoreCase("start")) {
                        NetworkInfo2 networkinfo2 = DeviceInfo.getNetworkInfo(ActionRunner.this.context);
                        String mcc = networkinfo2.getMcc();
                        String mnc = networkinfo2.getMnc();
                        action2Poll.addParam(new Action2.Param("mcc", mcc, true));
                        action2Poll.addParam(new Action2.Param("mnc", mnc, true));
                        if (objectobjectmap != null) {
                            String msisdn = (String) objectobjectmap.get("msisdn");
                            if (msisdn != null) {
                                Logger2 logger2again = Log3.LOGGER;
                                action2Poll.addParam(new Action2.Param("msisdn", msisdn, false));
                            }
                        }
                    }
                    if (action2Poll instanceof HttpAction) {
                        ActionRunner actionrunner = ActionRunner.this;
                        HttpAction httpAction = (HttpAction) action2Poll;
                        // The HTTP action is stored as the base class's worker before it runs.
                        actionrunner.worker = httpAction;
                        // The keySet of a synchronized map has to be iterated while holding the
                        // map's own lock, which the next line takes. For example, a shared
                        // "msisdn" entry replaces an action's declared "MSISDN" parameter, because
                        // HttpAction looks names up ignoring case. Names the action does not
                        // declare are skipped.
                        Set params = ActionRunner.getParams(actionrunner).keySet();
                        synchronized (ActionRunner.getParams(ActionRunner.this)) {
                            for (Object obj : params) {
                                if (httpAction.getParam((String) obj) != null) {
                                    httpAction.addParam(new Action2.Param((String) obj, (String) ActionRunner.getParams(ActionRunner.this).get(obj), true));
                                }
                            }
                        }
                    }
                    try {
                        // From here on, a failure counts as a failed confirmation and leads to
                        // cancellation.
                        if ("confirm".equalsIgnoreCase(action2Poll.getName())) {
                            Logger2 logger2again2 = Log3.LOGGER;
                            confirmSeen = true;
                        }
                        // Trigger rules wait only when a receiver exists; every other action
                        // executes here on the worker thread.
                        if (!(action2Poll instanceof EventRule) || ActionRunner.getSmsReceiver(ActionRunner.this) == null) {
                            if ((action2Poll instanceof ThrottledAction) || (action2Poll instanceof GuardedAction)) {
                                // Throttled and guarded actions run with the throttle paused and
                                // resume it afterwards.
                                ActionRunner.this.throttle.pause();
                                action2Poll.execute(ActionRunner.this.service, paymentmessage, ActionRunner.this.listener);
                                ActionRunner.this.throttle.resume();
                            } else {
                                action2Poll.execute(ActionRunner.this.service, paymentmessage, ActionRunner.this.listener);
                            }
                        } else {
                            StringBuilder sbid = new StringBuilder("Waiting for trigger[");
                            sbid.append(action2Poll.getName());
                            sbid.append("][");
                            sbid.append(((EventRule) action2Poll).getTrigger());
                            sbid.append("]");
                            Logger2 logger2again3 = Log3.LOGGER;
                            // The rule is parked and the listener attached; the loop goes straight
                            // on to the next queued action.
                            ActionRunner.getPendingTriggers(ActionRunner.this).add((EventRule) action2Poll);
                            ActionRunner.getSmsReceiver(ActionRunner.this).setListener(ActionRunner.getSmsListener(ActionRunner.this));
                        }
                    } catch (SecurityException securityexception) {
                        Logger2 logger2again4 = Log3.LOGGER;
                        if (confirmSeen) {
                            ActionRunner.markStopped(ActionRunner.this);
                        }
                        break;
                    } catch (ApiException apiexception) {
                        Logger2 logger2again4 = Log3.LOGGER;
                        if (confirmSeen) {
                            ActionRunner.markStopped(ActionRunner.this);
                        }
                        break;
                    }
                    Service2 serviceAfter = ActionRunner.this.service;
                    // all queued actions are done but triggers are still pending
                    if (serviceAfter != null && serviceAfter.getDcbActionCount() == 0 && !ActionRunner.getPendingTriggers(ActionRunner.this).isEmpty()) {
                        synchronized (ActionRunner.getLock(ActionRunner.this)) {
                            try {
                                ActionRunner.getLock(ActionRunner.this).wait();
                            } catch (InterruptedException interruptedexception) {
                            }
                        }
                    }
                }
                synchronized (paymentmessage) {
                    // The cancel action is launched only when a confirm was seen and a stop was
                    // requested, either by a failure above or by stop(). The billing status is
                    // reset first.
                    if (confirmSeen && ActionRunner.isStopped(ActionRunner.this)) {
                        paymentmessage.setBillingStatus(0);
                        ActionRunner.runActionAsync(ActionRunner.this, paymentmessage, ActionRunner.this.service);
                    }
                }
                // The message is saved however the loop ended.
                if (paymentmessage.save(ActionRunner.this.db)) {
                    Logger2 logger22 = Log3.LOGGER;
                }
                // The throttle is released once the loop has ended by any of its exits.
                ActionRunner.this.throttle.release();
            }
        };
        this.cancelThread.start();
    }

    public static boolean isStopped(ActionRunner instancethis) {
        return instancethis.stopRequested;
    }

    /**
     * Returns true in every case.
     */
    public static boolean markStopped(ActionRunner instancethis) {
        instancethis.stopRequested = true;
        return true;
    }

    /**
     * Runs the service's cancel action on a fresh thread so the worker can finish saving. The stop
     * flag is re-checked there, and an ApiException from the cancel is logged and dropped.
     */
    public static void runActionAsync(final ActionRunner actionrunner, final PaymentMessage paymentmessage, final Service2 service) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                if (ActionRunner.isStopped(actionrunner)) {
                    Logger2 logger2 = Log3.LOGGER;
                    Action2 action2 = service.getDcbCancelAction();
                    try {
                        action2.execute(service, paymentmessage, actionrunner.listener);
                    } catch (ApiException apiexception) {
                        Logger2 logger2again = Log3.LOGGER;
                    }
                }
            }
        }).start();
    }

    /**
     * Static accessors through which the anonymous worker and runnable reach this runner's fields.
     */
    public static Object getLock(ActionRunner instancethis) {
        return instancethis.lock;
    }

    public static List getPendingTriggers(ActionRunner instancethis) {
        return instancethis.pendingTriggers;
    }

    public static Map getParams(ActionRunner instancethis) {
        return instancethis.params;
    }

    public static SmsReceiver getSmsReceiver(ActionRunner instancethis) {
        return instancethis.smsReceiver;
    }

    public static SmsReceiver.SmsMatcher getSmsListener(ActionRunner instancethis) {
        return instancethis.smsListener;
    }

    /**
     * Reports an analytics event "DCB action" carrying the action's name and its class name. It
     * sets no listener.
     */
    public static void setListener(Action2 action2) {
        HashMap hashmap = new HashMap();
        hashmap.put("name", action2.getName());
        hashmap.put("type", action2.getClass().getName());
        Analytics2.logEvent("DCB action", hashmap);
    }

    @Override
    public final void startWorkers() {
        Logger2 logger2 = Log3.LOGGER;
        // Repeated calls keep the first receiver and register nothing new.
        if (this.smsReceiver != null) {
            return;
        }
        this.smsReceiver = new SmsReceiver();
        // Registered on the application context for the SMS_RECEIVED broadcast, so the
        // registration is not tied to a single activity.
        this.context.getApplicationContext().registerReceiver(this.smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    @Override
    public final void stopWorkers() {
        Logger2 logger2 = Log3.LOGGER;
        if (this.smsReceiver != null) {
            try {
                // Android throws IllegalArgumentException for a receiver that is not registered;
                // it is logged, and the field is cleared either way.
                this.context.getApplicationContext().unregisterReceiver(this.smsReceiver);
            } catch (IllegalArgumentException e) {
                Logger2 logger2again = Log3.LOGGER;
            }
            this.smsReceiver = null;
        }
    }

    public final void stop() {
        // Neither interrupts the thread nor notifies the lock; the loop notices the flag at its
        // next check.
        this.stopRequested = true;
    }

    @Override
    public final void putParam(String params, String query) {
        // Replaces any earlier value for the same key; HTTP actions polled later in a run pick it
        // up.
        this.params.put(params, query);
    }
}
