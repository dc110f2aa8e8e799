/*
 * Loads a Pangle splash ad into the given container and shows it right after rendering, or on
 * show() when preloading. doLoad() sizes the slot from the screen and the option height, starts
 * the timeout and the load, then binds the ad on load success and again on render success. Only
 * render success stops the timeout and counts as ready. One shared splashListener turns the SDK's
 * show, click and close events into listener calls, and a close ends the ad through finish().
 * Lifecycle callbacks track resumes so that a second resume without a stop in between finishes the
 * splash, and onDestroy releases everything.
 */
package org.nordaren.easyads.normal.csj

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.LoggerHolder
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.normal.NormalSplashAd
import org.nordaren.easyads.option.SplashAdOption
import org.nordaren.easyads.utils.AdViewUtil

class PangleSplashAd(
    activity: ComponentActivity, container: ViewGroup, option: SplashAdOption, app: NormalAdApp,
    listener: AdListener,
) : NormalSplashAd(activity, container, option, app, listener) {
    private var splashAd: CSJSplashAd? = null
    /**
     * Three states: null before the first onResume, true after a resume, false after a stop. For
     * example, resume then stop then resume leaves it true with no finish, while resume then
     * resume without a stop finishes.
     */
    private var pendingResume: Boolean? = null
    private val splashListener = object : CSJSplashAd.SplashAdListener {
        override fun onSplashAdClick(ad: CSJSplashAd?) {
            LoggerHolder.logger.info("$adTag onSplashAdClick")
            listener.onAdClick(this@PangleSplashAd)
        }

        // Types 1, 2 and 3 each get their own log line and any other value is logged as a number;
        // every type ends in onAdClose and finish().
        override fun onSplashAdClose(ad: CSJSplashAd?, type: Int) {
            when (type) {
                1 -> {
                    LoggerHolder.logger.info("$adTag onSplashAdClose，点击跳过")
                }
                2 -> {
                    LoggerHolder.logger.info("$adTag onSplashAdClose，倒计时结束")
                }
                3 -> {
                    LoggerHolder.logger.info("$adTag onSplashAdClose，点击跳转")
                }
                else -> {
                    LoggerHolder.logger.info("$adTag onSplashAdClose，type = $type")
                }
            }
            listener.onAdClose(this@PangleSplashAd)
            finish()
        }

        override fun onSplashAdShow(ad: CSJSplashAd?) {
            LoggerHolder.logger.info("$adTag onSplashAdShow")
            listener.onAdShow(this@PangleSplashAd)
            markShown()
            isLoading = false
        }
    }

    override fun doLoad() {
        val groupId = splashOption.groupId
        requestCodeId(groupId ?: 0) { activity, codeId ->
            val width = AdViewUtil.screenWidth(activity)
            // A height of 0 or less falls back to the full screen height; the width is always the
            // screen width. The same pair is given as image size as it is and as express view size
            // through AdViewUtil.dp.
            val height = splashOption.height.let {
                if (it > 0) it else {
                    AdViewUtil.screenHeight(activity)
                }
            }
            val slot = AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(AdViewUtil.dp(activity, width), AdViewUtil.dp(activity, height))
                .setAdLoadType(TTAdLoadType.LOAD)
                .build()
            val adManager = TTAdSdk.getAdManager()
            val adNative = adManager.createAdNative(activity)
            startTimeout()
            startLoad()
            // The 5000 at the end is passed as the SDK's own timeout argument, separate from the
            // one started by startTimeout().
            adNative.loadSplashAd(slot, object : TTAdNative.CSJSplashAdListener {
                override fun onSplashLoadFail(error: CSJAdError?) {
                    LoggerHolder.logger.error("$adTag onError: ${error?.code}, ${error?.msg}")
                    // Error code 20001 also calls markShown(), after onLoaded().
                    onLoaded()
                    if (error?.code == 20001) {
                        markShown()
                    }
                }

                override fun onSplashLoadSuccess(splashAd: CSJSplashAd?) {
                    LoggerHolder.logger.info("$adTag onSplashLoadSuccess")
                    if (splashAd == null) {
                        onLoaded()
                        return
                    }
                    // The timeout keeps running here; it is cancelled only when rendering
                    // succeeds.
                    bindSplashAd(splashAd)
                    listener?.onAdLoaded(this@PangleSplashAd)
                }

                override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                    LoggerHolder.logger.error("$adTag onSplashRenderFail，code = ${error?.code}, msg = ${error?.msg}")
                    listener?.onAdRenderFail(this@PangleSplashAd)
                    finish()
                }

                override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                    cancelTimeout()
                    LoggerHolder.logger.info("$adTag onSplashRenderSuccess")
                    // The rendered ad replaces the one bound at load success; a null ad leaves
                    // splashAd null and ends the splash through finish().
                    bindSplashAd(ad)
                    if (ad != null) {
                        // Preload only: wait for show() to be called
                        if (splashOption.isPreload) {
                            isLoading = true
                        } else {
                            showSplashView()
                        }
                        listener?.onAdReady(this@PangleSplashAd)
                    } else {
                        finish()
                    }
                }
            }, 5000)
        }
    }

    override fun isReady(): Boolean {
        return isActive && splashAd != null && !isLoaded
    }

    override fun show() {
        if (!isReady()) {
            return
        }
        activity?.let { activity ->
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            showSplashView()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (pendingResume == true) {
            // Reached only when pendingResume is already true, so handleResumeCheck() takes its
            // finish() branch.
            handleResumeCheck()
        }
        pendingResume = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        pendingResume = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        destroy()
    }

    private fun handleResumeCheck() {
        if (pendingResume != false) {
            finish()
        } else {
            pendingResume = true
        }
    }

    private fun bindSplashAd(ad: CSJSplashAd?) {
        splashAd = ad
        // A null ad just clears splashAd and attaches no listener.
        ad?.setSplashAdListener(splashListener)
    }

    override fun destroy() {
        LoggerHolder.logger.info("$adTag destroy")
        // The timer is released and the container emptied before the references are dropped, so no
        // timeout or leftover view outlives the ad.
        releaseTimer()
        container.removeAllViews()
        splashAd = null
        isLoading = false
        activity = null
        normalAd = null
    }

    private fun showSplashView() {
        if (isLoaded) {
            return
        }
        // Clearing the container first means it holds only this splash view.
        container.removeAllViews()
        splashAd?.showSplashView(container)
        isLoading = false
    }
}
