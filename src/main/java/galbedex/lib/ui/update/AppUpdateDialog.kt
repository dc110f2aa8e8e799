package galbedex.lib.ui.update

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import galbedex.lib.helper.AppUpdateHelper

/**
 * Offers the update of [helper]: "立即更新" downloads it and exits; "以后再说" (absent for a forced
 * update) puts it off for a day and goes on.
 */
class AppUpdateDialog(
    private val activity: Activity,
    private val helper: AppUpdateHelper,
    private val callback: AppUpdateCallback
) {
    fun show() {
        val info = helper.provider.updateInfo ?: return callback.callNavigate()
        val builder = AlertDialog.Builder(activity)
            .setTitle("发现新版本 ${info.versionName ?: ""}")
            .setMessage(info.newFeature ?: "")
            .setCancelable(false)
            .setPositiveButton("立即更新") { _, _ ->
                helper.download()
                callback.callExitApp()
            }
        if (info.forceUpdate != true) {
            builder.setNegativeButton("以后再说") { _, _ ->
                AppUpdateUtil.putOff(info.versionCode ?: 0)
                callback.callNavigate()
            }
        }
        builder.show()
    }
}
