/*
 * Wraps the SDK's unified interstitial object as an interstitial ad, which is built inside the
 * fetchCodeId callback and driven by its listener. loadAd starts a timeout and calls loadAD.
 * onRenderSuccess first rejects a request_id already seen for this adType, then either caches the
 * ad in load-only mode or shows it immediately with the constructor's activity. show, isReady,
 * showAd and destroy share the nullable interstitialAd field and the cached flag set through
 * setAdCached.
 */
package org.nordaren.easyads.normal.gdt

import androidx.activity.ComponentActivity
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.LoggerHolder
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.normal.NormalInterstitialAd
import org.nordaren.easyads.option.InterstitialOption
import org.nordaren.easyads.utils.AdUtils

/**
 * @Description: 广点通插屏广告
 */
internal class GdtInterstitialAd(
    activity: ComponentActivity,
    option: InterstitialOption,
    app: NormalAdApp,
    listener: AdListener
) : NormalInterstitialAd(activity, option, app, listener) {

    /**
     * Null until the fetchCodeId callback assigns it and again after destroy.
     */
    private var interstitialAd: UnifiedInterstitialAD? = null

    init {
        // A null codeIndex means index 0, and the callback's first argument is unused.
        fetchCodeId(option.codeIndex ?: 0) { _, codeId ->
            interstitialAd = UnifiedInterstitialAD(activity, codeId, object :
                UnifiedInterstitialADListener {
                override fun onADReceive() {
                    LoggerHolder.logger.debug("${logTag()} onADReceive")
                    listener.onReceived(this@GdtInterstitialAd)
                }

                override fun onVideoCached() {
                    LoggerHolder.logger.debug("${logTag()} onVideoCached")
                }

                override fun onNoAD(error: AdError?) {
                    LoggerHolder.logger.error("${logTag()} onNoAD，code = ${error?.errorCode}，msg = ${error?.errorMsg}")
                    onLoaded()
                    // The error may be null and is passed as is to AdUtils.shouldReload, which
                    // decides whether to reload.
                    if (AdUtils.shouldReload(error)) {
                        scheduleReload()
                    }
                }

                override fun onADExposure() {
                    LoggerHolder.logger.debug("${logTag()} onADExposure")
                    listener.onExposure(this@GdtInterstitialAd)
                    // Each exposure also schedules a reload, in addition to the qualifying no-fill
                    // path.
                    scheduleReload()
                }

                override fun onADClicked() {
                    LoggerHolder.logger.debug("${logTag()} onADClicked")
                    listener.onClicked(this@GdtInterstitialAd)
                }

                override fun onADLeftApplication() {
                    LoggerHolder.logger.debug("${logTag()} onADLeftApplication")
                }

                override fun onADOpened() {
                    LoggerHolder.logger.debug("${logTag()} onADOpened")
                    // An opened ad stops being marked as cached.
                    setAdCached(false)
                }

                override fun onADClosed() {
                    LoggerHolder.logger.debug("${logTag()} onADClosed")
                    listener.onClosed(this@GdtInterstitialAd)
                }

                override fun onRenderSuccess() {
                    LoggerHolder.logger.debug("${logTag()} onRenderSuccess")
                    val ad = interstitialAd ?: return
                    // A missing extraInfo or request_id yields an empty string for the duplicate
                    // check.
                    val requestId = ad.extraInfo?.get("request_id")?.toString() ?: ""
                    // On a duplicate, the timeout is not cancelled, the ad is not shown and the
                    // listener's render callback is not called.
                    if (AdUtils.isDuplicateRequestId(adType, requestId)) {
                        LoggerHolder.logger.error("${logTag()} 广告request_id重复")
                        onLoaded()
                    } else {
                        cancelTimeout()
                        // In load-only mode the ad is kept for a later show(); otherwise it is
                        // shown now.
                        if (option.isLoadOnly) {
                            setAdCached(true)
                        } else {
                            showAd(activity)
                        }
                        listener.onRenderSuccess(this@GdtInterstitialAd)
                    }
                }

                override fun onRenderFail() {
                    LoggerHolder.logger.error("${logTag()} onRenderFail")
                    listener.onRenderFail(this@GdtInterstitialAd)
                }
            })
            // The assertion follows the assignment just above. Autoplay is always on, and muting
            // follows option.isMuted.
            interstitialAd!!.setVideoOption(
                VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                    .setAutoPlayMuted(option.isMuted).build()
            )
        }
    }

    /**
     * Unlike the full-screen variant, no loading dialog is involved. Nothing happens before the ad
     * object exists.
     */
    override fun loadAd() {
        val ad = interstitialAd
        if (ad != null) {
            startTimeout()
            ad.loadAD()
        }
    }

    override fun show() {
        if (isReady()) {
            this@GdtInterstitialAd.activity?.run {
                showAd(this)
            }
        }
    }

    /**
     * Returns early when isLoaded() is true. Here the cached flag is cleared before the SDK show
     * call.
     */
    private fun showAd(activity: ComponentActivity) {
        if (isLoaded()) {
            return
        }
        setAdCached(false)
        interstitialAd?.show(activity)
    }

    /**
     * Returns false when the ad object is null or not valid, when the wrapper is inactive, or when
     * isLoaded() is true.
     */
    override fun isReady(): Boolean {
        return isActive() && interstitialAd?.isValid == true && isLoaded().not()
    }

    /**
     * Once the field is nulled, loadAd and show do nothing and isReady returns false.
     */
    override fun destroy() {
        LoggerHolder.logger.debug("${logTag()} destroy")
        setAdCached(false)
        interstitialAd?.destroy()
        interstitialAd = null
        setAdObject(null)
    }

}
