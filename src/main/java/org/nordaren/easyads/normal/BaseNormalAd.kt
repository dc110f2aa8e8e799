/*
 * Base for normal ads: load() clears the failed and loaded flags, then hands loading to the
 * subclass's doLoad(). Subclasses arm a load timeout with startLoadTimeoutRunnable(). onLoaded()
 * cancels it; otherwise onTimeout() fires.
 */
package org.nordaren.easyads.normal

import androidx.activity.ComponentActivity
import androidx.annotation.CallSuper
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.AdTimeRecorder
import org.nordaren.easyads.NormalAdInstance
import org.nordaren.easyads.base.BaseAd
import org.nordaren.easyads.bean.NormalAdApp

/**
 * 普通广告
 */
abstract class BaseNormalAd(
    activity: ComponentActivity,
    protected val adApp: NormalAdApp,
    listener: AdListener
) : BaseAd(activity, listener) {

    /**
     * One stable Runnable instance is posted and removed, which lets cancelTimeout() remove
     * exactly the pending callback.
     */
    private val timeoutRunnable = Runnable {
        onTimeout()
    }

    protected var loaded = false
    var normalAd: NormalAdInstance? = null

    protected fun saveDisplayTime(time: Long = System.currentTimeMillis()) {
        // adApp.adnName must be non-null here or the !! throws.
        AdTimeRecorder.saveDisplayTime(adApp.adnName!!, getAdType(), time)
    }

    protected fun startLoadTimeoutRunnable(delay: Long = getLoadTimeout()) {
        getHandler().postDelayed(timeoutRunnable, delay)
    }

    abstract fun getAdType(): String

    override fun load() {
        setFailed(false)
        loaded = false
        doLoad()
    }

    @CallSuper
    open fun onLoaded() {
        // Overrides must call super, or a late timeout could still run onTimeout() after a
        // successful load.
        cancelTimeout()
        loaded = true
    }

    protected fun cancelTimeout() {
        getHandler().removeCallbacks(timeoutRunnable)
    }

    protected abstract fun doLoad()

    /**
     * 加载超时时调用，子类按需重写
     */
    protected open fun onTimeout() {
    }
}
