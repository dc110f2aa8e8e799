/*
 * Adapts the picture selector's result to a lambda taking only the first picked item; empty
 * results and cancellation do nothing.
 */
package cn.melmemex.clockinl.ui.func

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class SelectImageCallback(private val callback: (LocalMedia) -> Unit) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        if (result.isNotEmpty()) {
            result[0]?.let(callback)
        }
    }

    override fun onCancel() {
    }

}
