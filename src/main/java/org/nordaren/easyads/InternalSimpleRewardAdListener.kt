/*
 * Forwards every reward-ad callback unchanged to an optional wrapped RewardAdListener, so a
 * subclass can override only the events it needs while the rest still reach the caller's listener.
 */
package org.nordaren.easyads

import org.nordaren.easyads.base.IAd

/**
 * When listener is null each callback does nothing; a subclass that overrides a method must call
 * super to keep forwarding that event.
 */
internal open class InternalSimpleRewardAdListener(val listener: RewardAdListener? = null): RewardAdListener {

    override fun onLoad(ad: IAd) {
        listener?.onLoad(ad)
    }

    override fun onLoadFail(ad: IAd?) {
        listener?.onLoadFail(ad)
    }

    override fun onClicked(ad: IAd) {
        listener?.onClicked(ad)
    }

    override fun onClose(ad: IAd) {
        listener?.onClose(ad)
    }

    override fun onShow(ad: IAd) {
        listener?.onShow(ad)
    }

    override fun onRenderSuccess(ad: IAd) {
        listener?.onRenderSuccess(ad)
    }

    override fun onRenderFail(ad: IAd) {
        listener?.onRenderFail(ad)
    }

    override fun onDislike(ad: IAd, msg: String?) {
        listener?.onDislike(ad, msg)
    }

    override fun onVideoError(ad: IAd) {
        listener?.onVideoError(ad)
    }

    override fun onRewardArrived(ad: IAd) {
        listener?.onRewardArrived(ad)
    }

    override fun onSkip(ad: IAd) {
        listener?.onSkip(ad)
    }

    override fun onCreate(ad: IAd) {
        listener?.onCreate(ad)
    }
}
