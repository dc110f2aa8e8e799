/*
 * Loads a full-screen video ad through the Pangle SDK. It either shows the ad as soon as its media
 * is cached or, in load-only mode, keeps it until show() is called. doLoad hands a block to
 * startLoad, and that block builds the ad slot and starts the SDK request. The SDK's load and
 * cache callbacks both pass the returned ad to attachAd, which stores it in fullScreenAd and
 * forwards show, click and close events to the AdListener. showInternal and destroy clear
 * fullScreenAd and the cached flag, so isReady() stays false until another ad is attached.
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
import org.nordaren.easyads.normal.NormalFullVideoAd
import org.nordaren.easyads.option.FullVideoOption
import org.nordaren.easyads.utils.ThreadUtils

class PangleFullVideoAd(
    activity: ComponentActivity,
    option: FullVideoOption,
    app: NormalAdApp,
    listener: AdListener
) : NormalFullVideoAd(activity, option, app, listener) {

    /**
     * Holds the ad to be shown; it is set by attachAd and cleared by showInternal or destroy.
     */
    private var fullScreenAd: TTFullScreenVideoAd? = null

    override fun destroy() {
        LoggerHolder.getLogger().info(getLogTag() + " destroy")
        setCached(false)
        fullScreenAd = null
        // The SDK callbacks reach the listener only through getAdListener()?., so any callback
        // that fires after destroy has no listener to notify.
        setAdListener(null)
    }

    private fun attachAd(ad: TTFullScreenVideoAd?) {
        // Only the first non-null ad is kept. Both onFullScreenVideoAdLoad and
        // onFullScreenVideoCached call this, and the second call finds fullScreenAd set and
        // registers nothing. A null ad leaves the field null, so a later call can still attach
        // one.
        if (fullScreenAd == null) {
            fullScreenAd = ad
            ad?.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    LoggerHolder.getLogger().info(getLogTag() + " onAdShow")
                    getAdListener()?.onAdShown(this@PangleFullVideoAd)
                    // Once the ad is on screen, the loading state ends, the loading dialog opened
                    // in doLoad is dismissed and the cached flag is cleared.
                    endLoading()
                    getOption().getLoadingDialog()?.dismiss()
                    setCached(false)
                }

                override fun onAdVideoBarClick() {
                    LoggerHolder.getLogger().info(getLogTag() + " onAdVideoBarClick")
                    getAdListener()?.onAdClicked(this@PangleFullVideoAd)
                }

                override fun onAdClose() {
                    LoggerHolder.getLogger().info(getLogTag() + " onAdClose")
                    getAdListener()?.onAdClosed(this@PangleFullVideoAd)
                }

                // Completion and skip are only logged; no AdListener method is called for them.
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
        // Nothing is shown while isLoaded is true; otherwise the SDK show call is posted to the UI
        // thread.
        if (isLoaded) return
        ThreadUtils.runOnUiThread {
            fullScreenAd?.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "全屏视频")
            // The reference is dropped inside the posted block, right after showing, so a repeated
            // show() finds no ad. Until the block runs, fullScreenAd is still set.
            fullScreenAd = null
        }
        // This runs at once on the calling thread, before the posted show executes.
        setCached(false)
    }

    /**
     * Ready requires base-class availability, an attached ad and isLoaded being false.
     */
    override fun isReady(): Boolean = isAvailable() && fullScreenAd != null && !isLoaded

    override fun doLoad() {
        // A null timeout from the option is passed to startLoad as 0.
        val timeout = getOption().getTimeout() ?: 0
        startLoad(timeout) { activity, codeId ->
            val adSlot = AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build()
            val adNative = TTAdSdk.getAdManager().createAdNative(activity)
            beginLoading()
            // The dialog is opened only when the ad will be displayed right after caching;
            // onAdShow dismisses it.
            if (!getOption().isLoadOnly()) getOption().getLoadingDialog()?.show()
            adNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, msg: String?) {
                    LoggerHolder.getLogger().error(getLogTag() + " onError，code = $code，msg = $msg")
                    // Only error code 20001 ends the loading state here; every error, this one
                    // included, then goes to onLoaded().
                    if (code == 20001) {
                        endLoading()
                    }
                    onLoaded()
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    LoggerHolder.getLogger().info(getLogTag() + " onFullScreenVideoAdLoad")
                    // The timeout is cancelled once the SDK returns the ad, before its media is
                    // cached.
                    cancelTimeout()
                    getAdListener()?.onAdLoaded(this@PangleFullVideoAd)
                    attachAd(ad)
                }

                @Deprecated(
                    "Deprecated",
                    ReplaceWith("onFullScreenVideoCached(TTFullScreenVideoAd)")
                )
                // This is left empty; the overload that receives the ad handles caching.
                override fun onFullScreenVideoCached() {
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    LoggerHolder.getLogger().info(getLogTag() + " onFullScreenVideoCached")
                    attachAd(ad)
                    // Load-only mode keeps the ad cached until show() is called
                    if (getOption().isLoadOnly()) {
                        setCached(true)
                    } else {
                        // This uses the activity given to the load block, not the activity
                        // property that show() uses.
                        showInternal(activity)
                    }
                    // onAdCached is sent in both modes, after the cached flag is set or the show
                    // is requested.
                    getAdListener()?.onAdCached(this@PangleFullVideoAd)
                }
            })
        }
    }

    /**
     * This is the entry point for load-only mode; it does nothing unless isReady() holds and an
     * activity is present.
     */
    override fun show() {
        if (isReady()) {
            activity?.let { showInternal(it) }
        }
    }
}
