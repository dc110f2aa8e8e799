// Stand-in for the Taku (AnyThink) ad provider, whose SDK cannot run here: it loads nothing and every show answers its load-fail callback.
package org.nordaren.easyads.taku

import android.app.Application
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import org.nordaren.easyads.EasyAdsConfig
import org.nordaren.easyads.InitCallback
import org.nordaren.easyads.base.AdProvider
import org.nordaren.easyads.base.ShowOpenOrInstallAppDialogCallback
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.option.BannerAdOption
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption

class TakuAdProvider : AdProvider {
    private var initialized = false

    override fun initialize(application: Application, config: EasyAdsConfig, data: EasyAdsData, initCallback: InitCallback) {
        initialized = true
        initCallback.finish(true)
    }

    override fun getSupportedRequestTypes(): List<String> = listOf("Taku")

    override fun showBanner(activity: ComponentActivity, container: ViewGroup, option: BannerAdOption) {
        option.listener?.onLoadFail(null)
    }

    override fun showFeed(activity: ComponentActivity, container: ViewGroup, option: FeedAdOption) {
        option.listener?.onLoadFail(null)
    }

    override fun showFullVideo(activity: ComponentActivity, option: FullVideoAdOption) {
        option.listener?.onLoadFail(null)
    }

    override fun showInterstitial(activity: ComponentActivity, option: InterstitialAdOption) {
        option.listener?.onLoadFail(null)
    }

    override fun showReward(activity: ComponentActivity, option: RewardAdOption) {
        option.listener?.onLoadFail(null)
    }

    override fun showSplash(activity: ComponentActivity, container: ViewGroup, option: SplashAdOption) {
        option.onFinish.invoke(false)
        option.listener?.onLoadFail(null)
    }

    override fun showOpenOrInstallAppDialog(activity: ComponentActivity, callback: ShowOpenOrInstallAppDialogCallback) {
        callback.onClick(false)
    }

    override fun isADNSdkExists(adnName: String): Boolean = false

    override fun isCodeIdExists(type: String): Boolean = false

    override fun isInitSuccess(): Boolean = initialized

    override fun isInitialized(): Boolean = initialized
}
