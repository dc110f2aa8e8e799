/*
 * Tells the device's maker or system from system properties read by reflection, or from
 * Build.BRAND and MANUFACTURER compared ignoring case. The checks are independent, so several may
 * hold at once, e.g. isMiui and isXiaomi.
 */
package galbedex.lib.utils

import android.os.Build

/**
 * Which maker's system the device runs, from Build and system properties.
 */
object RomUtil {
    private fun prop(name: String): String {
        return try {
            // SystemProperties is hidden from the SDK, so reflection reaches it; any failure or
            // null gives an empty string, which callers read as absent.
            val cls = Class.forName("android.os.SystemProperties")
            (cls.getMethod("get", String::class.java).invoke(null, name) as? String).orEmpty()
        } catch (e: Throwable) {
            ""
        }
    }

    private fun brandIs(vararg names: String): Boolean {
        val brand = Build.BRAND.orEmpty()
        val manufacturer = Build.MANUFACTURER.orEmpty()
        // Either field matching is enough: brand "Redmi" passes isXiaomi.
        return names.any { brand.equals(it, true) || manufacturer.equals(it, true) }
    }

    @JvmStatic
    fun isMiui(): Boolean = prop("ro.miui.ui.version.name").isNotEmpty()

    @JvmStatic
    fun isXiaomi(): Boolean = brandIs("xiaomi", "redmi")

    @JvmStatic
    fun isBlackShark(): Boolean = brandIs("blackshark")

    @JvmStatic
    fun isEmui(): Boolean = prop("ro.build.version.emui").isNotEmpty()

    @JvmStatic
    fun isHuawei(): Boolean = brandIs("huawei")

    @JvmStatic
    fun isHonor(): Boolean = brandIs("honor")

    /**
     * Vivo and Oppo pass on either their ROM property or their brand.
     */
    @JvmStatic
    fun isVivo(): Boolean = prop("ro.vivo.os.version").isNotEmpty() || brandIs("vivo")

    @JvmStatic
    fun isOppo(): Boolean = prop("ro.build.version.opporom").isNotEmpty() || brandIs("oppo")

    @JvmStatic
    fun isOnePlus(): Boolean = brandIs("oneplus")

    @JvmStatic
    fun isSamsung(): Boolean = brandIs("samsung")

    @JvmStatic
    fun isLenovo(): Boolean = brandIs("lenovo")

    /** Motorola. */
    @JvmStatic
    fun isMotorola(): Boolean = brandIs("motorola")
}
