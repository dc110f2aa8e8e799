package galbedex.lib.helper

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import galbedex.lib.MKMP
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.option.BaseAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption

/**
 * Shows ads through EasyAds when the user may see ads (MKMP.canShowAd, skipped by forceShow);
 * otherwise the option's listener gets onLoadFail(null) at once.
 */
object AdHelper {
    private fun canShow(option: BaseAdOption<*>) = option.forceShow || MKMP.getInstance().canShowAd()

    fun showSplash(activity: ComponentActivity, container: ViewGroup, option: SplashAdOption) {
        if (canShow(option)) {
            EasyAds.showSplash(activity, container, option)
        } else {
            // As EasyAds does without a provider: onFinish(false) first, so the splash screen goes on.
            option.onFinish.invoke(false)
            option.listener?.onLoadFail(null)
        }
    }

    fun showFullVideo(activity: ComponentActivity, option: FullVideoAdOption) {
        if (canShow(option)) EasyAds.showFullVideo(activity, option) else option.listener?.onLoadFail(null)
    }

    fun showInterstitial(activity: ComponentActivity, option: InterstitialAdOption) {
        if (canShow(option)) EasyAds.showInterstitial(activity, option) else option.listener?.onLoadFail(null)
    }

    fun showReward(activity: ComponentActivity, option: RewardAdOption) {
        if (canShow(option)) EasyAds.showReward(activity, option) else option.listener?.onLoadFail(null)
    }
}
