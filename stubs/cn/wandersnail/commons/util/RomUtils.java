// Stand-in for wandersnail commons' RomUtils (library not served): which vendor ROM the device runs, from android.os.Build.
package cn.wandersnail.commons.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.Locale;

public final class RomUtils {
    private RomUtils() {}

    private static boolean is(String field, String... names) {
        String v = field == null ? "" : field.toLowerCase(Locale.ENGLISH);
        for (String n : names) {
            if (v.contains(n)) return true;
        }
        return false;
    }

    private static boolean vendor(String... names) {
        return is(Build.MANUFACTURER, names) || is(Build.BRAND, names);
    }

    private static String sysProp(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Throwable t) {
            return "";
        }
    }

    private static boolean installed(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** OPPO ColorOS. */
    public static boolean isColorOS() {
        return vendor("oppo") || !sysProp("ro.build.version.opporom").isEmpty();
    }

    /** Huawei EMUI. */
    public static boolean isEmui() {
        return vendor("huawei") || !sysProp("ro.build.version.emui").isEmpty();
    }

    /** HarmonyOS: com.huawei.system.BuildEx.getOsBrand() == "harmony". */
    public static boolean isHarmonyOS() {
        try {
            Class<?> c = Class.forName("com.huawei.system.BuildEx");
            Object brand = c.getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (Throwable t) {
            return false;
        }
    }

    /** Xiaomi MIUI / HyperOS. */
    public static boolean isMiui() {
        return vendor("xiaomi", "redmi") || !sysProp("ro.miui.ui.version.name").isEmpty();
    }

    /** OnePlus (vendor, or its launcher installed). */
    public static boolean isOnePlus(Context context) {
        return vendor("oneplus") || installed(context, "net.oneplus.launcher");
    }

    /** Meizu Flyme. */
    public static boolean isFlyme() {
        return vendor("meizu") || is(Build.DISPLAY, "flyme");
    }

    /** realme (vendor, or its app store installed). */
    public static boolean isRealme(Context context) {
        return vendor("realme") || installed(context, "com.heytap.market") && vendor("realme", "oppo");
    }

    /** vivo Funtouch / OriginOS. */
    public static boolean isVivo() {
        return vendor("vivo", "iqoo") || !sysProp("ro.vivo.os.version").isEmpty();
    }

    /** Samsung One UI. */
    public static boolean isSamsung() {
        return vendor("samsung");
    }

    /** Honor MagicOS. */
    public static boolean isHonor() {
        return vendor("honor") || !sysProp("ro.build.version.magic").isEmpty();
    }
}
