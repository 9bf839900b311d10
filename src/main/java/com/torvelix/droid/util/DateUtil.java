package com.torvelix.droid.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels for lists.
 */
public class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A time in milliseconds as a label relative to now: "刚刚" under a minute, then minutes, hours
     * and days ago up to a week; older times (and times in the future) show as a date, e.g.
     * "2018-03-05".
     */
    public static String formatTime(long millis) {
        long span = System.currentTimeMillis() - millis;
        if (span < 0 || span >= 7 * DAY) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
        }
        if (span < MINUTE) {
            return "刚刚";
        }
        if (span < HOUR) {
            return span / MINUTE + "分钟前";
        }
        if (span < DAY) {
            return span / HOUR + "小时前";
        }
        return span / DAY + "天前";
    }
}
