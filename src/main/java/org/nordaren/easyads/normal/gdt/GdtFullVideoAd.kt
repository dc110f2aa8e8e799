/*
 * Wraps the SDK's unified interstitial object as a full-screen video ad, which is built inside the
 * fetchCodeId callback and driven by its listener. loadAd starts a timeout and requests the ad.
 * onRenderSuccess first rejects a request_id already seen for this adType, then either caches the
 * ad in load-only mode or shows it at once. show, isReady, showAd and destroy share the nullable
 * interstitialAd field and the cached flag set through setAdCached.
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
import org.nordaren.easyads.normal.NormalFullVideoAd
import org.nordaren.easyads.option.FullVideoOption
import org.nordaren.easyads.utils.AdUtils

/**
 * @Description: 广点通全屏视频广告
 */
internal class GdtFullVideoAd(
    activity: ComponentActivity,
    option: FullVideoOption,
    app: NormalAdApp,
    listener: AdListener
) : NormalFullVideoAd(activity, option, app, listener) {

    /**
     * Null until the fetchCodeId callback assigns it and again after destroy, and later calls
     * treat null as nothing to do.
     */
    private var interstitialAd: UnifiedInterstitialAD? = null

    init {
        // A null codeIndex falls back to index 0, and the callback's first argument is ignored.
        fetchCodeId(option.codeIndex ?: 0) { _, codeId ->
            interstitialAd = UnifiedInterstitialAD(activity, codeId, object :
                UnifiedInterstitialADListener {
                override fun onADReceive() {
                    LoggerHolder.logger.debug("${logTag()} onADReceive")
                    listener.onReceived(this@GdtFullVideoAd)
                }

                override fun onVideoCached() {
                    LoggerHolder.logger.debug("${logTag()} onVideoCached")
                }

                // The error may be null, and a reload is scheduled only when AdUtils.shouldReload
                // accepts it.
                override fun onNoAD(error: AdError?) {
                    LoggerHolder.logger.error("${logTag()} onNoAD，code = ${error?.errorCode}，msg = ${error?.errorMsg}")
                    onLoaded()
                    if (AdUtils.shouldReload(error)) {
                        scheduleReload()
                    }
                }

                override fun onADExposure() {
                    LoggerHolder.logger.debug("${logTag()} onADExposure")
                    listener.onExposure(this@GdtFullVideoAd)
                    scheduleReload()
                }

                override fun onADClicked() {
                    LoggerHolder.logger.debug("${logTag()} onADClicked")
                    listener.onClicked(this@GdtFullVideoAd)
                }

                override fun onADLeftApplication() {
                    LoggerHolder.logger.debug("${logTag()} onADLeftApplication")
                }

                // Dismisses the loading dialog that loadAd shows when the ad is not load-only.
                override fun onADOpened() {
                    LoggerHolder.logger.debug("${logTag()} onADOpened")
                    setAdCached(false)
                    option.loadingDialog?.dismiss()
                }

                override fun onADClosed() {
                    LoggerHolder.logger.debug("${logTag()} onADClosed")
                    listener.onClosed(this@GdtFullVideoAd)
                }

                override fun onRenderSuccess() {
                    LoggerHolder.logger.debug("${logTag()} onRenderSuccess")
                    val ad = interstitialAd ?: return
                    // A missing extraInfo or a missing request_id key gives an empty string, which
                    // still goes through the duplicate check.
                    val requestId = ad.extraInfo?.get("request_id")?.toString() ?: ""
                    // A duplicate is handled like a no-fill through onLoaded: the timeout keeps
                    // running and the listener gets no render callback.
                    if (AdUtils.isDuplicateRequestId(adType, requestId)) {
                        LoggerHolder.logger.error("${logTag()} 广告request_id重复")
                        onLoaded()
                    } else {
                        cancelTimeout()
                        if (option.isLoadOnly) {
                            setAdCached(true)
                        } else {
                            showAd(activity)
                        }
                        listener.onRenderSuccess(this@GdtFullVideoAd)
                    }
                }

                override fun onRenderFail() {
                    LoggerHolder.logger.error("${logTag()} onRenderFail")
                    listener.onRenderFail(this@GdtFullVideoAd)
                }
            })
            // This runs right after the assignment above, so the assertion holds. Video always
            // autoplays, and muting follows option.isMuted.
            interstitialAd!!.setVideoOption(
                VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                    .setAutoPlayMuted(option.isMuted).build()
            )
        }
    }

    /**
     * Nothing happens until the code id has produced an ad object. The timeout is started before
     * the request is sent.
     */
    override fun loadAd() {
        val ad = interstitialAd
        if (ad != null) {
            startTimeout()
            if (adOption.isLoadOnly.not()) {
                adOption.loadingDialog?.show()
            }
            ad.loadFullScreenAD()
        }
    }

    override fun show() {
        if (isReady()) {
            this@GdtFullVideoAd.activity?.run {
                showAd(this)
            }
        }
    }

    /**
     * Shows nothing when isLoaded() is true. Here the cached flag is cleared after the SDK show
     * call.
     */
    private fun showAd(activity: ComponentActivity) {
        if (isLoaded()) {
            return
        }
        interstitialAd?.showFullScreenAD(activity)
        setAdCached(false)
    }

    /**
     * A null ad object makes the isValid comparison fail, so the result is false.
     */
    override fun isReady(): Boolean {
        return isActive() && interstitialAd?.isValid == true && isLoaded().not()
    }

    /**
     * Once the field is nulled, later loadAd and show calls do nothing and isReady returns false.
     */
    override fun destroy() {
        LoggerHolder.logger.debug("${logTag()} destroy")
        setAdCached(false)
        interstitialAd?.destroy()
        interstitialAd = null
        setAdObject(null)
    }
}
