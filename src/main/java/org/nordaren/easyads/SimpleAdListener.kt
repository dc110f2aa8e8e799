/*
 * Implements every AdListener callback as a no-op so callers override only the events they need.
 */
package org.nordaren.easyads

import org.nordaren.easyads.base.IAd

open class SimpleAdListener: AdListener {

    override fun onLoad(ad: IAd) {}

    override fun onLoadFail(ad: IAd?) {}

    override fun onClicked(ad: IAd) {}

    override fun onClose(ad: IAd) {}

    override fun onShow(ad: IAd) {}

    override fun onCreate(ad: IAd) {}

}
