// Stand-in for com.github.jenly1314:logx (not served): the log calls camera-scan and zxing-lite make, to android.util.Log.
package com.king.logx;

public final class LogX {
    private LogX() {}

    public static void d(String msg, Object... args) { android.util.Log.d("LogX", args.length == 0 ? msg : String.format(msg, args)); }

    public static void w(Throwable t) { android.util.Log.w("LogX", t); }

    public static void e(Throwable t) { android.util.Log.e("LogX", "", t); }

    public static void e(Throwable t, String msg, Object... args) { android.util.Log.e("LogX", args.length == 0 ? msg : String.format(msg, args), t); }
}
