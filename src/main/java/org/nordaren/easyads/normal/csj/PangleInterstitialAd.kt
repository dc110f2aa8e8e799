/*
 * Loads an interstitial ad as a Pangle full-screen video and shows it right after caching unless
 * the option asks for load only. startLoad runs the request block, and the SDK answers through
 * FullScreenVideoAdListener. The load and cache callbacks route the ad into attachAd, which keeps
 * it in fullScreenAd and wires its interaction events to the AdListener. Unlike the full-video
 * variant, no loading dialog is opened or dismissed here. Showing or destroying clears the stored
 * ad, which makes isReady() false.
 */
package org.nordaren.easyads.normal.csj

import androidx.activity.ComponentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.LoggerHolder
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.normal.NormalInterstitialAd
import org.nordaren.easyads.option.InterstitialOption
import org.nordaren.easyads.utils.ThreadUtils

class PangleInterstitialAd(
    activity: ComponentActivity,
    option: InterstitialOption,
    app: NormalAdApp,
    listener: AdListener
) : NormalInterstitialAd(activity, option, app, listener) {

    /**
     * The attached ad is non-null only between attachAd and the show or destroy that clears it.
     */
    private var fullScreenAd: TTFullScreenVideoAd? = null

    override fun destroy() {
        LoggerHolder.getLogger().info(getLogTag() + " destroy")
        setCached(false)
        fullScreenAd = null
        // Listener calls in the SDK callbacks use getAdListener()?., so callbacks that arrive
        // after destroy notify no one.
        setAdListener(null)
    }

    private fun attachAd(ad: TTFullScreenVideoAd?) {
        // The guard keeps the first non-null ad, so the repeat call from the cache callback adds
        // no second interaction listener. If the first call received null, a later call may still
        // attach an ad.
        if (fullScreenAd == null) {
            fullScreenAd = ad
            ad?.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    LoggerHolder.getLogger().info(getLogTag() + " onAdShow")
                    getAdListener()?.onAdShown(this@PangleInterstitialAd)
                    // Showing ends the loading state begun in doLoad and clears the cached flag.
                    endLoading()
                    setCached(false)
                }

                override fun onAdVideoBarClick() {
                    LoggerHolder.getLogger().info(getLogTag() + " onAdVideoBarClick")
                    getAdListener()?.onAdClicked(this@PangleInterstitialAd)
                }

                override fun onAdClose() {
                    LoggerHolder.getLogger().info(getLogTag() + " onAdClose")
                    getAdListener()?.onAdClosed(this@PangleInterstitialAd)
                }

                // These two events are logged and not forwarded to the listener.
                override fun onVideoComplete() {
                    LoggerHolder.getLogger().info(getLogTag() + " onVideoComplete")
                }

                override fun onSkippedVideo() {
                    LoggerHolder.getLogger().info(getLogTag() + " onSkippedVideo")
                }
            })
        }
    }

    private fun showInternal(activity: ComponentActivity) {
        // The method returns without showing while isLoaded is true. The actual show is queued on
        // the UI thread.
        if (isLoaded) return
        ThreadUtils.runOnUiThread {
            fullScreenAd?.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "插屏")
            // The ad is cleared right after its show call, inside the posted block, so isReady()
            // turns false and a second show() has nothing to display.
            fullScreenAd = null
        }
        // This is cleared synchronously, before the queued show runs.
        setCached(false)
    }

    /**
     * All three conditions must hold: availability, a stored ad and isLoaded false.
     */
    override fun isReady(): Boolean = isAvailable() && fullScreenAd != null && !isLoaded

    override fun doLoad() {
        // A missing timeout becomes 0 before it is handed to startLoad.
        val timeout = getOption().getTimeout() ?: 0
        // startLoad supplies the activity and code id that the slot and the SDK loader are built
        // from.
        startLoad(timeout) { activity, codeId ->
            val adSlot = AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build()
            val adNative = TTAdSdk.getAdManager().createAdNative(activity)
            beginLoading()
            adNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, msg: String?) {
                    LoggerHolder.getLogger().error(getLogTag() + " onError，code = $code，msg = $msg")
                    // Error code 20001 alone also ends loading; onLoaded() is called for every
                    // error code.
                    if (code == 20001) {
                        endLoading()
                    }
                    onLoaded()
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    LoggerHolder.getLogger().info(getLogTag() + " onFullScreenVideoAdLoad")
                    // The timeout stops when the ad object arrives, ahead of the cache callback.
                    cancelTimeout()
                    getAdListener()?.onAdLoaded(this@PangleInterstitialAd)
                    attachAd(ad)
                }

                @Deprecated(
                    "Deprecated",
                    ReplaceWith("onFullScreenVideoCached(TTFullScreenVideoAd)")
                )
                // This does nothing; the overload that takes the ad does the work.
                override fun onFullScreenVideoCached() {
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    LoggerHolder.getLogger().info(getLogTag() + " onFullScreenVideoCached")
                    attachAd(ad)
                    // Load-only mode keeps the ad cached until show() is called
                    if (getOption().isLoadOnly()) {
                        setCached(true)
                    } else {
                        // The immediate show uses the activity passed into the load block.
                        showInternal(activity)
                    }
                    // Listeners get onAdCached whether the ad was kept for later or sent to
                    // display.
                    getAdListener()?.onAdCached(this@PangleInterstitialAd)
                }
            })
        }
    }

    /**
     * This shows only when isReady() is true and an activity is available; otherwise the call is
     * ignored.
     */
    override fun show() {
        if (isReady()) {
            activity?.let { showInternal(it) }
        }
    }
}
