/*
 * Loads one Pangle native express feed ad sized to a chosen width, places its view in the
 * container and passes its events on to the AdListener. doLoad picks the width, builds a single-ad
 * slot, starts the base timeout and requests the ad. On success it cancels the timeout, keeps the
 * first ad, sets up the dislike and interaction callbacks, reports onLoadSuccess and then renders.
 * When rendering succeeds, the view is attached at once unless auto-refresh is on, which leaves
 * show to attach it. The base class's loading and loaded flags decide whether isReady and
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
import org.nordaren.easyads.normal.NormalFeedAd
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.utils.AdViewUtil

class PangleFeedAd(activity: ComponentActivity,
                   container: ViewGroup,
                   option: FeedAdOption,
                   app: NormalAdApp,
                   listener: AdListener): NormalFeedAd(activity, container, option, app, listener) {
    
    /**
     * The ad from the latest successful load; each new result destroys the old ad before replacing
     * it.
     */
    private var expressAd: TTNativeExpressAd? = null
    
    override fun destroy() {
        LoggerHolder.logger.d("$logTag destroy")
        // The view is removed from its parent first, so the container no longer holds it once the
        // SDK ad is released.
        expressAd?.expressAdView?.let {
            AdViewUtil.detach(it)
        }
        expressAd?.destroy()
        expressAd = null
        loading = false
        // Nulling listener keeps late SDK callbacks from reaching the caller.
        listener = null
    }
    
    private fun attachAdView() {
        // Attaching is skipped while the base loaded flag is set.
        if (loaded) {
            return
        }
        val view = expressAd?.expressAdView
        if (view != null) {
            // The view is detached first, since addView throws IllegalStateException for a view
            // that still has a parent.
            AdViewUtil.detach(view)
            container.removeAllViews()
            container.addView(view)
        }
        loading = false
    }
    
    override fun isReady(): Boolean {
        // Ready needs the base active flag, a held ad and loaded not yet set.
        return active && expressAd != null && !loaded
    }
    
    override fun doLoad() {
        // A null timeout is passed as 0. A width of zero or less falls back to the screen width:
        // option.width = 0 uses AdViewUtil.screenWidth, while option.width = 600 passes 600 on to
        // toDp.
        loadWithTimeout(option.timeout?: 0) { activity, codeId ->
            val width = if (option.width <= 0) {
                AdViewUtil.screenWidth(activity)
            } else {
                option.width
            }
            
            // Only the width is fixed; the height is passed as 0.
            val adSlot = AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(AdViewUtil.toDp(activity, width.toFloat()).toFloat(), 0f)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build()
            
            val adNative = TTAdSdk.getAdManager().createAdNative(activity)
            // The timeout runs from here until the non-empty load branch cancels it.
            startTimeout()
            adNative.loadNativeExpressAd(adSlot, object: TTAdNative.NativeExpressAdListener {
                override fun onError(errorCode: Int, message: String?) {
                    LoggerHolder.logger.warn("$logTag($codeId) onError，code = $errorCode, msg = $message")
                    // Here onLoaded runs before resetLoading for error 20001, the reverse of the
                    // banner's order.
                    onLoaded()
                    if (errorCode == 20001) {
                        resetLoading()
                    }
                }
                
                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    LoggerHolder.logger.d("$logTag($codeId) onNativeExpressAdLoad，size = ${ads?.size}")
                    // The old ad is destroyed before the result is checked, so even an empty
                    // result releases it; unlike the banner, a result is kept without checking
                    // loaded.
                    expressAd?.destroy()
                    if (ads == null || ads.isEmpty()) {
                        onLoaded()
                    } else {
                        cancelTimeout()
                        val first = ads[0]
                        expressAd = first
                        // Built ahead of time and registered below through
                        // setExpressInteractionListener; it also forwards onAdDismiss, which the
                        // banner listener does not.
                        val adListener: TTNativeExpressAd.AdInteractionListener? = object: TTNativeExpressAd.AdInteractionListener {
                            override fun onAdDismiss() {
                                LoggerHolder.logger.d("$logTag($codeId) onAdDismiss")
                                listener?.onAdDismiss(this@PangleFeedAd)
                            }
                            
                            override fun onAdClicked(view: View?, type: Int) {
                                LoggerHolder.logger.d("$logTag($codeId) onAdClicked, type = $type")
                                listener?.onAdClicked(this@PangleFeedAd)
                            }
                            
                            override fun onAdShow(view: View?, type: Int) {
                                LoggerHolder.logger.d("$logTag($codeId) onAdShow, type = $type")
                                listener?.onAdShow(this@PangleFeedAd)
                                // After a show, resetLoading runs and loading ends false.
                                resetLoading()
                                loading = false
                            }
                            
                            override fun onRenderFail(view: View?, message: String?, errorCode: Int) {
                                LoggerHolder.logger.warn("$logTag($codeId) onRenderFail, code = $errorCode，msg = $message")
                                listener?.onRenderFail(this@PangleFeedAd)
                            }
                            
                            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                                LoggerHolder.logger.d("$logTag($codeId) onRenderSuccess, width = $width，height = $height")
                                // With auto-refresh the view is not attached here; loading is set
                                // to true and a later show attaches it.
                                if (option.isAutoRefresh) {
                                    loading = true
                                } else {
                                    attachAdView()
                                }
                                listener?.onRenderSuccess(this@PangleFeedAd)
                            }
                        }
                        first.setDislikeCallback(activity, object: TTAdDislike.DislikeInteractionCallback {
                            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                                LoggerHolder.logger.d("$logTag($codeId) onSelected, position = $position, value = $value")
                                listener?.onDislike(this@PangleFeedAd, value)
                            }
                            // Unused
                            override fun onCancel() {}
                            override fun onShow() {}
                        })
                        // Both callbacks are registered before onLoadSuccess and render, so every
                        // render and show event has a receiver.
                        first.setExpressInteractionListener(adListener)
                        listener?.onLoadSuccess(this@PangleFeedAd)
                        // render runs after onLoadSuccess, so the listener learns of the load
                        // before onRenderSuccess or onRenderFail.
                        first.render()
                    }
                }
            })
        }
    }
    
    override fun show() {
        // The view is attached only when isReady holds.
        if (isReady()) {
            attachAdView()
        }
    }
    
}
