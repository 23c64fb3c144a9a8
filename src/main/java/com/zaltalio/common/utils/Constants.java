/*
 * Two string constants named for user and app settings.
 */
package com.zaltalio.common.utils;

public final class Constants {

    public static final String USER_SETTINGS = "zaltalio_preference";

    public static final String APP_SETTINGS = "zaltalio_app_preference";
}
