// Stand-in for wandersnail commons' UiUtils under its plain name (library not served): dp→px, as t0_2.a.
package cn.wandersnail.commons.util;

public final class UiUtils {
    private UiUtils() {}

    public static int dp2px(float dp) {
        return t0_2.a(dp);
    }
}
