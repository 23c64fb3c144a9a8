/*
 * Static time helpers built on the system clock: epoch timestamps in seconds or milliseconds,
 * display strings in several patterns, day differences and expiry checks. Callers must pass the
 * unit each method expects. Several methods take seconds and multiply by 1000, others take
 * milliseconds, and isTypingTimeStampExpired converts one to the other. Formatting uses the
 * device's default time zone, except in getGMTDateAndTime.
 */
package com.zaltalio.common.utils;

import android.text.format.DateUtils;

import com.zaltalio.student.models.evaluate.EvaluateBaseModel;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateAndTimeUtils {
    public static String getTimeOfDayTypeString() {
        String timeOfDay = "evening";
        Calendar timeNow = Calendar.getInstance();
        int hourOfToday = timeNow.get(Calendar.HOUR_OF_DAY);

        // Hours 0 to 11 give morning and 12 to 15 give afternoon; every later hour, 16 to 23,
        // gives evening.
        if (hourOfToday >= 0 && hourOfToday < 12) {
            timeOfDay = "morning";
        } else if (hourOfToday >= 12 && hourOfToday < 16) {
            timeOfDay = "afternoon";
        } else if (hourOfToday >= 16 && hourOfToday < 21) {
            timeOfDay = "evening";
        } else {
            timeOfDay = "evening";
        }
        return timeOfDay;
    }

    public static long getCurrentEpochTimeStampInSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static long getCurrentEpochTimeStampInMilli() {
        return System.currentTimeMillis();
    }

    public static String getCurrentEpochTimeStampSecondsString() {
        return String.valueOf(getCurrentEpochTimeStampInSeconds());
    }

    /*Input timestamp in seconds;
     *Output: a leading space, then month, day and year
     * */
    public static String getHumanReadableDate(long timeStampInSeconds) {
        timeStampInSeconds = timeStampInSeconds * 1000L;
        java.util.Date date = new java.util.Date(timeStampInSeconds);
        // The empty first argument supplies that leading space; the month is the English short
        // name, the day has two digits and the year four, in the default zone.
        return String.format(Locale.ENGLISH, "%1$s %2$tb %2$td, %2$tY", "", date);
    }

    public static String getHumanReadableDateFromMilli(long timeStampInMilli) {
        java.util.Date date = new java.util.Date(timeStampInMilli);
        return String.format(Locale.ENGLISH, "%1$s %2$tb %2$td, %2$tY", "", date);
    }

    public static long getTimeStampForDays(int days) {
        Date now = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        cal.add(Calendar.DATE, days);
        // Calendar adds calendar days, so a daylight-saving change moves the span away from
        // exactly 86400 s per day; a negative count goes into the past.
        return cal.getTime().getTime() / 1000L;
    }

    public static String getNumberOfDaysTo(long timeStamp) {
        Date today = new Date();
        Date toDayDate = new Date(timeStamp * 1000L);
        // Integer division truncates toward zero: 36 hours ahead gives "1", and 12 hours behind
        // gives "0".
        int diffInDays = (int) ((toDayDate.getTime() - today.getTime()) / (1000 * 60 * 60 * 24));
        return String.valueOf(diffInDays);
    }


    /*Input timestamp in seconds;
     *Output: day, month and time of day
     * */
    public static String getHumanReadableTimeAndDate(long timeStampInSeconds) {
        timeStampInSeconds = timeStampInSeconds * 1000L;
        Date date = new Date(timeStampInSeconds);
        DateFormat format = new SimpleDateFormat("dd MMM hh:mm a", Locale.ENGLISH);
        return format.format(date);
    }

    public static String getHumanReadableTimeAndDateFromMilli(long timeStampInMilli) {
        Date date = new Date(timeStampInMilli);
        DateFormat format = new SimpleDateFormat("dd MMM, hh:mm a", Locale.ENGLISH);
        return format.format(date);
    }

    public static CharSequence getTimeAgo(long time) {
        // time is in epoch milliseconds and is compared with now at one-second resolution.
        return DateUtils.getRelativeTimeSpanString(time, getCurrentEpochTimeStampInMilli(), DateUtils.SECOND_IN_MILLIS);
    }

    public static boolean isTimeStampExpired(long timeStampInSeconds) {

        // Both values stay in seconds inside Timestamp, so this just checks that now is greater
        // than the given value; an equal value counts as not expired.
        Timestamp expiredTimeStamp = new Timestamp(timeStampInSeconds);
        Timestamp currentTimeStamp = new Timestamp(getCurrentEpochTimeStampInSeconds());
        return currentTimeStamp.after(expiredTimeStamp);
    }


    public static boolean shouldShowExpiryTimerForEvaluateModule(EvaluateBaseModel evaluateBaseModel) {
        EvaluateBaseModel.Expiry expiry = evaluateBaseModel.getExpiry();
        boolean isExpired = isTimeStampExpired(expiry.getExpiryTimeStamp());

        if (isExpired) {
            return false;
        }

        if (evaluateBaseModel.getEvaluateState().contentEquals("completed")) {
            return false;
        }

        // The result is true only when the item is unexpired and not completed, and its expiry is
        // before the epoch-seconds value one day ahead.
        long tomorrowTimeStamp = getTimeStampForDays(1);
        Timestamp tomorrowTime = new Timestamp(tomorrowTimeStamp);
        Timestamp expiryTimeStamp = new Timestamp(expiry.getExpiryTimeStamp());

        return expiryTimeStamp.before(tomorrowTime);
    }

    public static boolean isStoreUpdated(long databaseLastUpdatedTime, long lastUpdatedTimeFromServer) {
        Timestamp dbUpdated = new Timestamp(databaseLastUpdatedTime);
        Timestamp serverUpdated = new Timestamp(lastUpdatedTimeFromServer);
        // after() is strict, so equal times count as not updated.
        return serverUpdated.after(dbUpdated) && serverUpdated != dbUpdated;
    }

    public static boolean isTypingTimeStampExpired(long expiresInSeconds) {
        // A value of 0 always counts as expired. Other values are the epoch millis that
        // DoubtHandler writes, so the sum is turned into seconds for the check.
        if (expiresInSeconds == 0) {
            return true;
        }

        // Example: a stored 1,000,000 ms becomes 1,010,000 ms and then 1010 s, so typing expires
        // ten seconds after it was written.
        long expiresInSecondsCombined = addSecondsToTimeStamp(expiresInSeconds, 10) / 1000L;


        return isTimeStampExpired(expiresInSecondsCombined);
    }

    public static long addSecondsToTimeStamp(long expiresInSeconds, int numberOfSecondsToAdd) {

        // The value is handled as milliseconds; adding n seconds raises it by n * 1000.
        Calendar calendar = Calendar.getInstance();
        Timestamp timestamp = new Timestamp(expiresInSeconds);
        calendar.setTimeInMillis(timestamp.getTime());
        calendar.add(Calendar.SECOND, numberOfSecondsToAdd);

        java.sql.Timestamp ts = new java.sql.Timestamp(calendar.getTime().getTime());
        return ts.getTime();
    }

    public static String getGMTDateAndTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
        // The output is in GMT whatever the device zone, with 24-hour time and milliseconds.
        TimeZone tz = TimeZone.getTimeZone("gmt");
        df.setTimeZone(tz);
        return df.format(new Date());
    }

    public static String formatMilliSecondAndReturnString(long milliseconds) {

        // Hours are the full count and are not wrapped at 24, while minutes and seconds are
        // remainders: 3,725,000 ms gives 01:02:05 and 90,000,000 ms gives 25:00:00.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(milliseconds),
                TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
        );
    }

    public static String formatSecToMinSec(int timeInSec) {
        // Minutes are not wrapped: 125 gives 02:05 and 3600 gives 60:00.
        int minutes = timeInSec / 60;
        int seconds = timeInSec % 60;

        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
    }

    public static String formatMyNotesTime(long timeInMilliseconds) {
        Date lastSaved = new Date(timeInMilliseconds);
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(lastSaved);
    }

    public static long getElapsedTimeFromTimeStamp(long uid) {
        long currentTimeStamp = getCurrentEpochTimeStampInMilli();
        long elapsedTime = currentTimeStamp - uid;
        // Timestamps later than now are clamped, so the elapsed time is never negative.
        if(elapsedTime > 0)
            return elapsedTime;
        else
            return 0;
    }

    public static String convertTimeStampToLocalTime(String timeStamp) {
        long when = 0;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        try {

            Date date = format.parse(timeStamp);
            // The string is parsed in the default zone, and then the zone's raw offset, without
            // daylight saving, is added.
            when = date.getTime() + TimeZone.getDefault().getRawOffset();
        } catch (ParseException ex) {
            // On a parse error when stays 0, so the time of epoch zero is formatted.
            ex.printStackTrace();
        }

        // Only the time part is formatted, in the default locale's style.
        return DateFormat.getTimeInstance().format(when);

    }
}
