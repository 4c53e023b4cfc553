/*
 * Millisecond lengths of one day, five minutes and three hours, as static longs.
 */
package com.quanonix.ticket.common.util;

public class TimeConstants {
    public static long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;
    public static long FIVE_MINUTES_MILLIS = 1000 * 60 * 5;
    public static long THREE_HOURS_MILLIS = 1000 * 60 * 60 * 3;
}
