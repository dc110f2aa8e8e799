/*
 * Turns the native handler's callbacks into loader and ad events. Load results cancel the load
 * timeout and report success or failure. Clicks and impressions are passed on to the current
 * express ad. A close or a failed load starts a preload for the same placement and unit.
 */
package org.nordaren.easyads.gm.custom.mtg

import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.NativeAdvancedAdListener
import kotlin.jvm.internal.Ref

internal class MtgNativeAdListener(
    private val loader: MtgFeedLoader,
    private val placementId: String?,
    private val unitId: String,
    private val price: Ref.DoubleRef,
    private val expressAd: Ref.ObjectRef<MtgFeedExpressAd>,
    private val adList: ArrayList<MtgFeedExpressAd>
) : NativeAdvancedAdListener {

    override fun onLoadSuccessed(ids: MBridgeIds?) {
        loader.logD("onLoadSuccessed，price = ${price.element}，creativeId = ${loader.adHandler!!.creativeIdWithUnitId}")
        loader.cancelLoadTimeoutRunnable()
        if (ids == null) {
            loader.callSuperLoadFail(996, "ids = null")
            return
        }
        // Reports the whole list with the price set by the bid listener. In non-bidding mode
        // price.element is still 0.0.
        loader.callSuperLoadSuccess(adList, price.element)
    }

    override fun closeFullScreen(ids: MBridgeIds?) {
        loader.logD("closeFullScreen")
    }

    override fun onClick(ids: MBridgeIds?) {
        loader.logD("onClick")
        expressAd.element?.callAdClick()
    }

    override fun onClose(ids: MBridgeIds?) {
        loader.logD("onClose")
        // A close is passed on as a dislike with code -1. If no ad has been built,
        // expressAd.element is null and the call is skipped.
        expressAd.element?.callDislikeSelected(-1, "无关闭原因")
        loader.preLoad(placementId!!, unitId)
    }

    override fun onLeaveApp(ids: MBridgeIds?) {
        loader.logD("onLeaveApp")
    }

    override fun onLoadFailed(ids: MBridgeIds?, msg: String?) {
        loader.logE("onLoadFailed，msg = $msg")
        loader.cancelLoadTimeoutRunnable()
        loader.callSuperLoadFail(997, msg)
        loader.preLoad(placementId!!, unitId)
    }

    override fun onLogImpression(ids: MBridgeIds?) {
        loader.logD("onLogImpression")
        expressAd.element?.callAdShow()
    }

    override fun showFullScreen(ids: MBridgeIds?) {
        loader.logD("showFullScreen")
    }
}
