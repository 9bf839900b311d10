// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.TimeUtils): formats times and the
// friendly "how long ago" text, written from this app's callers.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * The time from millis to now: "刚刚" under a second, "N秒前", "N分钟前", "今天 HH:mm",
     * "昨天 HH:mm", else the date; a time in the future gives its full date and time.
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long now = System.currentTimeMillis();
        long span = now - millis;
        if (span < 0) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
        }
        if (span < SECOND) {
            return "刚刚";
        }
        if (span < MINUTE) {
            return (span / SECOND) + "秒前";
        }
        if (span < HOUR) {
            return (span / MINUTE) + "分钟前";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startOfToday = calendar.getTimeInMillis();
        String clock = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
        if (millis >= startOfToday) {
            return "今天 " + clock;
        }
        if (millis >= startOfToday - DAY) {
            return "昨天 " + clock;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
