// Stand-in for wandersnail commons' DateUtils (library not served): seconds → "mm:ss", time-stamp name, whether two times fall in the same calendar unit.
package cn.wandersnail.commons.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    private DateUtils() {}

    /** Seconds as "mm:ss" (minutes not capped at 59, e.g. 3725 → "62:05"). */
    public static String formatDuration(int seconds) {
        int s = Math.max(seconds, 0);
        return String.format(Locale.ENGLISH, "%02d:%02d", s / 60, s % 60);
    }

    /** The current time as "yyyyMMddHHmmssSSS", used for file names. */
    public static String getTimeStampName() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH).format(new Date());
    }

    /**
     * Whether the two epoch-ms times are in the same Calendar field unit, e.g. DAY_OF_MONTH = same day (same year,
     * month and day), MONTH = same month of the same year, YEAR = same year.
     */
    public static boolean isSameUnit(int field, long t1, long t2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(t1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(t2);
        int[] order = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
        for (int f : order) {
            if (a.get(f) != b.get(f)) return false;
            if (f == field || (field == Calendar.DAY_OF_YEAR && f == Calendar.DAY_OF_MONTH)) return true;
        }
        return true;
    }
}
