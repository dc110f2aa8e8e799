package galbedex.lib.ui.update

import galbedex.lib.MKMP

/**
 * Keeps an update put off by the user from being offered again within a day.
 */
object AppUpdateUtil {
    private const val DAY_MILLIS = 24 * 3600 * 1000L

    fun canPrompt(versionCode: Int): Boolean =
        System.currentTimeMillis() - MKMP.getInstance().mmkv.decodeLong("update_put_off_$versionCode", 0L) >= DAY_MILLIS

    fun putOff(versionCode: Int) {
        MKMP.getInstance().mmkv.encode("update_put_off_$versionCode", System.currentTimeMillis())
    }
}
