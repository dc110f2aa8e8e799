/*
 * Loads one Pangle banner express ad into a container view and passes its events on to the
 * AdListener. doLoad runs inside the base class's loadWithTimeout, asks measureSize for the slot
 * size, converts it to dp, starts the timeout and requests the banner. A successful load cancels
 * the timeout, keeps the ad in expressAd, sets up the dislike and interaction callbacks and calls
 * render. After rendering, the view is attached at once unless auto-refresh is on; in that case
 * show attaches it later. The base class's loading and loaded flags decide whether isReady and
 * attachAdView act.
 */
package org.nordaren.easyads.normal.csj

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.LoggerHolder
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.normal.NormalBannerAd
import org.nordaren.easyads.option.BannerAdOption
import org.nordaren.easyads.utils.AdViewUtil

internal class PangleBannerAd(activity: ComponentActivity,
                              container: ViewGroup,
                              option: BannerAdOption,
                              app: NormalAdApp,
                              listener: AdListener): NormalBannerAd(activity, container, option, app, listener) {
    
    /**
     * Holds the ad from the latest successful load; a new load result destroys the previous ad
     * before replacing it, and destroy clears it.
     */
    private var expressAd: TTNativeExpressAd? = null
    
    override fun destroy() {
        LoggerHolder.logger.d("$logTag destroy")
        // The SDK ad is released before the reference is dropped; clearing listener afterwards
        // means a late SDK callback reaches no caller, since every forward goes through listener?.
        expressAd?.destroy()
        expressAd = null
        loading = false
        listener = null
    }
    
    private fun attachAdView() {
        // Does nothing while the base loaded flag is set; the same flag makes isReady false.
        if (loaded) {
            return
        }
        val view = expressAd?.expressAdView
        if (view != null) {
            // The view is detached from any earlier parent first, because addView throws
            // IllegalStateException for a view that still has a parent.
            AdViewUtil.detach(view)
            container.removeAllViews()
            container.addView(view)
        }
        // loading is cleared even when the ad has no view, so an attach attempt always ends the
        // in-progress state.
        loading = false
    }
    
    override fun isReady(): Boolean {
        // Ready needs three things: the base active flag is set, an ad is held, and loaded is not
        // yet set.
        return active && expressAd != null && !loaded
    }
    
    override fun doLoad() {
        // A missing timeout is passed as 0.
        loadWithTimeout(option.timeout?: 0) { activity, code ->
            val size = measureSize(activity, code)
            // Both sides of the measured size go through toDp before they reach the express slot.
            val adSlot = AdSlot.Builder()
                .setCodeId(code.codeId)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(
                    AdViewUtil.toDp(activity, size.width).toFloat(),
                    AdViewUtil.toDp(activity, size.height).toFloat()
                )
                .build()
            val adNative = TTAdSdk.getAdManager().createAdNative(activity)
            // The timeout starts just before the request and is cancelled only in the non-empty
            // load branch; errors and empty results go through onLoaded instead.
            startTimeout()
            adNative.loadBannerExpressAd(adSlot, object: TTAdNative.NativeExpressAdListener {
                override fun onError(errorCode: Int, message: String?) {
                    LoggerHolder.logger.warn("$logTag onError，code = $errorCode，msg = $message")
                    // Only error code 20001 also calls resetLoading, and it runs before onLoaded.
                    if (errorCode == 20001) {
                        resetLoading()
                    }
                    onLoaded()
                }
                
                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                    // The previous ad is destroyed before the result is checked, so it is released
                    // even when this load turns out empty.
                    expressAd?.destroy()
                    LoggerHolder.logger.d("$logTag onNativeExpressAdLoad，size = ${ads?.size}")
                    // A result that arrives after loaded has been set is dropped through onLoaded,
                    // and the ad is not kept.
                    if (ads == null || ads.isEmpty() || loaded) {
                        onLoaded()
                        return
                    }
                    cancelTimeout()
                    expressAd  = ads[0]
                    // After the assignment, so a listener that asks isReady or shows sees the new ad.
                    listener?.onLoadSuccess(this@PangleBannerAd)
                    // The carousel interval falls back to 30000 when the option leaves it unset.
                    expressAd!!.slideIntervalTime = option.slideInterval ?: 30000
                    expressAd!!.setDislikeCallback(activity, object: TTAdDislike.DislikeInteractionCallback {
                        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                            LoggerHolder.logger.d("$logTag onSelected, position = $position, value = $value")
                            listener?.onDislike(this@PangleBannerAd, value)
                        }
                        // Unused
                        override fun onCancel() {}
                        override fun onShow() {}
                    })
                    expressAd!!.setExpressInteractionListener(object: TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdClicked(view: View?, type: Int) {
                            LoggerHolder.logger.d("$logTag onAdClicked, type = $type")
                            listener?.onAdClicked(this@PangleBannerAd)
                        }
                        override fun onAdShow(view: View?, type: Int) {
                            LoggerHolder.logger.d("$logTag onAdShow, type = $type")
                            listener?.onAdShow(this@PangleBannerAd)
                            // After a show, resetLoading runs first and loading is then set back
                            // to true.
                            resetLoading()
                            loading = true
                        }
                        
                        override fun onRenderFail(view: View?, message: String?, errorCode: Int) {
                            LoggerHolder.logger.warn("$logTag onRenderFail, code = $errorCode，msg = $message")
                            listener?.onRenderFail(this@PangleBannerAd)
                        }
                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                            LoggerHolder.logger.d("$logTag onRenderSuccess, width = $width，height = $height")
                            // With auto-refresh the view is not attached here; loading is set to
                            // true and a later show must attach it.
                            if (option.isAutoRefresh) {
                                loading = true
                            } else {
                                attachAdView()
                            }
                            listener?.onRenderSuccess(this@PangleBannerAd)
                        }
                    })
                    // render is called last, after both callbacks are registered, so
                    // onRenderSuccess or onRenderFail reaches the listener above.
                    expressAd!!.render()
                }
            })
        }
    }
    
    override fun show() {
        // show does nothing unless isReady holds, so calling it before a load finishes or after
        // destroy attaches nothing.
        if (isReady()) {
            attachAdView()
        }
    }
}
