/*
 * Base for ads tied to a ComponentActivity: it holds the activity weakly, logs each lifecycle
 * event once registered as an observer, and tracks a ready flag. The activity is released on
 * destroy, so getActivity can return null afterwards and callers must handle that.
 */
package org.nordaren.easyads.base

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.EasyAds

abstract class BaseAd(
    activity: ComponentActivity,
    var listener: AdListener?
) : IAd, DefaultLifecycleObserver {

    /**
     * Weak so that a pending ad does not keep a finished activity in memory.
     */
    private val weakActivity: WeakReference<ComponentActivity> = WeakReference(activity)

    private var adReady: Boolean = false
    protected fun getActivity() = weakActivity.get()
    protected val mainHandler = Handler(Looper.getMainLooper())
    var loadTimeoutMillis: Long = 4_000
    /**
     * Runs in the base constructor, so it fires before any subclass property initializers.
     */
    init {
        listener?.onCreate(this)
    }

    fun logPrefix(): String = javaClass.simpleName

    @CallSuper
    override fun onCreate(owner: LifecycleOwner) {
        EasyAds.logger.d("${logPrefix()} onCreate")
    }

    @CallSuper
    override fun onDestroy(owner: LifecycleOwner) {
        EasyAds.logger.d("${logPrefix()} onDestroy")
        weakActivity.clear()
    }

    @CallSuper
    override fun onPause(owner: LifecycleOwner) {
        EasyAds.logger.d("${logPrefix()} onPause")
    }

    @CallSuper
    override fun onResume(owner: LifecycleOwner) {
        EasyAds.logger.d("${logPrefix()} onResume")
    }

    @CallSuper
    override fun onStart(owner: LifecycleOwner) {
        EasyAds.logger.d("${logPrefix()} onStart")
    }

    @CallSuper
    override fun onStop(owner: LifecycleOwner) {
        EasyAds.logger.d("${logPrefix()} onStop")
    }

    /**
     * Does nothing if the activity has already been collected or cleared.
     */
    fun registerLifecycleObserver() {
        weakActivity.get()?.let {
            it.lifecycle?.addObserver(this)
        }
    }

    fun unregisterLifecycleObserver() {
        weakActivity.get()?.let {
            it.lifecycle?.removeObserver(this)
        }
    }

    protected fun getAdReady(): Boolean = adReady

    /**
     * The setter is public but the getter is protected: outside code can mark the ad ready, and
     * only subclasses can read the flag.
     */
    fun setAdReady(adReady: Boolean) {
        this.adReady = adReady
    }

}
