/*
 * Defines the callbacks an ad reports through its life, from creation and loading to showing,
 * clicks, closing and render results.
 */
package org.nordaren.easyads

import org.nordaren.easyads.base.IAd

interface AdListener {
    fun onCreate(ad: IAd)
    fun onLoad(ad: IAd)
    fun onShow(ad: IAd)
    fun onClicked(ad: IAd)
    fun onClose(ad: IAd)
    /**
     * The ad is nullable because the failure can come before any ad exists; EasyAds passes null
     * when no provider is set.
     */
    fun onLoadFail(ad: IAd?)
    fun onRenderSuccess(ad: IAd) {}
    fun onRenderFail(ad: IAd) {}
    /**
     * 不喜欢
     */
    fun onDislike(ad: IAd, reason: String?) {}
}
