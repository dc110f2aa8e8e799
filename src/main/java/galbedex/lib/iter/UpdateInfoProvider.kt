package galbedex.lib.iter

import galbedex.lib.entity.UpdateInfo

/**
 * Supplies the latest update of the app, if any.
 */
interface UpdateInfoProvider {
    val updateInfo: UpdateInfo?
}
