// Stand-in for wandersnail commons' DateUtils comparison (library not served): whether two times fall in the same calendar unit.
package cn.wandersnail.commons.util;

import java.util.Calendar;

public final class g_2 {
    private g_2() {}

    /**
     * Whether the two epoch-ms times are in the same Calendar field unit, e.g. DAY_OF_MONTH = same day (same year,
     * month and day), MONTH = same month of the same year, YEAR = same year.
     */
    public static boolean y(int field, long t1, long t2) {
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
