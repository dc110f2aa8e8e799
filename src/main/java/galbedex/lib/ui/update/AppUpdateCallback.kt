package galbedex.lib.ui.update

/**
 * What an update dialog asks its screen to do next.
 */
interface AppUpdateCallback {
    /** The user went to update: the app should close. */
    fun callExitApp()

    /** The user put the update off: the app goes on. */
    fun callNavigate()
}
