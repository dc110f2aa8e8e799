package galbedex.lib.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import galbedex.lib.impl.MKMPImpl
import galbedex.lib.net.impl.ApiImpl
import org.greenrobot.eventbus.EventBus

/**
 * Tracks whether the app is in the foreground. When it comes back after at least
 * [SPLASH_AD_INTERVAL] ms in the background and ads may be shown, posts
 * "galbedex.lib.ACTION_ON_SHOW_SPLASH_AD" (the main screen then shows the splash ad).
 */
class MyActivityLifecycleCallback internal constructor(private val mkmp: MKMPImpl) : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0
    private var backgroundSince = 0L

    /** Whether an activity of the app is started. */
    val isForeground: Boolean
        get() = startedCount > 0

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1 && backgroundSince > 0) {
            val away = System.currentTimeMillis() - backgroundSince
            backgroundSince = 0
            val isSplash = activity.javaClass.simpleName.contains("Splash")
            if (away >= SPLASH_AD_INTERVAL && !isSplash && mkmp.isPolicyAgreed() && mkmp.canShowAd()) {
                EventBus.getDefault().post(ApiImpl.ACTION_ON_SHOW_SPLASH_AD)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
        if (startedCount == 0 && !activity.isChangingConfigurations) {
            backgroundSince = System.currentTimeMillis()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /** Time in the background after which the splash ad is shown again, ms. */
        const val SPLASH_AD_INTERVAL = 30_000L
    }
}
