package com.welnedex.highonepoint.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates as "yyyy-MM-dd" strings for the history screens' search ranges.
 */
public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";

    /** Formats a time given in milliseconds as text, e.g. ("yyyy-MM-dd", "1700000000000"). */
    public static String getTime(String format, String millis) {
        return new SimpleDateFormat(format).format(new Date(Long.parseLong(millis)));
    }

    public static String todayDay() {
        return day(Calendar.getInstance());
    }

    /** One week before today. */
    public static String weekDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return day(calendar);
    }

    /** One month before today. */
    public static String monthDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        return day(calendar);
    }

    /** First day of the previous month. */
    public static String monthStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return day(calendar);
    }

    /** Last day of the previous month. */
    public static String monthEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return day(calendar);
    }

    private static String day(Calendar calendar) {
        return new SimpleDateFormat(DAY).format(calendar.getTime());
    }
}
