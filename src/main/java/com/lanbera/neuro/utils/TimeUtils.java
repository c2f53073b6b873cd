/*
 * Converts between epoch milliseconds and text. It formats or parses with a caller's
 * SimpleDateFormat, turns a count of seconds into a clock-style duration, and says how long ago a
 * moment was, using the localized strings that LanguageUtils returns. The methods share only the
 * minute, hour and day constants and do not call each other.
 */
package com.lanbera.neuro.utils;

import com.lanbera.neuro.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    public static String millis2String(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /** -1 when the text does not match the format. */
    public static long string2Millis(String time, SimpleDateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatTime(long seconds) {
        // Example: 3725 seconds gives h=1, m=(3725 % 3600)/60=2 and s=5, so "1:02:05"; 125 seconds
        // gives h=0 and the short form "02:05".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        // Locale.US keeps the digits ASCII whatever the device language is.
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** "just now", minutes, hours or days ago, and the date from a week on. */
    public static String getFriendlyTimeSpanByNow2(long millis) {
        // A moment in the future gives a negative span, which falls into the first branch and
        // reads as "just now".
        long span = System.currentTimeMillis() - millis;
        if (span < MINUTE) {
            return LanguageUtils.getLanguageString(R.string.utils_time_just_now);
        } else if (span < HOUR) {
            // Integer division rounds down, so a span of 119 seconds reads as 1 minute.
            return String.format(LanguageUtils.getLanguageString(R.string.utils_time_minutes_ago), span / MINUTE);
        } else if (span < DAY) {
            return String.format(LanguageUtils.getLanguageString(R.string.utils_time_hours_ago), span / HOUR);
        } else if (span < 7 * DAY) {
            return String.format(LanguageUtils.getLanguageString(R.string.utils_time_days_ago), span / DAY);
        }
        // From seven days on, the result is the calendar date in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
