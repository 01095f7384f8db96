/*
 * Fixed interval lengths in milliseconds and in seconds, plus static helpers that scale a count of
 * hours, seconds or minutes by them; the abstract class has only static members.
 */
package com.nortarix.global_module.utils;

public abstract class Interval {

    /**
     * Computed in int arithmetic before widening to long; the largest value, 86,400,000 for a day,
     * still fits in an int.
     */
    public final static long INTERVAL_DAY_MILLIS    = (1000 * 60 * 60 * 24);
    public final static long INTERVAL_HOUR_MILLIS   = (1000 * 60 * 60);
    public final static long INTERVAL_MINUTE_MILLIS = (1000 * 60);
    public final static long INTERVAL_SECOND_MILLIS = (1000);

    public final static long INTERVAL_DAY = (60 * 60 * 24);
    public final static long INTERVAL_HOUR = (60 * 60);
    public final static long INTERVAL_MINUTE = (60);
    public final static long INTERVAL_SECOND = 1;

    public static long getSecondsFromHours(long hour){
        return hour * INTERVAL_HOUR;
    }

    public static long getSecondsFromSeconds(long year){
        return year * INTERVAL_SECOND;
    }

    public static long getMillisecondsFromMinutes(long minute){
        return minute * INTERVAL_MINUTE_MILLIS;
    }

    public static long getMillisecondsFromSeconds(float second){
        // The cast truncates toward zero, so 1.5f gives 1500 and 0.0009f gives 0.
        return (long)(second * INTERVAL_SECOND_MILLIS);
    }
}
