/*
 * Starts UpdateDataLoaderService with the user type as an extra, either unconditionally or only
 * when stored preferences show that helper data needs refreshing.
 */
package com.zaltalio.common.utils;

import android.content.Context;
import android.content.Intent;

import com.zaltalio.common.service.UpdateDataLoaderService;

public class GenericDataLoaderUtils {

    public static void startDataLoader(String usertype, Context context) {
        Intent intent = new Intent( context, UpdateDataLoaderService.class);
        intent.putExtra("usertype", usertype);
        context.startService(intent);
    }

    public static void checkIfHelperMessagesIsEmpty(String usertype, Context context) {

        // Defaults to true, so the loader runs when the flag has never been stored; for tutors, an
        // empty saved welcome message also triggers it.
        Boolean shouldUpdate = PreferencesUtils.getBoolean(context, "SHOULD_REFRESH_HELPER_MESSAGE", true);

        if (shouldUpdate)
            startDataLoader(usertype, context);
        else if (usertype.contentEquals("tutor")) {
            String welcomeMessage = PreferencesUtils.getString(context, "welcome_message_by_tutor", "");

            if (welcomeMessage.equals("")) {
                startDataLoader(usertype, context);
            }

        }
    }
}
