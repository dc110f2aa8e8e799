package org.nordaren.easyads

/**
 * A mask the ad layer shows while an ad loads (the app's LoadingDialog).
 */
interface LoadingMask {
    fun show()
    fun dismiss()
}
