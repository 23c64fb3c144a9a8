package com.zaltalio.student.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaltalio.R;
import com.zaltalio.common.utils.NotificationUtils;

/**
 * Turns a billing status from the intent extras into a payment notification. Statuses other than
 * 1, 2 and 3 show nothing.
 */
public class PaymentStatusReceiver extends BroadcastReceiver {

    public PaymentStatusReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // get the notification data
        Bundle mBundle = intent.getExtras();
        if (context == null || context.getResources() == null) return;

        // check if the status is not valid then don't show the notification
        // The status is put as an int; a missing one reads as 0, which matches no case below.
        int paymentStatus = mBundle.getInt("billing_status");

        switch (paymentStatus) {
            case 1:
                String pendingPaymentNotificationMessage = context.getString(R.string.message_payment_pending);
                // show the notification
                 new NotificationUtils().showPaymentUpdateNotification(context, pendingPaymentNotificationMessage);
                break;
            case 2:
                // Joins currency and amount with one space, e.g. "INR" and "499" give "INR 499".
                String price = mBundle.getString("price_currency") + " " + mBundle.getString("price_amount");

                if (price.isEmpty()) {
                    return;
                }

                String unpaidPaymentNotificationMessage = context.getString(R.string.notification_message_payment_successful, price);
                // show the notification
                new NotificationUtils().showPaymentUpdateNotification(context, unpaidPaymentNotificationMessage);
                break;
            case 3:
                String unpaidNotificationMessage = context.getString(R.string.message_payment_unsuccessful);
                // unsuccessful payment
                new NotificationUtils().showPaymentUpdateNotification(context, unpaidNotificationMessage);
                break;
        }
    }
}
