/*
 * Loads a Pangle rewarded video and either shows it at once or, when the option asks for
 * preloading, keeps it until show() is called. doLoad() resolves a code id for the group, starts
 * the timeout and asks the SDK for the ad. The SDK answers first with onRewardVideoAdLoad, which
 * stops the timeout and reports onAdLoaded, then with onRewardVideoCached, which stores the ad,
 * wires its playback callbacks to the listener and reports onAdReady. isReady(), show() and
 * destroy() all work on the stored rewardAd, so show() has no effect until the cache callback has
 * run.
 */
package org.nordaren.easyads.normal.csj

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.LoggerHolder
import org.nordaren.easyads.bean.NormalAdApp
import org.nordaren.easyads.normal.NormalRewardAd
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.utils.ThreadUtils

class PangleRewardAd(
    activity: ComponentActivity,
    option: RewardAdOption,
    app: NormalAdApp,
    listener: AdListener,
) : NormalRewardAd(activity, option, app, listener) {
    /**
     * Assigned on cache, once the interaction listener is attached; isReady() and showRewardVideo()
     * both read it, and destroy() clears it.
     */
    private var rewardAd: TTRewardVideoAd? = null
    /**
     * A null groupId is requested as group 0. The slot asks for a reward amount of 1, and the
     * loading dialog is shown only for a non-preload load, because only that path shows the ad by
     * itself.
     */
    override fun doLoad() {
        setAdLoading(false)
        val groupId = rewardOption.groupId
        requestCodeId(groupId ?: 0) { activity, codeId ->
            val adSlot = AdSlot.Builder()
                .setCodeId(codeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setRewardAmount(1)
                .setRewardName("解锁功能")
                .build()
            startTimeout()
            if (!rewardOption.isPreload) {
                rewardOption.loadingDialog?.show()
            }
            TTAdSdk.getAdManager().createAdNative(activity)
                .loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                    // Any load error ends the load through onLoaded(); error code 20001 also calls
                    // markShown().
                    override fun onError(code: Int, message: String?) {
                        LoggerHolder.logger.error("$adTag onError: $code, $message")
                        onLoaded()
                        if (code == 20001) {
                            markShown()
                        }
                    }

                    // The ad is not stored yet: isReady and showing wait for onRewardVideoCached,
                    // where the interaction listener is attached.
                    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                        LoggerHolder.logger.info("$adTag onRewardVideoAdLoad")
                        // The timeout is cancelled here, on load, not on cache, so waiting for the
                        // cache step is not covered by startTimeout().
                        cancelTimeout()
                        listener?.onAdLoaded(this@PangleRewardAd)
                    }

                    // This no-argument overload is left empty; the overload below that receives
                    // the ad does the work.
                    @Deprecated("Deprecated in Java")
                    override fun onRewardVideoCached() {

                    }

                    // The cached ad is the one shown. A null ad ends the
                    // load through onLoaded() and never reports onAdReady.
                    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                        LoggerHolder.logger.info("$adTag onRewardVideoCached")
                        rewardAd = ad
                        if (ad == null) {
                            onLoaded()
                            return
                        }
                        ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                            // The loading dialog opened in doLoad() is dismissed only here, once
                            // the video is actually on screen.
                            override fun onAdShow() {
                                rewardOption.loadingDialog?.dismiss()
                                LoggerHolder.logger.info("$adTag onAdShow")
                                listener?.onAdShow(this@PangleRewardAd)
                                markShown()
                                isLoading = false
                            }

                            override fun onAdVideoBarClick() {
                                LoggerHolder.logger.info("$adTag onAdVideoBarClick")
                                listener?.onAdClick(this@PangleRewardAd)
                            }

                            override fun onAdClose() {
                                LoggerHolder.logger.info("$adTag onAdClose")
                                onClosed()
                            }

                            override fun onVideoComplete() {
                                LoggerHolder.logger.info("$adTag onVideoComplete")
                            }

                            override fun onVideoError() {
                                LoggerHolder.logger.error("$adTag onVideoError")
                                onVideoFailed()
                            }

                            @Deprecated(
                                "Deprecated in Java", ReplaceWith(
                                    "onRewardArrived(isRewardValid,rewardType,extraInfo)"
                                )
                            )
                            // Left empty, so the reward reaches the listener only through
                            // onRewardArrived.
                            override fun onRewardVerify(
                                verified: Boolean,
                                amount: Int,
                                name: String?,
                                code: Int,
                                message: String?
                            ) {
                            }

                            override fun onRewardArrived(
                                isRewardValid: Boolean,
                                rewardType: Int,
                                extraInfo: Bundle?
                            ) {
                                LoggerHolder.logger.info("$adTag onRewardArrived")
                                // The SDK's validity flag is passed on as it is, so onRewarded()
                                // also runs for a reward the SDK marks invalid.
                                onRewarded(isRewardValid)
                            }

                            override fun onSkippedVideo() {
                                LoggerHolder.logger.info("$adTag onSkippedVideo")
                            }

                        })
                        // Preload only: wait for show() to be called
                        if (rewardOption.isPreload) {
                            isLoading = true
                        } else {
                            showRewardVideo(activity)
                        }
                        // onAdReady fires in both branches, after the show was already requested
                        // in the non-preload case.
                        listener?.onAdReady(this@PangleRewardAd)
                    }

                })
        }
    }

    override fun isReady(): Boolean {
        // True only while the object is active, a cached ad is held and isLoaded is still false;
        // destroy() makes it false by clearing rewardAd.
        return isActive && rewardAd != null && !isLoaded
    }

    override fun show() {
        if (!isReady()) {
            return
        }
        // After destroy() the activity is null, so show() does nothing even if isReady() were
        // true.
        activity?.let {
            showRewardVideo(it)
        }
    }

    private fun showRewardVideo(activity: ComponentActivity) {
        if (isLoaded) {
            return
        }
        // The SDK call goes through ThreadUtils.runOnMain, so this method may be entered from an
        // SDK callback thread.
        ThreadUtils.runOnMain {
            rewardAd?.showRewardVideoAd(activity)
        }
        // isLoading is cleared once runOnMain returns, without waiting for onAdShow.
        isLoading = false
    }

    override fun destroy() {
        LoggerHolder.logger.info("$adTag destroy")
        isLoading = false
        rewardAd = null
        activity = null
    }
}
