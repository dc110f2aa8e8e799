/*
 * Loads and shows one native express (feed) ad in a container. doLoad asks requestCode for a code
 * id, starts the timeout, and builds a NativeExpressAD that requests a single ad. The listener
 * keeps the first returned view in expressView after a duplicate check, cancels the timeout and
 * renders it. On render success the view is attached at once, or later by show() when manual show
 * is on. Exposures and retryable errors restart the timeout, and destroy releases the view and
 * drops the listener.
 */
package org.nordaren.easyads.normal.gdt

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.LoggerHolder
import org.nordaren.easyads.base.LogUtils
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.normal.NormalFeedAd
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.utils.AdUtils
import org.nordaren.easyads.utils.AdViewUtil

class GdtFeedAd(
    activity: ComponentActivity,
    container: ViewGroup,
    option: FeedAdOption,
    app: NormalAdApp,
    listener: AdListener,
) : NormalFeedAd(activity, container, option, app, listener) {
    private var expressView: NativeExpressADView? = null

    override fun doLoad() {
        requestCode(option.timeout ?: 0) { activity, codeId ->
            startTimeout()

            // A width of 0 or below falls back to ADSize.FULL_WIDTH, and height is always
            // AUTO_HEIGHT. For example, width 0 gives a full-width ad, while width 300 gives a
            // 300-wide ad.
            val size = ADSize(
                if (option.width > 0) option.width else ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT
            )

            // 主动拉广告
            val expressAD = NativeExpressAD(
                activity,
                size,
                codeId,
                object : NativeExpressAD.NativeExpressADListener {
                    // The previous view is destroyed before the new list is checked, so an empty
                    // result still releases it.
                    override fun onADLoaded(adList: MutableList<NativeExpressADView>?) {
                        LoggerHolder.logger().info("${getAdTag()} onADLoaded")

                        // 释放之前广告内容
                        expressView?.destroy()
                        // A null or empty list only calls onLoaded(). The timeout is left running
                        // and no listener event fires.
                        if (adList.isNullOrEmpty()) {
                            onLoaded()
                            return
                        }
                        // 取第一条
                        adList[0].also {
                            // 检测广告重复，不处理结果
                            val requestId = it.extraInfo?.get("request_id")?.toString() ?: ""
                            // A repeated request_id under the "feed" key is dropped before
                            // expressView or the timeout is touched. No listener callback fires,
                            // so the running timeout decides what happens next.
                            if (AdUtils.isDuplicate("feed", requestId)) {
                                LoggerHolder.logger().error("${getAdTag()} 广告request_id重复")
                                onLoaded()
                                return
                            }
                            this@GdtFeedAd.expressView = it
                            cancelTimeout()

                            // Listeners hear onLoaded before rendering. The render outcome arrives
                            // later in onRenderSuccess or onRenderFail.
                            listener?.onLoaded(this@GdtFeedAd)
                            // 在取完广告内容的时候调用render方法
                            it.render()
                        }
                    }

                    override fun onRenderFail(view: NativeExpressADView?) {
                        LoggerHolder.logger().error("${getAdTag()} onRenderFail")
                        // On render failure nothing is attached, and the timeout was already
                        // cancelled when the ad arrived.
                        listener?.onRenderFail(this@GdtFeedAd)
                    }

                    override fun onRenderSuccess(view: NativeExpressADView?) {
                        LoggerHolder.logger().info("${getAdTag()} onRenderSuccess")
                        // This follows the banner flow. In manual mode the view waits for show(),
                        // and onShown fires either way.
                        if (option.isManualShow) {
                            setLoading(true)
                        } else {
                            showExpressView()
                        }
                        listener?.onShown(this@GdtFeedAd)
                    }

                    override fun onADExposure(view: NativeExpressADView?) {
                        LoggerHolder.logger().info("${getAdTag()} onADExposure")
                        listener?.onExposure(this@GdtFeedAd)
                        restartTimeout()
                        setLoading(false)
                    }

                    override fun onADClicked(view: NativeExpressADView?) {
                        LoggerHolder.logger().info("${getAdTag()} onADClicked")
                        listener?.onClicked(this@GdtFeedAd)
                    }

                    override fun onADClosed(view: NativeExpressADView?) {
                        LoggerHolder.logger().info("${getAdTag()} onADClosed")
                        listener?.onClosed(this@GdtFeedAd)
                    }

                    override fun onADLeftApplication(view: NativeExpressADView?) {
                        LoggerHolder.logger().info("${getAdTag()} onADLeftApplication")
                    }

                    // onLoaded() runs for every error. The timeout restarts only when
                    // AdUtils.shouldRetry accepts the error.
                    override fun onNoAD(error: AdError?) {
                        LoggerHolder.logger().error(
                            "${getAdTag()} onNoAD，code = ${error?.errorCode}，msg = ${error?.errorMsg}"
                        )
                        onLoaded()
                        // 错误码分为有重试与无重试错误
                        if (AdUtils.shouldRetry(error)) {
                            restartTimeout()
                        }
                    }

                })
            // Video creatives autoplay muted under the given autoplay policy.
            expressAD.setVideoOption(
                VideoOption.Builder().setAutoPlayPolicy(1)
                    .setAutoPlayMuted(true).build()
            )
            // One ad is requested, which matches onADLoaded using only adList[0].
            expressAD.loadAD(1)
        }
    }

    override fun isReady(): Boolean {
        // Besides validity, the view must not already be shown, so repeated show() calls on a
        // visible ad are ignored.
        return isAvailable() && (expressView?.isShown != true) && expressView?.isValid == true && !isLoaded()
    }

    override fun show() {
        if (isReady()) {
            showExpressView()
        }
    }

    private fun showExpressView() {
        if (isLoaded()) return

        expressView?.also {
            // The view is detached first because a View can have only one parent when addView
            // runs.
            AdViewUtil.detach(it)

            container.removeAllViews()
            container.addView(it)
        }
        setLoading(false)
    }

    override fun destroy() {
        val logger = LoggerHolder.logger()
        // The destroy call is logged with the ad tag before anything is released.
        LogUtils.logAppend(StringBuilder(), getAdTag(), " destroy", logger)
        expressView?.also {
            AdViewUtil.detach(it)
            it.destroy()
        }
        expressView = null
        setLoading(false)
        // Clearing the listener turns the listener?. calls in later SDK callbacks into no-ops.
        listener = null
    }
}
