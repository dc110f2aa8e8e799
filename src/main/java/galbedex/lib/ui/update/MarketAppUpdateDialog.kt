package galbedex.lib.ui.update

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import galbedex.lib.entity.VerOnMarket
import galbedex.lib.utils.MarketUtil

/**
 * Offers the newer version on the device's app market: "去更新" opens the market and exits;
 * "以后再说" goes on.
 */
class MarketAppUpdateDialog(
    private val activity: Activity,
    private val verOnMarket: VerOnMarket,
    private val callback: AppUpdateCallback,
    private val newFeatures: String = ""
) {
    fun show() {
        AlertDialog.Builder(activity)
            .setTitle("应用市场有新版本 ${verOnMarket.versionName ?: ""}")
            .setMessage(newFeatures.ifBlank { "新版本已在应用市场上架，建议更新" })
            .setCancelable(false)
            .setPositiveButton("去更新") { _, _ ->
                MarketUtil.navigateToAppMarket(activity, true)
                callback.callExitApp()
            }
            .setNegativeButton("以后再说") { _, _ -> callback.callNavigate() }
            .show()
    }
}
