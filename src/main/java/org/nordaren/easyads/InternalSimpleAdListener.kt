/*
 * Passes every AdListener callback through to an optional delegate, so a subclass can override
 * single callbacks and call super to keep the forwarding.
 */
package org.nordaren.easyads

import org.nordaren.easyads.base.IAd

/**
 * 将各回调转发给传入的[listener]，子类可重写以加入内部处理
 */
open class InternalSimpleAdListener(
    val listener: AdListener? = null
) : AdListener {
    override fun onCreate(ad: IAd) {
        listener?.onCreate(ad)
    }

    override fun onLoad(ad: IAd) {
        listener?.onLoad(ad)
    }

    override fun onShow(ad: IAd) {
        listener?.onShow(ad)
    }

    override fun onClicked(ad: IAd) {
        listener?.onClicked(ad)
    }

    override fun onClose(ad: IAd) {
        listener?.onClose(ad)
    }

    override fun onLoadFail(ad: IAd?) {
        listener?.onLoadFail(ad)
    }

    /**
     * The render and dislike callbacks have default bodies in AdListener, but they are forwarded
     * here too, so the delegate's own overrides still run.
     */
    override fun onRenderSuccess(ad: IAd) {
        listener?.onRenderSuccess(ad)
    }

    override fun onRenderFail(ad: IAd) {
        listener?.onRenderFail(ad)
    }

    override fun onDislike(ad: IAd, reason: String?) {
        listener?.onDislike(ad, reason)
    }
}
