/*
 * Receives SMS broadcasts and feeds each non-empty message to a SmsMatcher. The matcher fires the
 * pending event rules of an ActionRunner whose type is "mt" and whose keyword occurs in the
 * message text. Messages that arrive before setListener is called wait in pendingMessages and are
 * replayed in arrival order once a matcher is set. For each matched rule, every action receives
 * the message text as a "content" parameter and is added to the runner's service with
 * addDcbAction. The runner's lock is then notified, waking one thread waiting on it. Each matched
 * rule is then removed, so it fires only once.
 */
package mobilepay.lib.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import mp.Analytics2;
import mobilepay.lib.EventRule;
import mobilepay.lib.Log2;
import mobilepay.lib.Log3;
import mobilepay.lib.Logger2;

public final class SmsReceiver extends BroadcastReceiver {
    public static final class SmsMatcher {
        public ActionRunner owner;

        /**
         * @param newValue
         *            runner whose pending triggers are matched
         */
        public SmsMatcher(final ActionRunner newValue) {
            this.owner = newValue;
        }

        /**
         * Matches an incoming sms against the pending triggers and removes
         * the matched triggers from the pending list.
         * 
         * @param sms
         *            incoming sms to match
         * @return true if an sms match performed
         */
        public final boolean matchMessage(final SmsMessage sms) {
            // Matches are collected here and removed after the loop, because removing from the
            // pending list while iterating it would break the iteration.
            final List<EventRule> matchedRules = new ArrayList<EventRule>(
                    ActionRunner.getPendingTriggers(this.owner).size());
            boolean match = false;
            for (final EventRule trigger : (List<EventRule>) ActionRunner.getPendingTriggers(this.owner)) {
                // The type test ignores case, so "MT" also matches, and one message can fire
                // several rules.
                if (trigger.getType().equalsIgnoreCase(MT_TYPE)
                        && sms.getMessageBody().contains(trigger.getKeyword())) {
                    final Map<String, String> data = new HashMap<String, String>();
                    data.put("name", trigger.getName());
                    Analytics2.track("DCB event", data);
                    for (int i = 0; i < trigger.getActionCount(); i++) {
                        trigger.getAction(i).addParam(
                                new Action2.Param(MESSAGE_KEY, sms.getMessageBody(),
                                        true));
                        this.owner.service.addDcbAction(trigger.getAction(i));
                        // notify runs once per action, each time while holding the lock, as Java
                        // requires.
                        synchronized (ActionRunner.getLock(this.owner)) {
                            ActionRunner.getLock(this.owner).notify();
                        }
                    }
                    matchedRules.add(trigger);
                    match = true;
                }
            }
            ActionRunner.getPendingTriggers(this.owner).removeAll(matchedRules);
            return match;
        }
    }

    public SmsMatcher listener = null;

    private static final String MESSAGE_KEY = "content";
    private static final String MT_TYPE = "mt";

    /**
     * Holds messages received while no matcher is set; setListener drains it.
     */
    public Queue<SmsMessage> pendingMessages = new LinkedList<SmsMessage>();

    /**
     * Sets the matcher and hands it the messages received so far.
     * 
     * @param matcher
     *            matcher for received messages
     */
    public final void setListener(final SmsMatcher matcher) {
        this.listener = matcher;
        if (this.listener != null) {
            while (!this.pendingMessages.isEmpty()) {
                this.listener.matchMessage(this.pendingMessages.poll());
            }
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Intents with any other action are ignored.
        if (!"android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
            new StringBuilder("SmsBroadcastReceiver.onReceive : invalid broadcast ")
                    .append(intent.getAction());
            final Logger2 logger = Log3.logger;
            return;
        }
        try {
            final Bundle bundle = intent.getExtras();
            final Object[] messages = (Object[]) bundle.get("pdus");
            for (final Object message : messages) {
                final SmsMessage sms = SmsMessage.createFromPdu((byte[]) message);
                if (!TextUtils.isEmpty(sms.getMessageBody())) {
                    if (this.listener != null) {
                        this.listener.matchMessage(sms);
                    }
                    else {
                        this.pendingMessages.add(sms);
                    }
                }
            }
        }
        catch (final Exception e) {
            // An error ends handling of the rest of this broadcast; messages already matched or
            // queued stay that way.
            Log2.error(e);
        }
    }
}
