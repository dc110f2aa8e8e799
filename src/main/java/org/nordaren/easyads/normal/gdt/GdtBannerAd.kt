/*
 * Shows a banner ad in a container through the SDK's banner view. The constructor asks requestCode
 * for an ad code. Its callback clears the container, builds a UnifiedBannerView whose listener
 * sends SDK events on to the AdListener, and sets the SDK refresh period. doLoad starts the
 * timeout and asks that view for an ad. When an ad arrives, it is attached at once, or later
 * through show() if manual show is on. The bannerView and adCode fields are both set in that
 * callback and are cleared only by destroy.
 */
package org.nordaren.easyads.normal.gdt

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.LoggerHolder
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.bean.NormalAdCode
import org.nordaren.easyads.normal.NormalBannerAd
import org.nordaren.easyads.option.BannerAdOption
import org.nordaren.easyads.utils.AdUtils
import org.nordaren.easyads.utils.AdViewUtil

class GdtBannerAd(
    activity: ComponentActivity,
    container: ViewGroup,
    option: BannerAdOption,
    app: NormalAdApp,
    listener: AdListener,
) : NormalBannerAd(activity, container, option, app, listener) {
    private var bannerView: UnifiedBannerView? = null
    private var adCode: NormalAdCode? = null

    init {
        // A null timeout is passed as 0. The callback gets the NormalAdCode whose codeId builds
        // the view and whose size is used later in attachBanner.
        requestCode(option.timeout ?: 0) { _, adCode ->
            this.adCode = adCode

            container.removeAllViews()
            this.bannerView = UnifiedBannerView(activity, adCode.codeId, object :
                UnifiedBannerADListener {
                override fun onNoAD(error: AdError?) {
                    LoggerHolder.logger().error(
                        "${getAdTag()} onNoAD，code = ${error?.errorCode}，msg = ${error?.errorMsg}"
                    )
                    // onLoaded() runs for every error. The timeout is restarted only for errors
                    // that AdUtils.shouldRetry accepts.
                    onLoaded()
                    // 错误码分为有重试与无重试错误
                    if (AdUtils.shouldRetry(error)) {
                        restartTimeout()
                    }
                }

                override fun onADReceive() {
                    LoggerHolder.logger().info("${getAdTag()} onADReceive")
                    cancelTimeout()

                    // In manual mode the view stays detached until show(). onLoaded and onShown
                    // still fire on both paths.
                    if (option.isManualShow) {
                        setLoading(true)
                    } else {
                        attachBanner(activity)
                    }
                    listener.onLoaded(this@GdtBannerAd)
                    listener.onShown(this@GdtBannerAd)
                }

                override fun onADExposure() {
                    LoggerHolder.logger().info("${getAdTag()} onADExposure")
                    listener.onExposure(this@GdtBannerAd)
                    // Each exposure restarts the timeout and clears the loading flag.
                    restartTimeout()
                    setLoading(false)
                }

                override fun onADClosed() {
                    LoggerHolder.logger().info("${getAdTag()} onADClosed")
                    listener.onClosed(this@GdtBannerAd)
                }

                override fun onADLeftApplication() {
                    LoggerHolder.logger().info("${getAdTag()} onADLeftApplication")
                }

                override fun onADClicked() {
                    LoggerHolder.logger().info("${getAdTag()} onADClicked")
                    listener.onClicked(this@GdtBannerAd)
                }
            })
            // The interval is in milliseconds and the SDK is given seconds by integer division, so
            // the default 30000 becomes 30.
            this.bannerView!!.setRefresh((option.refreshInterval ?: 30000) / 1000)
        }
    }

    public override fun isReady(): Boolean {
        return isAvailable() && bannerView?.isValid == true && !isLoaded()
    }

    override fun doLoad() {
        // Before the requestCode callback has built the view, doLoad does nothing and no timeout
        // starts.
        if (bannerView != null) {
            startTimeout()
            bannerView?.loadAD()
        }
    }

    override fun show() {
        if (isReady()) {
            activity?.run {
                attachBanner(this)
            }
        }
    }

    private fun attachBanner(activity: ComponentActivity) {
        if (isLoaded()) return

        bannerView?.also {
            container.removeAllViews()
            // A view can have only one parent, so it is detached from any old parent before
            // addView.
            AdViewUtil.detach(it)
            // adCode is assigned in the same callback just before bannerView, so it is set
            // whenever bannerView is.
            val size = getAdSize(activity, adCode!!)
            container.addView(
                it, size.width.toInt(), size.height.toInt()
            )
        }
        setLoading(false)
    }

    override fun destroy() {
        bannerView?.also {
            AdViewUtil.detach(it)
            it.destroy()
        }
        bannerView = null
        listener = null
    }

}
