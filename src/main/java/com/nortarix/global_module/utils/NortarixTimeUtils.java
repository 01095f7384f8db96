/*
 * Converts between days, hours, minutes, seconds and milliseconds, and formats epoch milliseconds
 * as a local date string. Conversions to a smaller unit chain single-step multiplications, for
 * example days to hours to minutes, while conversions to a larger unit divide once by the full
 * factor. Division is integer division, so results truncate toward zero, and multiplication wraps
 * on long overflow without any check.
 */
package com.nortarix.global_module.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class NortarixTimeUtils {
    public final static long MILLISECONDS_IN_A_SECOND = 1000;
    public final static long SECONDS_IN_A_MINUTE      = 60;
    public final static long MINUTES_IN_AN_HOUR       = 60;
    public final static long HOURS_IN_A_DAY           = 24;

    /**
     * Convert time from milliseconds to dd/MM/yyyy HH:mm format
     *
     * @param millis the number of milliseconds
     * @return        the given number of milliseconds converted to dd/MM/yyyy HH:mm format
     */
    public static String convertEpochMillisToReadableDate(long millis) {
        Date date = new Date(millis);
        // A new formatter per call because SimpleDateFormat is not thread-safe; the default zone
        // set next is the one the constructor already uses, so 0 prints as 01/01/1970 00:00 only
        // where that zone is UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    public static long daysToMilliseconds(long days) {
        // 1 day becomes 24 hours, 1,440 minutes, 86,400 seconds, then 86,400,000 milliseconds;
        // inputs above about 106 billion days overflow.
        return secondsToMilliseconds(daysToSeconds(days));
    }

    public static long daysToSeconds(long days) {
        return minutesToSeconds(daysToMinutes(days));
    }

    public static long daysToMinutes(long days) {
        return hoursToMinutes(daysToHours(days));
    }

    public static long daysToHours(long days) {
        return days * HOURS_IN_A_DAY;
    }

    public static long hoursToDays(long hours) {
        return hours / HOURS_IN_A_DAY;
    }

    public static long hoursToMilliseconds(long hours) {
        return secondsToMilliseconds(hoursToSeconds(hours));
    }

    public static long hoursToSeconds(long hours) {
        return minutesToSeconds(hoursToMinutes(hours));
    }

    public static long hoursToMinutes(long hours) {
        return hours * MINUTES_IN_AN_HOUR;
    }

    public static long millisecondsToHours(long milliseconds) {
        // Divides by 3,600,000, so 5,400,000 ms, an hour and a half, gives 1.
        return milliseconds / secondsToMilliseconds(MINUTES_IN_AN_HOUR * SECONDS_IN_A_MINUTE);
    }

    public static long millisecondsToMinutes(long milliseconds) {
        return milliseconds / secondsToMilliseconds(SECONDS_IN_A_MINUTE);
    }

    public static long millisecondsToSeconds(long milliseconds) {
        return milliseconds / MILLISECONDS_IN_A_SECOND;
    }

    public static long millisecondsToDays(long milliseconds) {
        // The divisor is 86,400,000, so anything under a full day gives 0.
        return milliseconds / secondsToMilliseconds(HOURS_IN_A_DAY * MINUTES_IN_AN_HOUR * SECONDS_IN_A_MINUTE);
    }

    public static long minutesToMilliseconds(long minutes) {
        return secondsToMilliseconds(minutesToSeconds(minutes));
    }

    public static long minutesToSeconds(long minutes) {
        return minutes * SECONDS_IN_A_MINUTE;
    }

    public static long minutesToHours(long minutes) {
        // Negative input truncates toward zero: -90 minutes gives -1, not -2.
        return minutes / MINUTES_IN_AN_HOUR;
    }

    public static long minutesToDays(long minutes) {
        return minutes / (HOURS_IN_A_DAY * MINUTES_IN_AN_HOUR);
    }

    public static long secondsToMilliseconds(long seconds) {
        return seconds * MILLISECONDS_IN_A_SECOND;
    }

    public static long secondsToMinutes(long seconds) {
        return seconds / SECONDS_IN_A_MINUTE;
    }

    public static long secondsToHours(long seconds) {
        return seconds / (SECONDS_IN_A_MINUTE * MINUTES_IN_AN_HOUR);
    }

    public static long secondsToDays(long seconds) {
        return seconds / (SECONDS_IN_A_MINUTE * MINUTES_IN_AN_HOUR * HOURS_IN_A_DAY);
    }
}
