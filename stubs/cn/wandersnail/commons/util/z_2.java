// Stand-in for wandersnail commons' DateUtils (library not served): seconds → "mm:ss", time-stamp name.
package cn.wandersnail.commons.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class z_2 {
    private z_2() {}

    /** Seconds as "mm:ss" (minutes not capped at 59, e.g. 3725 → "62:05"). */
    public static String i(int seconds) {
        int s = Math.max(seconds, 0);
        return String.format(Locale.ENGLISH, "%02d:%02d", s / 60, s % 60);
    }

    /** The current time as "yyyyMMddHHmmssSSS", used for file names. */
    public static String b() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH).format(new Date());
    }
}
