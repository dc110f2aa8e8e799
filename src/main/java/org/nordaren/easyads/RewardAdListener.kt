/*
 * Extends AdListener with reward, skip and playback-error events that implementers must handle;
 * load, click, close and show default to no-ops.
 */
package org.nordaren.easyads

import org.nordaren.easyads.base.IAd

interface RewardAdListener: AdListener {
    override fun onLoad(ad: IAd) {}

    override fun onClicked(ad: IAd) {}

    override fun onClose(ad: IAd) {}

    override fun onShow(ad: IAd) {}

    /**
     * 激励回调
     */
    fun onRewardArrived(ad: IAd)

    /**
     * 跳过广告
     */
    fun onSkip(ad: IAd)

    /**
     * 广告播放出错
     */
    fun onVideoError(ad: IAd)
}
