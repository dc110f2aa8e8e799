/*
 * Handles the result of a client-side bid. On success it prices the ad, builds it, stores the bid
 * response on the loader and loads the ad by token. On failure it reports a load failure with code
 * 998.
 */
package org.nordaren.easyads.gm.custom.mtg

import com.mbridge.msdk.mbbid.out.BidListennning
import com.mbridge.msdk.mbbid.out.BidResponsed
import kotlin.jvm.internal.Ref
import org.nordaren.easyads.gm.GroMoreFactory

internal class MtgBidListener(
    private val loader: MtgFeedLoader,
    private val price: Ref.DoubleRef,
    private val width: Int,
    private val height: Float,
    private val expressAd: Ref.ObjectRef<MtgFeedExpressAd>,
    private val adList: ArrayList<MtgFeedExpressAd>
) : BidListennning {

    override fun onSuccessed(responsed: BidResponsed?) {
        loader.logD("竞价成功，价格：" + responsed?.price + "美元")
        try {
            price.element = responsed!!.price.toDouble()
            val cur = responsed.cur.uppercase()
            if ("USD" == cur) {
                val provider: GroMoreFactory = loader.adProvider!!
                val rate = provider.exchangeRateProvider().getRate("USD", "CNY") ?: 7.2
                loader.logD("汇率：$rate")
                // Example: 0.5 USD at rate 7.2 gives 7.2 × 100 × 0.5 = 360. If getRate returns
                // null, the rate falls back to 7.2. Any other currency is only multiplied by 100,
                // with no conversion.
                price.element = rate * 100 * price.element
            } else {
                price.element *= 100
            }
        } catch (e: Throwable) {
            loader.logE("计算广告价格异常：" + e.message)
        }
        val ad = MtgFeedExpressAd(
            loader.adHandler!!,
            responsed!!,
            width.toFloat(),
            height
        )
        expressAd.element = ad
        ad.setBiddingPrice(price.element)
        adList.add(ad)
        // The timeout starts before loadByToken, and MtgNativeAdListener cancels it when the load
        // succeeds or fails. bidResp must be set here so that receiveBidResult can later send its
        // notice through it.
        loader.startLoadTimeoutRunnable()
        // 获取竞价token并加载
        loader.bidResp = responsed
        loader.adHandler!!.loadByToken(responsed.bidToken)
        loader.gmFeedAd?.setBeforeShowListener(MtgBeforeShowListener(loader, price))
    }

    override fun onFailed(msg: String?) {
        loader.logE("竞价失败：$msg")
        loader.callSuperLoadFail(998, "代码位ID错误")
    }
}
