package galbedex.lib.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import galbedex.lib.iter.UpdateInfoProvider
import galbedex.lib.utils.AppUtils

/**
 * Tells whether [provider]'s update is newer than this build, and starts its download.
 */
class AppUpdateHelper(private val activity: Activity, val provider: UpdateInfoProvider) {
    fun hasNew(): Boolean = (provider.updateInfo?.versionCode ?: 0) > AppUtils.getVersionCode()

    /** Opens the update's download link (the system hands it to a browser or downloader). */
    fun download() {
        val url = provider.updateInfo?.downloadUrl
        if (!url.isNullOrBlank()) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
