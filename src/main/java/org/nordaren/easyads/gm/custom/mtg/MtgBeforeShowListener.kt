/*
 * Reports a bidding win at the price saved when the bid succeeded, but only when the view about to
 * be shown is the handler's ad view.
 */
package org.nordaren.easyads.gm.custom.mtg

import android.view.View
import kotlin.jvm.internal.Ref
import org.nordaren.easyads.gm.GMFeedAd

class MtgBeforeShowListener(
    private val loader: MtgFeedLoader,
    private val price: Ref.DoubleRef,
) : GMFeedAd.BeforeShowListener {

    override fun onBeforeShow(view: View) {
        if (view == loader.adHandler?.adViewGroup) {
            loader.receiveBidResult(true, price.element, -1, null)
        }
    }
}
