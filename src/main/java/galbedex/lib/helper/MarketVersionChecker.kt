package galbedex.lib.helper

import galbedex.lib.entity.AppInfo
import galbedex.lib.entity.VerOnMarket
import galbedex.lib.utils.AppUtils

/**
 * Keeps the latest version of the app on the device brand's market (from the app info) and tells
 * whether it is newer than this one.
 */
class MarketVersionChecker {
    /** The last version on the market seen, or null. */
    @Volatile
    var latest: VerOnMarket? = null
        private set

    /** When [latest] was last checked, epoch ms. */
    @Volatile
    var checkTime = 0L
        private set

    /**
     * Takes the market version of [appInfo]; an older answer does not replace a newer one unless
     * [force].
     */
    fun check(appInfo: AppInfo, force: Boolean) {
        val ver = appInfo.verOnMarket ?: return
        val current = latest
        if (force || current == null || (ver.version ?: 0) >= (current.version ?: 0)) {
            latest = ver
        }
        checkTime = System.currentTimeMillis()
    }

    fun hasNewVersion(): Boolean {
        val ver = latest?.version ?: return false
        return ver > AppUtils.getVersionCode()
    }
}
