/*
 * Loads a "mintegral" native feed ad, with or without client bidding, and sends bid win and loss
 * notices back. load builds the native handler on the UI thread. It wires the bid listener and the
 * native listener to shared Ref holders for the price and the current ad, and then either bids or
 * loads directly. Bid results arrive through onBiddingResult or the before-show listener and are
 * passed to receiveBidResult, which sends a notice only once.
 */
package org.nordaren.easyads.gm.custom.mtg

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig
import com.mbridge.msdk.MBridgeConstans
import com.mbridge.msdk.mbbid.out.BidLossCode
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.out.MBMultiStateEnum
import com.mbridge.msdk.out.MBNativeAdvancedHandler
import com.mbridge.msdk.out.MBridgeSDKFactory
import kotlin.jvm.internal.Ref
import org.nordaren.easyads.bean.GroMoreADN
import org.nordaren.easyads.gm.BidWinner
import org.nordaren.easyads.gm.custom.AdnAdLoader
import org.nordaren.easyads.gm.custom.BaseAdnFeedLoader
import org.nordaren.easyads.utils.AdViewUtil
import org.nordaren.easyads.utils.ThreadUtils

class MtgFeedLoader : BaseAdnFeedLoader(), MtgAd {

    /**
     * Set only by MtgBidListener when a bid succeeds. receiveBidResult sends its win or loss
     * notice through it, so when it is null no notice is sent.
     */
    internal var bidResp: BidResponsed? = null
    internal var adHandler: MBNativeAdvancedHandler? = null

    override fun adn(): GroMoreADN? {
        return adProvider?.easyAdsData()?.media?.adnList()?.find { "mintegral" == it.name }
    }

    override fun load(adSlot: AdSlot, config: MediationCustomServiceConfig) {
        // The native handler needs an Activity, so any other context fails with code 888 before
        // any work is done on the UI thread.
        if (context !is Activity) {
            logE("context is not Activity")
            callSuperLoadFail(888, "context is not Activity")
            return
        }
        ThreadUtils.runOnUiThread {
            val placementId = config.adnNetworkSlotId
            val price = Ref.DoubleRef()
            val unitId: String
            val manager: BidManager
            try {
                // If reading the unit id or creating the BidManager throws, the load reports code
                // 999 and adHandler is left unchanged.
                unitId = getUnitId(config.customAdapterJson)
                manager = BidManager(placementId, unitId)
                logD("placementId = $placementId，unitId = $unitId")
            } catch (e: Exception) {
                logE("代码位ID错误")
                callSuperLoadFail(999, "代码位ID错误")
                return@runOnUiThread
            }
            adHandler = MBNativeAdvancedHandler(context as Activity, placementId, unitId)
            val width = adSlot.imgAcceptedWidth
            // Height keeps a 32:25 ratio to width, so a width of 640 gives 500.0. The float value
            // goes to the ad, and the truncated int goes to the native view size.
            val height = width.toFloat() * 25f / 32
            val expressAd = Ref.ObjectRef<MtgFeedExpressAd>()
            val adList = ArrayList<MtgFeedExpressAd>()
            // 注意，这个是竞价模式才回调
            manager.setBidListener(MtgBidListener(this, price, width, height, expressAd, adList))
            adHandler!!.setAdListener(MtgNativeAdListener(this, placementId, unitId, price, expressAd, adList))
            adHandler!!.setCloseButtonState(MBMultiStateEnum.positive)
            adHandler!!.setPlayMuteState(1)
            adHandler!!.autoLoopPlay(3)
            adHandler!!.setNativeViewSize(width, height.toInt())
            // In bidding mode, MtgBidListener creates the ad, sets the price and starts the load
            // later, once the bid succeeds.
            if (isClientBidding) {
                manager.bid()
                return@runOnUiThread
            }
            // 非竞价模式
            expressAd.element = MtgFeedExpressAd(adHandler!!, null, width.toFloat(), height)
            adList.add(expressAd.element)
            startLoadTimeoutRunnable()
            adHandler!!.load()
        }
    }

    override fun onBiddingResult(
        winner: BidWinner,
        adnMap: MutableMap<AdnAdLoader, Double>
    ) {
        super.onBiddingResult(winner, adnMap)
        // When this network won, nothing is reported here. The win notice comes from the
        // before-show listener when the ad view is shown.
        if (winner.adnName() == "mintegral") return
        var found = false
        for (entry in adnMap) {
            val isMintegral = entry.key.adn()?.name == "mintegral"
            if (isMintegral) {
                found = true
                break
            }
        }
        // Code 1 (price not highest) is used only if this loader did not fail and a "mintegral"
        // entry is in adnMap. Otherwise code 2 (timeout) is sent.
        if (!loadFailed && found) {
            receiveBidResult(false, winner.price(), 1, null)
            return
        }
        receiveBidResult(false, winner.price(), 2, null)
    }

    override fun receiveBidResult(
        isWin: Boolean,
        highestPrice: Double,
        adnOrLossCode: Int,
        extra: MutableMap<String, Any>?
    ) {
        // Only the first call for each loader sends a notice. Any later win or loss is dropped.
        if (biddingResultNotified) return
        biddingResultNotified = true
        ThreadUtils.runInBackground {
            val lossReason: String
            val bidLossCode: BidLossCode
            when (adnOrLossCode) {
                1 -> {
                    //价格低
                    lossReason = "价格较低(1)"
                    bidLossCode = BidLossCode.bidPriceNotHighest()
                }

                2 -> {
                    //广告返回超时
                    lossReason = "广告返回超时(2)"
                    bidLossCode = BidLossCode.bidTimeOut()
                }

                else -> {
                    lossReason = "其他($adnOrLossCode)"
                    bidLossCode = BidLossCode.bidWinButNotShow()
                }
            }
            // 最多等待30秒
            val beginTime = System.currentTimeMillis()
            // Polls every 100 ms for at most 30 seconds until winner is set. The notice is sent
            // whether or not winner is ever set.
            while (System.currentTimeMillis() - beginTime < 30000 && winner == null) {
                Thread.sleep(100)
            }
            // On a win, the loss code chosen above is not used.
            if (isWin) {
                logD("竞价获胜，价格 = $highestPrice")
                context?.let { bidResp?.sendWinNotice(it) }
                return@runInBackground
            }
            logD("竞价失败，获胜者 = ${winner}，失败原因 = $lossReason")
            context?.let { bidResp?.sendLossNotice(it, bidLossCode) }
        }
    }

    override fun onPause() {
        super.onPause()
        adHandler?.onPause()
    }

    override fun onResume() {
        super.onResume()
        adHandler?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad view is removed and the handler released on the UI thread, after the base class's
        // own teardown.
        ThreadUtils.postOnUiThread {
            adHandler?.let {
                AdViewUtil.removeFromParent(it.adViewGroup)
                it.release()
            }
        }
    }

    /**
     * 预加载广告
     */
    internal fun preLoad(placementId: String, unitId: String) {
        // Requests one ad ahead of time for the given placement and unit.
        MBridgeSDKFactory.getMBridgeSDK().preload(
            hashMapOf(
                "layout_type" to 0,
                "unit_id" to unitId,
                "ad_num" to 1,
                MBridgeConstans.PLACEMENT_ID to placementId
            )
        )
    }
}
