// Stand-in for wandersnail commons' AppUtils (library not served; named apart from galbedex.lib's AppUtils): debuggable flag and manifest meta-data.
package cn.wandersnail.commons.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AppInfoUtils {
    private AppInfoUtils() {}

    /** Whether the app is built debuggable (android:debuggable). */
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The application's manifest meta-data value under name, as text, or null. */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle md = info.metaData;
            Object v = md == null ? null : md.get(name);
            return v == null ? null : v.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
