// Stand-in for wandersnail commons' Logger (library not served): d/i/w/e over android.util.Log.
package cn.wandersnail.commons.util;

import android.util.Log;

public final class Logger {
    /** Level bits of the print mask: 1 = none, 2 verbose, 4 debug, 8 info, 16 warn, 32 error (62 = all). */
    private static volatile int mask = 62;

    private Logger() {}

    /** Sets the print-level mask. */
    public static void setPrintLevel(int levelMask) {
        mask = levelMask;
    }

    private static boolean on(int bit) {
        return (mask & bit) != 0;
    }

    public static void d(String tag, String msg) {
        if (on(4)) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (on(8)) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (on(16)) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (on(32)) Log.e(tag, String.valueOf(msg));
    }
}
