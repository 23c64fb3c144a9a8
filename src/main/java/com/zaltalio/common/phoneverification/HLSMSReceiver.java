package com.zaltalio.common.phoneverification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.zaltalio.common.utils.AppConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS that the SMS Retriever API picked up, takes the OTP out of it and sends it on,
 * inside the app, as the "hl_sms_otp_intent" broadcast with the code under "otp_value". The OTP
 * screens listen for that broadcast.
 */
public class HLSMSReceiver extends BroadcastReceiver {

    public static final String ACTION_SMS_OTP = "hl_sms_otp_intent";

    /**
     * The OTP is the first group of exactly OTP_MIN_COUNT digits standing on its own.
     */
    public static final Pattern OTP_PATTERN =
            Pattern.compile("(?<![0-9A-Za-z])[0-9]{" + AppConstants.OTP_MIN_COUNT + "}(?![0-9A-Za-z])");

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || intent.getExtras() == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // A timeout or any other status brings no message.
        if (status == null || status.getStatusCode() != CommonStatusCodes.SUCCESS) {
            return;
        }
        String otp = getOtpFromMessage(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
        if (otp != null) {
            context.sendBroadcast(new Intent(ACTION_SMS_OTP)
                    .setPackage(context.getPackageName())
                    .putExtra(PhoneNoVerifyHandler.OTP_VALUE, otp));
        }
    }

    public static String getOtpFromMessage(String message) {
        if (message == null) {
            return null;
        }
        Matcher matcher = OTP_PATTERN.matcher(message);
        return matcher.find() ? matcher.group() : null;
    }

    /**
     * Registers the receiver for the OTP broadcast. It is not exported, so only this app reaches it.
     */
    public static void registerSMSOTPBroadcastReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(ACTION_SMS_OTP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * unregisterReceiver throws when the receiver is not registered; that is logged and ignored.
     */
    public static void unRegisterSMSOTPBroadcastReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
