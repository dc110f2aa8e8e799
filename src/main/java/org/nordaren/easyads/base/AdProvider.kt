/*
 * Sets the contract between EasyAds and one mediation provider. Initialization comes first and
 * ends in a single InitCallback.finish. The show methods then place each ad type; banner, feed and
 * splash draw into the given container. Each show call takes an option object carrying the
 * listener, load timeout and show-check switches.
 */
package org.nordaren.easyads.base

import android.app.Application
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import org.nordaren.easyads.EasyAdsConfig
import org.nordaren.easyads.InitCallback
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.option.BannerAdOption
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption

/**
 * A mediation provider (GroMore or Taku), created by EasyAds by class name and needing a no-arg constructor.
 */
interface AdProvider {
    /**
     * config supplies the host's consent answers and identifiers, data the accounts, codes and
     * show limits; initCallback is told once when this ends.
     */
    fun initialize(application: Application, config: EasyAdsConfig, data: EasyAdsData, initCallback: InitCallback)

    /** The request types ("GroMore", "Taku") this provider serves. */
    fun getSupportedRequestTypes(): List<String>

    fun showBanner(activity: ComponentActivity, container: ViewGroup, option: BannerAdOption)

    fun showFeed(activity: ComponentActivity, container: ViewGroup, option: FeedAdOption)

    fun showFullVideo(activity: ComponentActivity, option: FullVideoAdOption)

    fun showInterstitial(activity: ComponentActivity, option: InterstitialAdOption)

    fun showReward(activity: ComponentActivity, option: RewardAdOption)

    fun showSplash(activity: ComponentActivity, container: ViewGroup, option: SplashAdOption)

    fun showOpenOrInstallAppDialog(activity: ComponentActivity, callback: ShowOpenOrInstallAppDialogCallback)

    /**
     * These let callers ask whether a network's SDK is present and whether a code exists for type
     * before relying on it.
     */
    fun isADNSdkExists(adnName: String): Boolean

    fun isCodeIdExists(type: String): Boolean

    fun isInitSuccess(): Boolean

    fun isInitialized(): Boolean
}
